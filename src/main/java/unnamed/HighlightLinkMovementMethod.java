/*
 * Link movement method for a TextView that paints a background highlight over a clickable span
 * while it is pressed, and fires the click only on a short tap. onTouchEvent maps each down, up or
 * cancel to a text offset and finds the link there. It uses highlight and clearHighlight to add
 * and remove background spans in highlightColor. selectionActive and the down coordinates carry
 * state from the down event to the later up or cancel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public final class HighlightLinkMovementMethod extends LinkMovementMethod {

    public final int highlightColor;
    public int downX;
    public int downY;
    /**
     * True while a highlight added on down may still be on the text, so the next event knows to
     * clear it.
     */
    public boolean selectionActive;

    public HighlightLinkMovementMethod(@ColorInt int color) {
        this.highlightColor = color;
    }

    public final int getHighlightColor() {
        return this.highlightColor;
    }

    public final void highlight(Spannable spannable, @ColorInt int color, int start, int end) {
        if (spannable != null) {
            spannable.setSpan(new BackgroundColorSpan(color), start, end, 33);
        }
    }

    public final void clearHighlight(Spannable spannable) {
        if (spannable != null) {
            // Removes the highlight background spans from the whole text.
            for (BackgroundColorSpan span : spannable.getSpans(0, spannable.length(),
                BackgroundColorSpan.class)) {
                // Only spans in exactly highlightColor are removed: other background colours
                // survive, but any unrelated span sharing this colour goes too.
                if (span.getBackgroundColor() == this.highlightColor) {
                    spannable.removeSpan(span);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(@Nullable TextView textView, @Nullable Spannable spannable,
        @Nullable MotionEvent motionEvent) {
        if (motionEvent == null || textView == null || spannable == null) {
            return false;
        }
        int action = motionEvent.getAction();
        // Moves and other actions get the default handling; only down (0), up (1) and cancel (3)
        // are handled here.
        if (action != 0 && action != 1 && action != 3) {
            return super.onTouchEvent(textView, spannable, motionEvent);
        }
        // Subtracting padding and adding scroll turns view-relative touch coordinates into layout
        // coordinates before the line and character offset are looked up.
        int x = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
        int y = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
        int scrollX = x + textView.getScrollX();
        int scrollY = y + textView.getScrollY();
        Layout layout = textView.getLayout();
        int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY),
            scrollX);
        ClickableSpan[] links = spannable.getSpans(offsetForHorizontal, offsetForHorizontal,
            ClickableSpan.class);
        Intrinsics.checkNotNullExpressionValue(links, "links");
        boolean noLinks = links.length == 0;
        // A touch outside any link drops a leftover highlight and the selection, then lets the
        // default handling run.
        if (noLinks) {
            if (this.selectionActive) {
                clearHighlight(spannable);
                this.selectionActive = false;
            }
            Selection.removeSelection(spannable);
            return super.onTouchEvent(textView, spannable, motionEvent);
        }
        ClickableSpan clickableSpan = links[0];
        if (action == 0) {
            if (this.selectionActive) {
                clearHighlight(spannable);
            }
            // Raw event coordinates are stored because the up branch compares raw coordinates
            // against them.
            this.downX = (int) motionEvent.getX();
            this.downY = (int) motionEvent.getY();
            highlight(spannable, this.highlightColor, spannable.getSpanStart(clickableSpan),
                spannable.getSpanEnd(clickableSpan));
            this.selectionActive = true;
            Selection.removeSelection(spannable);
        } else if (action == 1 || action == 3) {
            clearHighlight(spannable);
            this.selectionActive = false;
            Selection.removeSelection(spannable);
            // Only an up fires the click; a cancel never does. Both axes must stay under 100 px
            // from the down point. Example: down at x=10, up at x=120 means no click.
            if (action == 1 && Math.abs(motionEvent.getX() - this.downX) < 100.0f) {
                if (Math.abs(motionEvent.getY() - this.downY) < 100.0f) {
                    clickableSpan.onClick(textView);
                }
            }
        }
        // Consuming the event stops the default handling from also acting on the link.
        return true;
    }
}
