/*
 * A smooth scroller that aligns the target view with the start edge of the RecyclerView, the top
 * or the left, on both axes, instead of scrolling only until the view becomes visible.
 */
package com.hihonor.updater.ui.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

}
