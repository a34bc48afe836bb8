/*
 * Scales each scroll delta by speedRatio before LinearLayoutManager scrolls, then reports the
 * amount used back in the caller's units.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager whose scrolling moves speedRatio times the dragged distance.
 */
public class SpeedLinearLayoutManager extends LinearLayoutManager {
    private double speedRatio = 1.0;

    public SpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the scaled delta was fully used, the original delta is reported, so RecyclerView
        // treats the drag as fully consumed. Otherwise the list has hit an end and the actual
        // amount is passed on. E.g. ratio 1.5 and dx 10: scaled is 15 and, if all 15 are used, 10
        // is returned; near the end only 6 are used and 6 is returned.
        int scaled = (int) (dx * speedRatio);
        int consumed = super.scrollHorizontallyBy(scaled, recycler, state);
        return consumed == scaled ? dx : consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same scaling and reporting as the horizontal case.
        int scaled = (int) (dy * speedRatio);
        int consumed = super.scrollVerticallyBy(scaled, recycler, state);
        return consumed == scaled ? dy : consumed;
    }
}
