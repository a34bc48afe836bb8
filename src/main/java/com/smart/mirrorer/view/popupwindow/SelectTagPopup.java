/*
 * Bottom sheet that lets the user pick tags from a caller-supplied RecyclerView adapter, laid out
 * as a vertical grid of three columns. Cancel simply dismisses the popup. Confirm only forwards
 * the click to the registered OnConfirmListener, so closing the popup after a confirm is left to
 * that listener. show places the popup at the bottom of the parent's window.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.smart.mirrorer.R;
import com.smart.mirrorer.util.AppUtils;

/**
 * 选择标签Popup
 */
public class SelectTagPopup extends PopupWindow {
	private final View popupView;
	private final RecyclerView areaRecycler;

	public SelectTagPopup(Activity activity, RecyclerView.Adapter adapter) {
		super(activity);
		//加载视图
		popupView = View.inflate(AppUtils.getAppContext(), R.layout.popupwindow_home_select_tag, null);
		areaRecycler = (RecyclerView) popupView.findViewById(R.id.pop_home_select_area_rv);
		areaRecycler.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
		areaRecycler.setAdapter(adapter);
		//取消
		ImageView cancle = (ImageView) popupView.findViewById(R.id.iv_cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		//确定
		ImageView confirm = (ImageView) popupView.findViewById(R.id.iv_confirm);
		// If no listener is set, tapping confirm does nothing and the popup stays open.
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (confirmListener != null) {
					confirmListener.onConfirm(view);
				}
			}
		});
		setContentView(popupView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.AnimBottom);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);
	}

	public void show(View parent) {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
	}

	/**
	 * Assigned after construction through setConfirmListener. The click handler reads it at tap
	 * time, so setting it any time before the tap is enough.
	 */
	private OnConfirmListener confirmListener;

	public void setConfirmListener(OnConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public static interface OnConfirmListener {
		void onConfirm(View clickView);
	}
}
