/*
 * Binds each VideoPointBean.RowsBean to an item_video_point cell, loading only the row's head
 * image URL into its circular iv_head view with Glide.
 */
package com.smart.mirrorer.adapter.feed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.video.VideoPointBean;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class VideoPointAdapter extends BaseQuickAdapter<VideoPointBean.RowsBean> {

	/**
	 * Used only as the Glide context for image loads.
	 */
	private Context context;

	public VideoPointAdapter(Context context, List<VideoPointBean.RowsBean> data) {
		super(R.layout.item_video_point, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final VideoPointBean.RowsBean model) {
		Glide.with(context).load(model.getHeadImgUrl()).into((CircleImageView) helper.getView(R.id.iv_head));

	}


}
