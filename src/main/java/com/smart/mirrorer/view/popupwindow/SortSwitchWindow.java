/*
 * Popup with two sort choices, by time or by word, inflated from a layout and shown as a drop-down
 * under an anchor. The constructor's flag sets the starting choice through setSortByTime, which
 * shows the icon next to the chosen option and hides the other. findView lets the caller reach
 * other views in the same layout.
 */
package com.smart.mirrorer.view.popupwindow;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.AppUtils;

public class SortSwitchWindow extends PopupWindow {


    private final BaseActivity activity;
    private View contentView;
    private final LinearLayout timeOption;
    private final LinearLayout wordOption;
    private final ImageView timeIcon;
    private final ImageView wordIcon;
    private boolean sortByTime;


    /**
     * isShowRed goes straight to setSortByTime, so true starts with the time icon visible.
     */
    public SortSwitchWindow(BaseActivity activity, boolean isShowRed) {
        super(activity);

        this.activity = activity;
        this.contentView = AppUtils.inflate(R.layout.popupwindow_switch_sort);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        timeIcon = (ImageView) contentView.findViewById(R.id.iv_sort_by_time);
        wordIcon = (ImageView) contentView.findViewById(R.id.iv_sort_by_word);
        timeOption = (LinearLayout) contentView.findViewById(R.id.ll_sort_by_time);
        wordOption = (LinearLayout) contentView.findViewById(R.id.ll_sort_by_word);
        setSortByTime(isShowRed);
    }


    public void showBelow(View anchor){
        showAsDropDown(anchor);
    }

    /**
     * Casts unchecked to whatever type the caller assigns. A wrong type fails with
     * ClassCastException at the call site, and an id not in the layout returns null.
     */
    public <T extends View> T findView(int id){
        return (T) contentView.findViewById(id);
    }

    /**
     * Keeps the two icons mutually exclusive: true shows timeIcon and sets wordIcon to GONE, and
     * false does the reverse.
     */
    public void setSortByTime(boolean sortByTime) {
        this.sortByTime = sortByTime;
        timeIcon.setVisibility(sortByTime?View.VISIBLE:View.GONE);
        wordIcon.setVisibility(sortByTime?View.GONE:View.VISIBLE);
    }
}
