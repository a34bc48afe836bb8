/*
 * Shows hot-list entries as single lines of text. Each row inflates item_textview, and convert
 * copies the entry's content into tv_content; this adapter sets no click handling.
 */
package com.smart.mirrorer.adapter.find;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.HotListBean;

import java.util.List;

public class HotListAdapter extends BaseQuickAdapter<HotListBean.DataEntity.RowsEntity> {

    private BaseActivity activity;

    public HotListAdapter(BaseActivity mContext, List<HotListBean.DataEntity.RowsEntity> data) {
        super(R.layout.item_textview, data);
        activity=mContext;
    }
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final HotListBean.DataEntity.RowsEntity item) {
        helper.setText(R.id.tv_content, item.getContent());

    }

}
