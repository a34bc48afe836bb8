package com.smart.mirrorer.view.wheel;

/**
 * 滚动滚轮的监听接口
 */
public interface OnWheelScrollListener {
	
    /**
     * 滚动开始
     * @param wheel 滚轮视图
     */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束
	 * @param wheel 滚轮视图
	 */
	void onScrollingFinished(WheelView wheel);
}
