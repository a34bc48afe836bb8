package com.smart.mirrorer.view.wheel;

/**
 * 滚轮改变的监听接口
 */
public interface OnWheelChangedListener {
    
	/**
	 * 改变项的回调
	 * @param wheel 滚轮视图
	 * @param oldValue 之前的项编号
	 * @param newValue 当前的项编号
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
