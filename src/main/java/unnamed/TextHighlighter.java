package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Sets a part of a text in bold.
 */
public final class TextHighlighter {
    private TextHighlighter() {
    }

    public static CharSequence highlight(String text, String part) {
        SpannableString spannable = new SpannableString(text);
        int start = part == null ? -1 : text.lastIndexOf(part);
        if (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
