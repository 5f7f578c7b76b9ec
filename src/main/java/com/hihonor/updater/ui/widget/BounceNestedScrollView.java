/*
 * A NestedScrollView that drags its first child when the scroll sits at an enabled edge. The child
 * moves by two thirds of the finger's movement through direct layout calls, and springs back with
 * a 200 ms translate animation on release or cancel. During a downward drag, once the child's top
 * passes half the view height, OnBounceListener fires once and the position resets. handleTouch
 * and resetPosition share the drag state: lastY, originalRect (empty means the child is not
 * displaced), isFirstMove and isBounceTriggered.
 */
package com.hihonor.updater.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class BounceNestedScrollView extends NestedScrollView {
    public interface OnBounceListener {
        void onBounce();
    }

    public int lastY;
    public Rect originalRect = new Rect();
    public View contentView;
    public boolean isFirstMove = true;
    public boolean isBounceTriggered;
    public OnBounceListener callBack;
    public boolean canScrollTop = true;
    public boolean canScrollBottom = true;

    public BounceNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is tracked. With no child, touches go straight to the normal
            // scroll handling.
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (contentView != null) {
                handleTouch(ev);
            }
            // The drag handling runs before the normal scrolling. Any exception makes the event
            // count as not consumed.
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public void setCallBack(OnBounceListener callBack) {
        this.callBack = callBack;
    }

    public final void handleTouch(MotionEvent ev) {
        int action = ev.getAction();
        int eventY = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = eventY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!originalRect.isEmpty()) {
                    resetPosition();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int deltaY = eventY - lastY;
                if (isFirstMove) {
                    // The first move after a reset adds no offset, so a lastY left from an earlier
                    // gesture cannot make the content jump.
                    deltaY = 0;
                    isFirstMove = false;
                }
                lastY = eventY;

                if (isAtEdge()) {
                    if (originalRect.isEmpty()) {
                        // The original bounds are saved once per drag. A non-empty rect is what
                        // later tells ACTION_UP there is something to restore.
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    }
                    // Integer math truncates toward zero. A delta of 30 gives an offset of 20, and
                    // a delta of -4 gives -2.
                    int offset = deltaY * 2 / 3;
                    contentView.layout(contentView.getLeft(), contentView.getTop() + offset,
                            contentView.getRight(), contentView.getBottom() + offset);

                    // Bounce fires only once per drag. The position is reset before the callback
                    // runs, and the reset clears isBounceTriggered.
                    if (shouldTriggerBounce(deltaY) && callBack != null && !isBounceTriggered) {
                        isBounceTriggered = true;
                        resetPosition();
                        callBack.onBounce();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    public final boolean shouldTriggerBounce(int deltaY) {
        // Only downward finger movement counts. For a view 1000 px tall, the child's top must be
        // past 500.
        return deltaY > 0 && contentView.getTop() > getHeight() / 2;
    }

    public boolean isAtEdge() {
        // This is the largest scroll offset. A 1500 px child in a 1000 px view gives 500. If the
        // child is shorter than the view, the value is negative, so only the top check can match.
        int contentHeight = contentView.getMeasuredHeight() - getHeight();
        int currentY = getScrollY();
        if (canScrollTop && currentY == 0) {
            return true;
        }
        if (canScrollBottom && currentY == contentHeight) {
            return true;
        }
        return false;
    }

    public final void resetPosition() {
        // The animation is built before the relayout so it captures the displaced top. fillAfter
        // keeps its end state once it finishes.
        Animation animation = new TranslateAnimation(0, 0, contentView.getTop(),
            originalRect.top);
        animation.setDuration(200);
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Emptying the rect and clearing both flags ends the drag. The next move starts fresh.
        originalRect.setEmpty();
        isFirstMove = true;
        isBounceTriggered = false;
    }

    /**
     * 滚动边界开关
     */
    public void setEdgeEnabled(boolean enableTop, boolean enableBottom) {
        // Turning an edge off stops dragging at that edge. Passing false for both turns the bounce
        // off entirely.
        this.canScrollTop = enableTop;
        this.canScrollBottom = enableBottom;
    }
}
