/*
 * Turns the first occurrence of a given substring in a SpannableString into a tappable link that
 * forwards taps to a listener. The link is drawn in a theme blue with no underline or shadow, and
 * set in a medium font family read from resources. Both spans cover the same character range.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.updater.lib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ClickableLinkHelper {
    /**
     * 在 SpannableString 中为特定文本添加可点击事件
     *
     * @param context        上下文对象
     * @param spannableString 要处理的 SpannableString 对象
     * @param targetString    需要添加点击事件的目标文本
     * @param onClickListener 点击事件监听器
     */


    public static void applyClickableLink(Context context, SpannableString spannableString,
                                          String targetString, View.OnClickListener onClickListener) {
        // indexOf finds only the first match, and the target must be present because the derived
        // range goes straight to setSpan. For the text "Read terms" and the target "terms", start
        // is 5 and end is 10.
        int start = spannableString.toString().indexOf(targetString);
        int end = start + targetString.length();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The enter and exit calls bracket the caller's listener so the monitoring library
                // records the tap around it.
                NBSActionInstrumentation.onClickEventEnter(view);
                onClickListener.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Runs on every draw after the default link styling, replacing its link color and
                // underline.
                ds.setColor(context.getColor(R.color.magic_functional_blue));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the range takes neither the
        // link nor the font.
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The family name comes from a string resource, and with Typeface.NORMAL the weight comes
        // from the family itself.
        Typeface medium = Typeface.create(context.getString(R.string.magic_text_font_family_medium), Typeface.NORMAL);
        TypefaceSpan typefaceSpan = new TypefaceSpan(medium);
        spannableString.setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
