/*
 * Bottom bar container that rounds its top two corners, draws an optional divider along its top
 * edge, and picks a mask colour for its blur controller. In dispatchDraw it rebuilds a clip path
 * from bottomCornerRadius, clips the canvas and outline to it, and draws the children. It then
 * draws the divider if either blur controller asks for one. onLayout chooses the card or toolbar
 * colour for the bottom controller depending on whether there is visible content, then refreshes
 * the YoYoBesideHelper. setBlurControllers must be called before the first layout or draw, because
 * the bottom controller is used without a null check.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnblurbasepattern.R;
import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils;

/**
 * Bottom container that clips its top corners to the given radius and draws a divider
 * when one of its blur controllers asks for it.
 */
public class HnBlurBottomContainer extends FrameLayout {
    private static final int defaultValue = 0;
    /**
     * Substituted by both background setters while the YoYoBesideHelper is active.
     */
    protected final Drawable mTransparentBackground = new ColorDrawable(0);

    protected int mCountableBlurState = 0;

    private HnBlurController bottomBlurController;

    private HnBlurController secondBlurController;

    /**
     * Reused every frame: reset at the start of dispatchDraw and read later by the outline
     * provider, so it always reflects the last draw.
     */
    private Path clipPath = new Path();

    private RectF clipBounds = new RectF();

    private Rect dividerBounds = new Rect();

    /**
     * Field initializers run after the superclass constructor, so this captures any background
     * already applied from XML attributes or the style.
     */
    private Drawable originalBackground = getBackground();

    protected Drawable mBlurredBackground = new ColorDrawable(0);

    private YoYoBesideHelper yoyoBesideHelper;

    /**
     * Zero disables the corner clipping and outline setup in dispatchDraw entirely.
     */
    private float bottomCornerRadius;

    private int cardBackgroundColor;

    private int toolbarBackgroundColor;

    private Drawable divider;

    public HnBlurBottomContainer(Context context) {
        this(context, null);
    }

    /**
     * get clip path
     *
     * @param container container view
     * @return clip path
     */
    public static Path getClipPath(HnBlurBottomContainer container) {
        // Returns the live path object that dispatchDraw rebuilds, so callers see whatever the
        // most recent frame produced.
        return container.clipPath;
    }

    public HnBlurBottomContainer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBlurBasePatternStyle);
    }

    private void drawDivider(Canvas canvas) {
        if (divider != null) {
            // The divider is inset by the radius on both sides to stay clear of the rounded
            // corners; e.g. width 400 and radius 24 give left 24 and right 376.
            dividerBounds.left = (int) bottomCornerRadius;
            dividerBounds.right = (int) (getRight() - getLeft() - bottomCornerRadius);
            dividerBounds.top = 0;
            dividerBounds.bottom = divider.getIntrinsicHeight();
            divider.setBounds(dividerBounds);
            divider.draw(canvas);
        }
    }

    public HnBlurBottomContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no background from attributes, it falls back to the toolbar colour.
        // yoyoBesideHelper is still null here, so the overridden setBackground passes the drawable
        // straight through.
        if (originalBackground == null) {
            originalBackground = new ColorDrawable(getResources().getColor(R.color.magic_toolbar_bg));
            setBackground(originalBackground);
        }
        setClickable(true);
        cardBackgroundColor = getResources().getColor(R.color.magic_color_bg_cardview);
        toolbarBackgroundColor = getResources().getColor(R.color.magic_toolbar_bg);
        // Created last, which is why both background setters check it for null before use.
        yoyoBesideHelper = new YoYoBesideHelper(context);
    }

    @SuppressLint("NewApi")
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The save/restore pair keeps the clip from leaking into the parent's later drawing.
        canvas.save();
        // Resetting each frame lets a new radius or size rebuild the path; with radius 0 the path
        // stays empty.
        clipPath.reset();
        if (Float.compare(bottomCornerRadius, 0) != 0) {
            // only the top-left and top-right corners are rounded
            float[] radii = {bottomCornerRadius, bottomCornerRadius, bottomCornerRadius, bottomCornerRadius,
                    0.0f, 0.0f, 0.0f, 0.0f};

            int rootLayoutWidth = getMeasuredWidth();
            int rootLayoutHeight = getMeasuredHeight();

            clipBounds.set(0.0f, 0.0f, rootLayoutWidth, rootLayoutHeight);

            // The outline provider below reads this same clipPath, so the view outline follows
            // whatever path this call leaves in it.
            HnCurvatureRoundUtils.clipCanvasWithType(getContext(), canvas, clipPath,
                    HnCurvatureRoundUtils.getWidgetsRoundType(this), clipBounds, radii);

            // A new provider is installed on every frame with a nonzero radius. It reads the path
            // when the outline is requested, and clip-to-outline then trims the view to it.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setPath(getClipPath(HnBlurBottomContainer.this));
                }
            });
            setClipToOutline(true);
        }

        // Children are drawn first so the divider paints on top of them; the divider is drawn when
        // either controller requests it.
        super.dispatchDraw(canvas);
        if (secondBlurController == null) {
            if (bottomBlurController.isDrawBottomDivider()) {
                drawDivider(canvas);
            }
        } else {
            if (bottomBlurController.isDrawBottomDivider() || secondBlurController.isDrawBottomDivider()) {
                drawDivider(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * getHonorWidgetName
     *
     * @return honor widget name
     */

    public String getHonorWidgetName() {
        return HnBlurBottomContainer.class.getName();
    }

    public Drawable getOriginalBackground() {
        return originalBackground;
    }

    public YoYoBesideHelper getYoYoBesideHelper() {
        return yoyoBesideHelper;
    }

    public void invalidateDivider() {
        // Redraws only the top strip as tall as the divider, across the measured width; it needs a
        // divider to have been set.
        invalidate(0, 0, getMeasuredWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Counts as empty when there are no children or the height is only padding. For example,
        // paddingTop 8, paddingBottom 8 and height 16 choose the card colour.
        if (getChildCount() == 0 || (getHeight() == getPaddingTop() + getPaddingBottom())) {
            bottomBlurController.setBottomBlurMaskColor(cardBackgroundColor, false);
        } else {
            bottomBlurController.setBottomBlurMaskColor(toolbarBackgroundColor, false);
        }
        // Runs after every layout pass, so the helper sees the container's final size.
        yoyoBesideHelper.refresh(this);
    }

    @Override
    public void setBackground(Drawable background) {
        // While the helper is active, any requested background is replaced by the transparent one,
        // and the requested drawable is not kept here.
        if (yoyoBesideHelper != null && yoyoBesideHelper.isActive()) {
            super.setBackground(mTransparentBackground);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (yoyoBesideHelper != null && yoyoBesideHelper.isActive()) {
            super.setBackground(mTransparentBackground);
        } else {
            super.setBackgroundColor(color);
        }
    }

    /**
     * setBlurControllers
     *
     * @param bottomBlurController bottomBlurController
     * @param secondBlurController secondBlurController
     */
    public void setBlurControllers(HnBlurController bottomBlurController, HnBlurController secondBlurController) {
        // The second controller may be null, which dispatchDraw handles. The bottom one is
        // required by both onLayout and dispatchDraw.
        this.bottomBlurController = bottomBlurController;
        this.secondBlurController = secondBlurController;
    }

    /**
     * setBottomCornerRadius
     *
     * @param bottomCornerRadius bottomCornerRadius
     */
    public void setBottomCornerRadius(float bottomCornerRadius) {
        // Nothing is invalidated here, so the new radius applies at the next draw.
        this.bottomCornerRadius = bottomCornerRadius;
    }

    /**
     * setDivider
     *
     * @param divider divider
     */
    public void setDivider(Drawable divider) {
        // A null divider turns off divider drawing in dispatchDraw. No redraw is requested here.
        this.divider = divider;
    }

    public void setOriginalBackground(Drawable originalBackground) {
        // Only stores the reference and does not apply it as the view's background.
        this.originalBackground = originalBackground;
    }
}
