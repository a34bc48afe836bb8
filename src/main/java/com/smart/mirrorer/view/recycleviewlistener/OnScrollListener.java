/*
 * Tracks the last visible adapter position while a RecyclerView scrolls, and calls the overridable
 * onReachBottom when scrolling settles with the final item in view. onScrolled detects the layout
 * manager type and records the position. onScrollStateChanged reads that cached position, so the
 * bottom check depends on an earlier scroll having updated it.
 */
package com.smart.mirrorer.view.recycleviewlistener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 监听RecyclerView滚动状态
 */
public class OnScrollListener extends RecyclerView.OnScrollListener {
	
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Null until the first onScrolled, then cached; a subclass can set it beforehand to skip
     * detection.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    // 未使用
    private String className = getClass().getSimpleName();
  
    // 当前滑动的状态
    private int currentScrollState = 0;
    
    // 每一列最后可见的位置
    private int[] lastPositions;
    
    private int lastVisiblePosition;	// 最后可见的位置

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager= recyclerView.getLayoutManager();
        if (layoutManagerType == null) {
            // A GridLayoutManager also passes this test, since it extends LinearLayoutManager, and
            // is read the same way. A null or other manager throws on the first scroll.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        
        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Sized to the span count once and reused; each slot receives one span's last
                // visible position.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
        }
    }
    
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int state) {
		super.onScrollStateChanged(recyclerView, state);
		currentScrollState = state;
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Fires only when scrolling has stopped, children are laid out, and the cached position
        // reaches the final index: with 20 items, position 19 meets 19 >= 20 - 1.
        if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition >= totalItemCount - 1) {
            onReachBottom();
        }
	}
	
	/**
     * 滑动到底部时回调，子类可重写此方法进行业务处理，例如获取分页数据等
     */
    public void onReachBottom() {
    }

    /**
     * Expects at least one element; for spans reporting 7 and 9 it returns 9.
     */
    private int findMaxPosition(int[] positions) {
        int maxPosition = positions[0];
        for (int position : positions) {
            maxPosition = (position > maxPosition) ? position : maxPosition;
        }
        return maxPosition;
    }    
}
