/*
 * Feeds a list of strings to a RecyclerView that inflates item_live_video_streaming for each one;
 * the strings only set the row count, since convert binds nothing.
 */
package com.smart.mirrorer.adapter.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;

import java.util.List;

/**
 * Title:正在直播片段RV适配器
 */

public class LiveVideoStreamingAdapter extends BaseQuickAdapter<String> {

    public LiveVideoStreamingAdapter(List<String> list) {
        super(R.layout.item_live_video_streaming, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // 条目不绑定任何数据
    }
}
