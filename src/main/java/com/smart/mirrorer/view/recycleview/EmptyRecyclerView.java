/*
 * Extends RecyclerView so that a separate empty view replaces the list while the adapter holds no
 * items. An internal adapter observer re-runs updateEmptyState when items are reset, inserted or
 * removed. setAdapter moves that observer from the old adapter to the new one, so the check
 * follows whichever adapter is current.
 */
package com.smart.mirrorer.view.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 为数据为空的RecyclerView提供空View显示，继承自RecyclerView，使用setEmptyView(View view)方法设置空View
 */
public class EmptyRecyclerView extends RecyclerView {
	
	private static final String TAG = "sampledev";
	
	/** 空View */
	private View emptyView;

	public EmptyRecyclerView(Context context) {
		super(context);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing until both an empty view and an adapter are set; setEmptyView and setAdapter
	 * each call it, so they can be called in either order. With 0 items the empty view shows and
	 * this list becomes GONE, otherwise the reverse.
	 */
	public void updateEmptyState() {
        if (emptyView == null || getAdapter() == null) return;

        final boolean emptyViewVisible =
                getAdapter().getItemCount() == 0;		
        emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        setVisibility(emptyViewVisible ? GONE : VISIBLE);
	}

	private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {

		@Override
		public void onChanged() {			
			updateEmptyState();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {			
			updateEmptyState();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			Log.i(TAG, "onItemRangeInserted" + itemCount);
			updateEmptyState();
		}
	};

	@Override
	public void setAdapter(Adapter adapter) {
		// Unregistering first stops the replaced adapter from still toggling this view's empty
		// state.
		final Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(adapterDataObserver);
		}
		updateEmptyState();
		
	}

	public void setEmptyView(View view) {
		this.emptyView = view;
		updateEmptyState();
	}

	public View getEmptyView() {
		return emptyView;
	}
}
