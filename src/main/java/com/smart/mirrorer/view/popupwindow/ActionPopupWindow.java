/*
 * Shows a small drop-down menu of video actions (hide, unfocus, tip) under an anchor view and
 * fades the host window while it is open. The constructor inflates the menu and fixes which
 * entries are visible. Callers then attach click listeners through the setters, call show with an
 * anchor, and may call selectTab to colour one entry. The dismiss listener set in the constructor
 * undoes the fade that show applies.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.util.UserPrefs;

public class ActionPopupWindow extends PopupWindow {
    private String cachedSetting;
    TextView unfocusButton;
    TextView hideButton;
    LinearLayout hideLayout;
    TextView tipButton;
    /**
     * Starts at 1 and is overwritten by show from the stored live-selection preference.
     */
    int mode = 1;
    private Activity activity ;

    /**
     * The unfocus entry shows only when showUnfocus is exactly 1; any other value hides it. The
     * whole hide row is hidden only when showHide is 2 and shown for any other value, so (1, 2)
     * gives unfocus visible and the hide row gone.
     */
    public ActionPopupWindow(Activity hostActivity,int showUnfocus,int showHide) {
        activity = hostActivity ;
        cachedSetting = new  UserPrefs(hostActivity).uid.get();
        LayoutInflater  inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View contentIew =   inflater.inflate(R.layout.item_actions_a, null);
        hideLayout = (LinearLayout) contentIew.findViewById(R.id.ll_hide_video);
        hideButton = (TextView) contentIew.findViewById(R.id.btn_hide);
        unfocusButton = (TextView) contentIew.findViewById(R.id.btn_unfocus);
        tipButton = (TextView) contentIew.findViewById(R.id.btn_tip);
        if (showUnfocus == 1) {
            unfocusButton.setVisibility(View.VISIBLE);
        } else {
            unfocusButton.setVisibility(View.GONE);
        }
        if (showHide == 2) {
            hideLayout.setVisibility(View.GONE);
        } else {
            hideLayout.setVisibility(View.VISIBLE);
        }
        setContentView(contentIew);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0)); // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // Restores full opacity on the host window, pairing with the 0.65 set in show; without it
        // the activity would stay faded after the menu closes.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }

        });
    }
    /**
     * An empty or null preference falls back to mode 1. Any other value goes through
     * Integer.parseInt, so a non-numeric string throws NumberFormatException before the window is
     * shown.
     */
    public void show(View anchor) {
        String liveMode = new UserPrefs(activity).liveSelectedType.get();
        if(TextUtils.isEmpty(liveMode)){
            mode = 1 ;
        }else{
            mode = Integer.parseInt(liveMode) ;
        }
        // Focusable plus outside-touchable lets an outside tap or the Back key dismiss the menu,
        // which fires the fade-restoring listener.
        setFocusable(true);
        setOutsideTouchable(true);
        showAsDropDown(anchor);
        update();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.65f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void setHideListener(View.OnClickListener listener) {
        hideButton.setOnClickListener(listener);
    }

    public void setUnfocusListener(View.OnClickListener listener) {
        unfocusButton.setOnClickListener(listener);
    }

    public void setTipListener(View.OnClickListener listener) {
        tipButton.setOnClickListener(listener);
    }

    /**
     * Colours one entry #ffffb300 and the other two #8C000000: pos 0 picks hide, 1 picks unfocus
     * and 3 picks tip. Any other value, including 2, leaves the current colours unchanged.
     */
    public void selectTab(int pos) {
        switch (pos) {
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
