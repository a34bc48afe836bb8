/*
 * Draws a row of category tabs in which the tab at the selected index is shown in the primary
 * colour and bold with an indicator line, and the others in muted normal text. The selection is
 * one index held by the adapter. selectIndex moves it and rebinds only the old and new tabs.
 */
package com.smart.mirrorer.adapter.filter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.HelpInfo;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.List;

public class HelpCategoryAdapter extends BaseQuickAdapter<HelpInfo> {


    private BaseActivity activity;

    private List<HelpInfo> helpData;
    /**
     * Compared with each holder's layout position, so the first tab is selected unless the
     * three-argument constructor gives another index.
     */
    private int selectedIndex = 0;


    public HelpCategoryAdapter(BaseActivity activity, List<HelpInfo> list) {
        super(R.layout.item_home_ask_categroy_top, list);
        this.helpData = list;
        this.activity = activity;
    }

    public HelpCategoryAdapter(BaseActivity activity, List<HelpInfo> list, int selectedIndex) {
        super(R.layout.item_home_ask_categroy_top, list);
        this.helpData = list;
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectIndex(int index) {
        LogUtil2.error("clickkksk", "clickedIndex=" + index);
        LogUtil2.error("clickkksk", "clickedPosition=" + selectedIndex);
        // Example: from 0, selectIndex(3) rebinds tabs 0 and 3; a second selectIndex(3) changes
        // nothing.
        if (index != selectedIndex) {
            int tmp = selectedIndex;
            selectedIndex = index;
            notifyItemChanged(tmp);
            notifyItemChanged(index);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Sets the index without comparing it to the old one and rebinds only the newly chosen
        // tab.
        notifyItemChanged(this.selectedIndex);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, HelpInfo item) {
        TextView tv = (TextView) helper.getView(R.id.tv_content);
        final View indicatorLine = helper.getView(R.id.m_view_indicator);
        tv.setText(item.getField());
        //设置选中状态的样式
        if (selectedIndex == helper.getLayoutPosition()) {
            //文字
            tv.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            //指示线
            indicatorLine.setVisibility(View.VISIBLE);
        } else {
            // Both branches set colour, typeface and indicator visibility because row views are
            // reused across positions.
            tv.setTextColor(activity.getResources().getColor(R.color.text_black_54alpha));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            indicatorLine.setVisibility(View.GONE);
        }
    }




}
