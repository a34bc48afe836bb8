/*
 * Drop-down menu offering two sort orders, by time or by word, that dims the activity while it is
 * open. The constructor inflates the layout, looks up the two marker icons and the two row
 * layouts, and applies the initial choice through setSortByTime. show places the popup below the
 * anchor and lowers the window alpha to 0.68. The dismiss listener set in the constructor restores
 * alpha to 1, so the two must stay paired.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.smart.mirrorer.R;
import com.smart.mirrorer.util.AppUtils;

public class SortPopup extends PopupWindow {

	private Activity activity;
	private View contentView;
	private int width = 0;
	private boolean sortByTime;
	private final ImageView timeIcon;
	private final ImageView wordIcon;
	private final RelativeLayout timeLayout;
	private final RelativeLayout wordLayout;

	public SortPopup(Activity activity, boolean sortByTime) {
		this.activity = activity;
		LayoutInflater infalter = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = infalter.inflate(R.layout.popupwindow_switch_sort, null);
		width = contentView.getMeasuredWidth();
		setContentView(contentView);
		setWidth(AppUtils.dp2px(160));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		// Runs on every dismissal, including taps outside the popup allowed by
		// setOutsideTouchable, so the activity window does not stay dimmed after the menu closes.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = SortPopup.this.activity.getWindow().getAttributes();
				lp.alpha = 1f;
				SortPopup.this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				SortPopup.this.activity.getWindow().setAttributes(lp);
			}
		});
		setContentView(contentView);
		// 设置弹出窗体的宽
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		// 设置此参数获得焦点，否则无法点击
		setFocusable(true);
		setOutsideTouchable(true);

		timeIcon = (ImageView) findView(R.id.iv_sort_by_time);
		wordIcon = (ImageView) findView(R.id.iv_sort_by_word);
		timeLayout = (RelativeLayout) findView(R.id.ll_sort_by_time);
		wordLayout = (RelativeLayout) findView(R.id.ll_sort_by_word);
		setSortByTime(sortByTime);
	}

	public void show(View parent) {
		// 这里是位置显示方式,在控件的下方显示
		setFocusable(true);
		setOutsideTouchable(true);
		// The x offset is half the difference between the anchor's width and the value stored by
		// setWidth. It shifts the popup sideways relative to the anchor's left edge.
		this.showAsDropDown(parent, (parent.getWidth()-getWidth())/2, 0);
		this.update();

		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha =  0.68f;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) contentView.findViewById(id);
	}

	/**
	 * Exactly one icon is visible afterwards: true shows the time icon and hides the word icon,
	 * and false does the reverse. It can be called again later to switch the marked option while
	 * the popup is reused.
	 */
	public void setSortByTime(boolean sortByTime) {
		this.sortByTime = sortByTime;
		timeIcon.setVisibility(sortByTime ? View.VISIBLE : View.GONE);
		wordIcon.setVisibility(sortByTime ? View.GONE : View.VISIBLE);
	}
}
