package com.smart.mirrorer.adapter.find;

import com.chad.library.adapter.base.c_2;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.HotListBean;

import java.util.List;

/**
 * Shows one line of hot-list content per row. Only tv_content is bound.
 */
public class HotListAdapter extends c_2<HotListBean.DataEntity.RowsEntity> {

    private BaseActivity activity;

    public HotListAdapter(BaseActivity mContext, List<HotListBean.DataEntity.RowsEntity> data) {
        super(R.layout.item_textview, data);
        activity=mContext;
    }
    @Override
    protected void a(com.chad.library.adapter.base.e helper, final HotListBean.DataEntity.RowsEntity item) {
        helper.a(R.id.tv_content, item.getContent());

    }

}
