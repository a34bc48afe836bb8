/*
 * Shows one row per string in the today-answers-master item layout; convert binds nothing, so only
 * the number of rows matters.
 */
package com.smart.mirrorer.adapter.recommend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String> {

    public StringAdapter(List<String> data) {
        super(R.layout.item_recommend_today_answers_master, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 不绑定任何数据
    }
}
