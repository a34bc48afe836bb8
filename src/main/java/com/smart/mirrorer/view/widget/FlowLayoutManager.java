/*
 * Lays out every adapter item in one pass and scrolls by shifting all attached children.
 * onLayoutChildren stores the content height in mTotalHeight and clamps mOffset to it.
 * scrollVerticallyBy keeps mOffset between zero and the overflow, so both methods share these two
 * fields.
 */
package com.smart.mirrorer.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right, wrapping to a new row when an item no longer fits (tag clouds).
 * The rows scroll vertically when they are taller than the list.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Content height including top and bottom padding; the scroll limit is this minus the view
     * height.
     */
    private int mTotalHeight;
    private int mOffset;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            // Wraps when the item would pass the right edge, but never at the start of a row, so
            // an item wider than the list gets a row to itself; with width 300, x 250 and w 80
            // wraps, while x 0 and w 400 stays.
            if (x + w > width && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            Rect frame = new Rect(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            // Content positions are shifted up by the current offset, so a relayout keeps the
            // scroll position.
            layoutDecorated(child, frame.left, frame.top - mOffset, frame.right, frame.bottom - mOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mTotalHeight = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int oldOffset = mOffset;
        // If the content shrank, the offset is pulled back into range and the children move by the
        // difference, e.g. offset 300 with overflow 100 becomes 100 and shifts children down 200.
        mOffset = Math.max(0, Math.min(mOffset, mTotalHeight - getHeight()));
        offsetChildrenVertical(oldOffset - mOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mTotalHeight - getHeight());
        // Clamps the request so the offset stays within 0 and max; with max 200 and offset 150, dy
        // 100 consumes 50 and dy -200 consumes -150.
        int consumed = Math.max(-mOffset, Math.min(max - mOffset, dy));
        mOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
