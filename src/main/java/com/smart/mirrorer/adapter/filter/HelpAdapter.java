package com.smart.mirrorer.adapter.filter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.c_2;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.HelpInfo;

import java.util.List;

/**
 * 帮助目录adpter
 *
 */

public class HelpAdapter extends c_2<HelpInfo> {

    private BaseActivity activity;

    private List<HelpInfo> helpItems;

    private List<HelpInfo> data;

    public HelpAdapter(int layoutResId, List<HelpInfo> data) {
        super(layoutResId, data);
        this.data = data;
    }

    /**
     * Only this constructor sets activity, and every bind passes activity to image loading.
     */
    public HelpAdapter(BaseActivity activity, int layoutResId, List<HelpInfo> data) {
        super(layoutResId, data);
        this.data = data;
        this.activity = activity;
    }

    public HelpAdapter(List<HelpInfo> data) {
        super(data);
    }

    public HelpAdapter(View contentView, List<HelpInfo> data) {
        super(contentView, data);
    }

    /**
     * The checked flag lives on the HelpInfo item, not in the adapter, so it survives view
     * recycling and every rebind shows the current state.
     */
    @Override
    protected void a(final com.chad.library.adapter.base.e helper, final HelpInfo item) {
        helper.a(R.id.tv_content, item.getField());
        l.a(activity).a(item.isChecked() ? item.getImg() : item.getCancelimg()).d().a((ImageView) helper.b(R.id.civ_head));
        helper.a().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip first, then redraw only this row. The position is read at click time, so it
                // stays right if rows moved after binding.
                item.setChecked(!item.isChecked());
                notifyItemChanged(helper.getLayoutPosition());
            }
        });
    }



}
