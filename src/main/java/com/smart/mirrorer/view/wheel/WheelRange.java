package com.smart.mirrorer.view.wheel;

/**
 * 表示滚轮视图显示项目范围的类
 *
 */
public class WheelRange {

	/** item开始项 */
	private int start;
	
	/** item项数 */
	private int length;

	public WheelRange() {
		this(0, 0);
	}

	/**
	 * 构造函数
	 * @param start item开始项
	 * @param length item长度
	 */
	public WheelRange(int start, int length) {
		this.start = start;
		this.length = length;
	}

	/**
	 * 获取开始的item
	 * @return item开始项
	 */
	public int getStart() {
		return start;
	}

	/**
	 * 获取结束的item
	 * @return item结束项
	 */
	public int getEnd() {
		return getStart() + getLength() - 1;
	}

	/**
	 * 获取item的项数
	 * @return item的项数
	 */
	public int getLength() {
		return length;
	}

	/**
	 * 判断item区间是否包含特定值
	 * @param item 编号
	 */
	public boolean contains(int item) {
		return item >= getStart() && item <= getEnd();
	}
}
