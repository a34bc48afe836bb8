/*
 * Binds video comments: the avatar, nickname, content, an age label and a like counter. A tap on
 * the like area flips the icon and count at once, stores both in the bean, and posts a like or
 * unlike for that comment with the user id given at construction. A tap on the row passes the
 * commenter's nickname to replyListener.
 */
package com.smart.mirrorer.adapter.feed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.bean.video.VideoCommentListBean;
import com.smart.mirrorer.bean.video.VideoLikeBean;
import com.smart.mirrorer.listener.ValueListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Title:视频评论列表适配器
 */

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentListBean.RowsBean> {

    /**
     * Used for Glide and for the time-unit strings.
     */
    private Context context;
    public ValueListener replyListener;
    /**
     * Kept as a string and parsed to int on every like tap, so a non-numeric value makes
     * Integer.parseInt throw there.
     */
    private String userId;

    public void setReplyListener(ValueListener replyListener) {
        this.replyListener = replyListener;
    }

    public VideoCommentAdapter(Context context, List<VideoCommentListBean.RowsBean> data, String uid) {
        super(R.layout.item_video_comment, data);
        this.context = context;
        this.userId = uid;
    }

    @Override
    protected void convert(BaseViewHolder holder, final VideoCommentListBean.RowsBean item) {
        Glide.with(context).load(item.getHeadImgUrl()).into((CircleImageView) holder.getView(R.id.iv_head));
        LogUtil2.error("traceurl", item.getContent());
        holder.setText(R.id.tv_nickName, item.getNickName());
        holder.setText(R.id.tv_content, item.getContent());

        // Age in seconds, from a creation time in milliseconds. Months count as 30 days. For
        // example, 90000 s gives month 0.03 and day 1.04, so the label is "1" plus foreign_day. A
        // creation time in the future gives a negative age and falls through to foreign_now.
        long disTime = (System.currentTimeMillis() - item.getCreatetime()) / 1000;
        float month = disTime / (60 * 60 * 24 * 30f);
        float day = disTime / (60 * 60 * 24f);
        float hour = disTime / (60 * 60f);
        float mines = disTime / 60f;
        String time = "";
        // Units are checked from largest to smallest, and the (int) cast truncates, so 1.9 days
        // shows as 1 day.
        if(month >= 1){
            time = (int) (month) + context.getResources().getString(R.string.foreign_month);
        }else if (day >= 1) {
            time = (int) (day) + context.getResources().getString(R.string.foreign_day);
        } else if (hour >= 1) {
            time = (int) (hour) + context.getResources().getString(R.string.foreign_hour);
        }else if(mines >= 1){
            time = (int) (mines) + context.getResources().getString(R.string.foreign_minites);
        }else{
            time = context.getResources().getString(R.string.foreign_now);
        }
        holder.setText(R.id.tv_time,time);

        // An islike value other than 0 or 1 leaves the icon as a recycled holder last set it.
        if (item.getIslike() == 0) {
            holder.setImageResource(R.id.iv_point, R.mipmap.home_like);
        } else if (item.getIslike() == 1) {
            holder.setImageResource(R.id.iv_point, R.mipmap.home_liked);
        }
        holder.setText(R.id.tv_point_count, item.getLikecount() + "");

        holder.getView(R.id.ll_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown count, kept in the bean for a rebind, and the flag change before the
                // request is sent. Responses and errors are ignored, so the display is never rolled
                // back.
                if (item.getIslike() == 0) {
                    holder.setImageResource(R.id.iv_point, R.mipmap.home_liked);
                    String count = ((TextView) holder.getView(R.id.tv_point_count)).
                            getText().toString().trim();
                    count = Integer.parseInt(count) + 1 + "";
                    holder.setText(R.id.tv_point_count, count);
                    item.setLikecount(Integer.parseInt(count));
                    item.setIslike(1);
                    likeComment(Integer.parseInt(userId), item.getId());
                } else {
                    holder.setImageResource(R.id.iv_point, R.mipmap.home_like);
                    String count = ((TextView) holder.getView(R.id.tv_point_count)).
                            getText().toString().trim();
                    // Keeps the shown count from going below zero.
                    if (Integer.parseInt(count) <= 0) {
                        count = "0";
                        holder.setText(R.id.tv_point_count, count);
                    } else {
                        count = Integer.parseInt(count) - 1 + "";
                        holder.setText(R.id.tv_point_count, count);
                    }
                    item.setLikecount(Integer.parseInt(count));
                    item.setIslike(0);
                    unlikeComment(Integer.parseInt(userId), item.getId());
                }
            }
        });

        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Optional; without a listener, row taps do nothing.
                if(replyListener!=null){
                    replyListener.onValue(item.getNickName());
                }
            }
        });

    }
    /**
     * 点赞接口
     */
    private void likeComment(int uid, int vid){
        // The vid parameter carries the comment id and is sent as commentid. Both callbacks are
        // empty, so the outcome never reaches the UI.
        Map<String, String> sendMobileParams = new HashMap<>();
        sendMobileParams.put("uid", uid + "");
        sendMobileParams.put("commentid", vid + "");
        LogUtil2.debug("traceurl", ApiEndpoints.insertCommentLikeUrl + "?uid=" + uid + "&commentid=" +
                vid );
        OkHttpUtils.post().url(ApiEndpoints.insertCommentLikeUrl)
                .params(sendMobileParams).build().execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {
            @Override
            public void onResponse(ResultData2<VideoLikeBean> data, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }
    /**
     * 取消点赞接口
     */
    private void unlikeComment(int uid, int vid){
        // Same request shape as likeComment, sent to the delete endpoint, and its result is
        // likewise ignored.
        Map<String, String> sendMobileParams = new HashMap<>();
        sendMobileParams.put("uid", uid + "");
        sendMobileParams.put("commentid", vid + "");
        OkHttpUtils.post().url(ApiEndpoints.deleteCommentLikeUrl)
                .params(sendMobileParams).build().execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {
            @Override
            public void onResponse(ResultData2<VideoLikeBean> data, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }
}
