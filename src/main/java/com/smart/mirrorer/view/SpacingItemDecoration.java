package com.smart.mirrorer.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacing;

    public SpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels. With spacing 8 the first item gets 8 above it, and each later
        // item gets 8 between it and the one above.
        outRect.left = mSpacing;
        outRect.right = mSpacing;
        outRect.bottom = mSpacing;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildPosition(view) == 0) {
            outRect.top = mSpacing;
        }
    }
}
