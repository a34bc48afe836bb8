package com.smart.mirrorer.view.wheel;

/**
 * Wheel clicked listener 点击滚轮项目的监听
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel 滚轮视图
	 * @param itemIndex item 编号
	 */
	void onClicked(WheelView wheel, int itemIndex);
}
