package com.smart.mirrorer.util;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled down to its end.
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
