/*
 * A dialog that tells an optional listener when a touch lands outside its window. It still passes
 * every event to the base Dialog, so normal cancel-on-touch-outside handling keeps working.
 */
package com.smart.mirrorer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class TouchOutsideDialog extends Dialog {
	private OnTouchOutsideListener listener = null;

	public TouchOutsideDialog(Context context) {
		super(context);
	}

	public TouchOutsideDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected TouchOutsideDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}


	public void setListener(OnTouchOutsideListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isTouchOutside(getContext(), event)) {
			if (null != listener) {
				listener.onTouchOutside();
			}
		}
		// The listener fires before the base handling runs, so it sees the touch before any cancel
		// it triggers.
		return super.onTouchEvent(event);
	}

	/**
	 * 此方法专门判断是否点击了对话框以外的地方
	 */
	private boolean isTouchOutside(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		// Coordinates are relative to the window. The decor view's bounds are widened by the
		// window touch slop. For example, with width 1080 and slop 16, an x of 1097 or -17 counts
		// as outside, but 1096 does not.
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	public interface OnTouchOutsideListener {
		public void onTouchOutside();
	}
}
