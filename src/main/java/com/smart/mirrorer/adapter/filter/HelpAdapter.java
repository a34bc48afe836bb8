/*
 * Lists help topics as icon-and-text rows, each toggling between a checked and an unchecked icon
 * when tapped. The checked flag is stored on each HelpInfo item rather than in the adapter, so it
 * survives rebinding and is visible to whoever holds the list.
 */
package com.smart.mirrorer.adapter.filter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.HelpInfo;

import java.util.List;

/**
 * 帮助目录adpter
 *
 */

public class HelpAdapter extends BaseQuickAdapter<HelpInfo> {

    private BaseActivity activity;

    private List<HelpInfo> helpItems;

    private List<HelpInfo> data;

    public HelpAdapter(int layoutResId, List<HelpInfo> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public HelpAdapter(BaseActivity activity, int layoutResId, List<HelpInfo> data) {
        super(layoutResId, data);
        this.data = data;
        // convert passes activity to Glide, and only this constructor sets it.
        this.activity = activity;
    }

    public HelpAdapter(List<HelpInfo> data) {
        super(data);
    }

    public HelpAdapter(View contentView, List<HelpInfo> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final HelpInfo item) {
        helper.setText(R.id.tv_content, item.getField());
        Glide.with(activity).load(item.isChecked() ? item.getImg() : item.getCancelimg()).dontAnimate().into((ImageView) helper.getView(R.id.civ_head));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the item's flag and rebinds just this row, so Glide loads img when checked
                // and cancelimg otherwise.
                item.setChecked(!item.isChecked());
                notifyItemChanged(helper.getLayoutPosition());
            }
        });
    }



}
