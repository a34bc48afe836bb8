/*
 * Shows a 160dp dropdown with two text options under an anchor view, highlights the current option
 * and dims the activity window. Callers attach the option actions through the two setters and pass
 * a selection code to showAtView; the dismiss listener restores the window alpha.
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
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.UserPrefs;

public class FilterPopupWindow extends PopupWindow {

    private int viewWidth = 0;

    TextView allButton, hotButton;
    private Activity activity;
    private String token;
    private int selectedType = 0;

    public FilterPopupWindow(Activity activity) {
        super();
        this.activity = activity;
        token = new UserPrefs(activity).uid.get();

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_filter, null);
        viewWidth = view.getMeasuredWidth();
        allButton = (TextView) view.findViewById(R.id.btn0);
        hotButton = (TextView) view.findViewById(R.id.btn1);


        setContentView(view);

        // Fixed width in pixels; showAtView uses this width to center the popup under the anchor.
        setWidth(AppUtils.dp2px(160));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = FilterPopupWindow.this.activity
                        .getWindow().getAttributes();
                params.alpha = 1f;
                FilterPopupWindow.this.activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                FilterPopupWindow.this.activity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * sel uses codes 1 for the first option and 3 for the second. Focusable and outside-touchable
     * are set before showing, so the popup takes input and closes on outside taps.
     */
    public void showAtView(View anchor, int sel) {

        highlightSelected(sel);
        setFocusable(true);
        setOutsideTouchable(true);

        //设置弹出位置
        this.showAsDropDown(anchor, (anchor.getWidth() - this.getWidth()) / 2, 0);
        this.update();
        //设置背景透明度
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        // Dims the activity by lowering its window alpha; the dismiss listener resets it to 1.
        params.alpha = 0.68f;
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }

    public void setAllButtonClickListener(View.OnClickListener listener) {
        allButton.setOnClickListener(listener);
    }

    public void setHotButtonClickListener(View.OnClickListener listener) {
        hotButton.setOnClickListener(listener);
    }

    /**
     * Codes 1 and 3 swap which button gets the highlight color and which gets the muted one; any
     * other code leaves both colors as they were.
     */
    private void highlightSelected(int sel) {
        switch (sel) {
            case 1:
                allButton.setTextColor(Color.parseColor("#ffffb300"));
                hotButton.setTextColor(Color.parseColor("#8C000000"));
                break;
            case 3:
                allButton.setTextColor(Color.parseColor("#8C000000"));
                hotButton.setTextColor(Color.parseColor("#ffffb300"));
                break;
            default:
                break;
        }
    }

}
