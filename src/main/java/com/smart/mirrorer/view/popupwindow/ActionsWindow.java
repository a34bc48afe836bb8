/*
 * Shows a drop-down popup with three text buttons below an anchor view and dims the host activity
 * while it is open. Callers construct it, attach click handlers with the three setters, then call
 * showBelow. highlight recolors the buttons to mark one of them. showBelow lowers the window alpha
 * and the dismiss listener restores it, so the two stay paired.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.util.UserPrefs;

public class ActionsWindow extends PopupWindow {

	private Activity activity;

	private String userId;

	TextView hideButton;
	TextView unfocusButton;
	TextView tipButton;

	/**
	 * Starts at 1, and showBelow overwrites it from the stored live-selected type each time the
	 * popup opens.
	 */
	int selectedIndex = 1;


	public ActionsWindow(final Activity activity) {
		this.activity = activity;

		// Read once at construction, so this instance does not see a later change to the stored
		// uid.
		userId = new UserPrefs(this.activity).uid.get();

		LayoutInflater inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mMenuView = inflater.inflate(R.layout.item_actions_a, null);

		//find view by id
		hideButton = mMenuView.findViewById(R.id.btn_hide);
		unfocusButton = mMenuView.findViewById(R.id.btn_unfocus);
		tipButton = mMenuView.findViewById(R.id.btn_tip);

		//dialog display
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Puts the activity window alpha back to 1 whenever the popup closes, by any route,
		// undoing the dimming from showBelow.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = ActionsWindow.this.activity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				ActionsWindow.this.activity.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				ActionsWindow.this.activity.getWindow().setAttributes(lp);
			}
		});
	}


	public void showBelow(View anchor) {
		String selectedText = new UserPrefs(this.activity).liveSelectedType.get();

		// A null or empty stored value falls back to 1. Any other value goes to Integer.parseInt,
		// so "2" gives 2, and a non-integer string throws NumberFormatException before the popup
		// is shown.
		if(selectedText == null || selectedText.length() == 0){
			selectedIndex = 1;
		} else {
			selectedIndex = Integer.parseInt(selectedText);
		}

		// Focusable plus outside-touchable lets an outside tap or the back key dismiss the popup,
		// which then fires the alpha restore.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.showAsDropDown(anchor);
		this.update();
		// Dims the activity to 0.65 alpha, and only the dismiss listener sets it back.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.65f;
		activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}

	public void setHideClickListener(View.OnClickListener hideClickListener) {
		hideButton.setOnClickListener(hideClickListener);
	}

	public void setUnfocusClickListener(View.OnClickListener unfocusClickListener) {
		unfocusButton.setOnClickListener(unfocusClickListener);
	}

	public void setTipClickListener(View.OnClickListener tipClickListener) {
		tipButton.setOnClickListener(tipClickListener);
	}

	/**
	 * Index 0 gives the hide button the first color, 1 the unfocus button and 3 the tip button,
	 * and the other two buttons get the second color. Any other index leaves all three colors
	 * unchanged.
	 */
	public void highlight(int i) {
		switch (i) {
			case 0:
				hideButton.setTextColor(Color.parseColor("#ffffb300"));
				unfocusButton.setTextColor(Color.parseColor("#8C000000"));
				tipButton.setTextColor(Color.parseColor("#8C000000"));
				break;
			case 1:
				hideButton.setTextColor(Color.parseColor("#8C000000"));
				unfocusButton.setTextColor(Color.parseColor("#ffffb300"));
				tipButton.setTextColor(Color.parseColor("#8C000000"));
				break;
			case 3:
				hideButton.setTextColor(Color.parseColor("#8C000000"));
				unfocusButton.setTextColor(Color.parseColor("#8C000000"));
				tipButton.setTextColor(Color.parseColor("#ffffb300"));
				break;
		}
	}
}
