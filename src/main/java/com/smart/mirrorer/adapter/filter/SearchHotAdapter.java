/*
 * Shows hot search results as rows with question text, asker name and avatar, star count, answer
 * count and a video thumbnail. Tapping the thumbnail posts the row id and the current user's uid
 * to the find-video endpoint. When the reply carries data, its fields are copied into a
 * LookItemInfo4Hot.RowsBean and the video detail screen is opened with it. When the reply has no
 * data, nothing happens.
 */
package com.smart.mirrorer.adapter.filter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.SearchHotBean;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.other.VideoByIdBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class SearchHotAdapter extends com.chad.library.adapter.base.BaseItemDraggableAdapter<SearchHotBean.DataEntity.RowsEntity> {


    private BaseActivity activity;
    private List<SearchHotBean.DataEntity.RowsEntity> rowsList;

    public SearchHotAdapter(BaseActivity activity, int layoutResId, List<SearchHotBean.DataEntity.RowsEntity> rows) {
        super(layoutResId, rows);
        rowsList = rows;
        this.activity = activity;
    }


    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final SearchHotBean.DataEntity.RowsEntity item) {
        helper.setText(R.id.m_tv_question_content, item.getContent());
        helper.setText(R.id.m_tv_answer_name, item.getQnickName());
        helper.setText(R.id.m_tv_score, item.getStarCount());
        helper.setText(R.id.m_tv_count, item.getAnswer() + activity.getResources().getString(R.string.answer_txt));

        // Each image is requested only when its URL is non-empty; otherwise no image is set for
        // that view.
        if (!TextUtils.isEmpty(item.getQImg()))
            Glide.with(activity).load(item.getQImg()).dontAnimate().into((ImageView) helper.getView(R.id.m_civ_answer_head_img));
        if (!TextUtils.isEmpty(item.getaVideoImg())) {
            // default_video_img shows while the thumbnail loads.
            Glide.with(activity).load(item.getaVideoImg()).placeholder(R.mipmap.default_video_img).dontAnimate().into((ImageView) helper.getView(R.id.iv_screen_shot));
        }
        helper.setOnClickListener(R.id.fl_video_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video id sent is the row's id, and uid is read from the activity's stored
                // settings.
                OkHttpUtils.post()
                        .url(ApiEndpoints.findVideoByIdUrl)
                        .addParams("vid", item.getId())
                        .addParams("uid", activity.mSettings.uid.get())
                        .build().execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int i) {
                        // The callback receives an untyped object; it must be a ResultData2 or the
                        // cast throws ClassCastException.
                        openVideoDetail((ResultData2<VideoByIdBean.DataEntity>) response, i);
                    }

                    public void openVideoDetail(ResultData2<VideoByIdBean.DataEntity> videoByIdBean, final int index) {
                        VideoByIdBean.DataEntity data = videoByIdBean.data;
                        if (data == null) return;
                        // The detail screen takes a LookItemInfo4Hot.RowsBean, so the fetched
                        // video is copied into one field by field; fields not copied here stay
                        // unset.
                        LookItemInfo4Hot.RowsBean cacheItem = new LookItemInfo4Hot.RowsBean();
                        cacheItem.setId(data.getId());
                        cacheItem.setAId(data.getAId());
                        cacheItem.setQId(data.getQId());
                        cacheItem.setIsLike(data.getIsLike());
                        cacheItem.setAImg(data.getAImg());
                        cacheItem.setQImg(data.getQImg());
                        cacheItem.setAnickName(data.getAnickName());
                        cacheItem.setQnickName(data.getQnickName());
                        cacheItem.setStarCount(data.getStarCount());
                        cacheItem.setAnswerCount(data.getAnswerCount());
                        cacheItem.setContent(data.getContent());
                        cacheItem.setQposition(data.getQposition());
                        cacheItem.setVUrl(data.getVUrl());
                        AppActions.openVideoDetails(activity, cacheItem);
                    }
                });
            }
        });
    }
}
