/*
 * Binds video comments with an avatar, nickname, text, relative age and like count. It toggles
 * likes locally before sending a form POST that adds or removes the like on the server. A tap on
 * the like area flips getIslike between 0 and 1, swaps the icon, and adjusts the count both shown
 * and stored on the item. It then calls postLike or postUnlike with the user id given to the
 * constructor. A tap elsewhere on the row passes the commenter's nickname to the optional
 * ValueListener.
 */
package com.smart.mirrorer.adapter.list;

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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentListBean.RowsBean> {
    /**
     * Parsed with Integer.parseInt on every like tap, so it must be a decimal integer string or
     * the tap throws NumberFormatException.
     */
    private String userId;
    private Context context;
    public ValueListener listener;

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public VideoCommentAdapter(Context context, List<VideoCommentListBean.RowsBean> listData, String userId) {
        super(R.layout.item_video_comment_details_dialog, listData);
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoCommentListBean.RowsBean item) {
        Glide.with(context).load(item.getHeadImgUrl())
                .into(helper.<CircleImageView>getView(R.id.iv_head));

        helper.setText(R.id.tv_nickName, item.getNickName());
        helper.setText(R.id.tv_content, item.getContent());

        long creatTime = item.getCreatetime();
        // Age in whole seconds; the branches below pick the largest unit whose value reaches 1.
        long time = (System.currentTimeMillis() - creatTime) / 1000;

        long seconds = time;
        long minutes = time / 60;
        float hours = (float) time / 3600;
        float days = (float) time / (float) 86400;
        // A month is counted as 30 days. For a comment 5400 seconds old, minutes is 90, hours 1.5
        // and days 0.0625, so the text is 1 followed by the hour string.
        float months = (float) time / (float) (86400 * 30);

        String timel;
        if (months >= 1) {
            timel = (int) months + context.getResources().getString(R.string.foreign_month);
        } else if (days >= 1) {
            timel = (int) days + context.getResources().getString(R.string.foreign_day);
        } else if (hours >= 1) {
            timel = (int) hours + context.getResources().getString(R.string.foreign_hour);
        } else if (minutes >= 1) {
            timel = (int) minutes + context.getResources().getString(R.string.foreign_minites);
        } else {
            // Anything under 60 seconds shows the "now" string, including a createtime in the
            // future.
            timel = context.getResources().getString(R.string.foreign_now);
        }

        helper.setText(R.id.tv_time, timel);

        // Only the values 0 and 1 set an icon here; the click handler treats any value other than
        // 0 as liked.
        if (item.getIslike() == 0) {
            helper.setImageResource(R.id.iv_point, R.mipmap.home_like);
        } else if (item.getIslike() == 1) {
            helper.setImageResource(R.id.iv_point, R.mipmap.home_liked);
        }
        helper.setText(R.id.tv_point_count, item.getLikecount() + "");
        helper.getView(R.id.ll_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getIslike() == 0) {
                    helper.setImageResource(R.id.iv_point, R.mipmap.home_liked);
                    // The count is read back from the TextView and kept in item, so a later
                    // rebind shows it too.
                    int likeCount = Integer.parseInt(((TextView) (helper.getView(R.id.tv_point_count))).getText().toString().trim()) + 1;
                    helper.setText(R.id.tv_point_count, likeCount + "");
                    item.setLikecount(likeCount);

                    item.setIslike(1);
                    // The item is updated before the request is sent, so a rebind shows the new
                    // state without waiting for the server.
                    postLike(Integer.parseInt(userId), item.getId());
                } else {
                    helper.setImageResource(R.id.iv_point, R.mipmap.home_like);
                    // Unliking never shows a negative count: at 0 or below it stays at 0, and
                    // otherwise it drops by one.
                    if (Integer.parseInt(((TextView) helper.getView(R.id.tv_point_count)).getText().toString().trim()) <= 0) {
                        helper.setText(R.id.tv_point_count, 0 + "");
                        item.setLikecount(0);
                    } else {
                        int likeCount = Integer.parseInt(((TextView) helper.getView(R.id.tv_point_count)).getText().toString().trim()) - 1;
                        helper.setText(R.id.tv_point_count, likeCount + "");
                        item.setLikecount(likeCount);
                    }
                    item.setIslike(0);
                    postUnlike(Integer.parseInt(userId), item.getId());
                }
            }
        });
        // Taps on the row outside the like area go to the listener, and nothing happens when none
        // is set.
        helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onValue(item.getNickName());
            }
        });
    }

    /**
     * Sends uid and commentid as form fields to the like endpoint; the debug log prints the same
     * pair as a query string.
     */
    private void postLike(int uid, int commentid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        params.put("commentid", commentid + "");

        LogUtil2.debug("likeurl", ApiEndpoints.insertQuestionCommentLikeUrl + "?uid=" + uid
                + "&commentid=" + commentid + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.insertQuestionCommentLikeUrl);
        builder.params(params)
                .build().execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {

            // Neither callback touches the item, so what the row shows comes from the update made
            // in the click handler.
            @Override
            public void onResponse(ResultData2<VideoLikeBean> response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(ResultData2<VideoLikeBean> response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Sends the same form fields as postLike, to the endpoint that removes the like.
     */
    private void postUnlike(int uid, int commentid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        params.put("commentid", commentid + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.deleteQuestionCommentLikeUrl);
        builder.params(params)
                .build().execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {

            @Override
            public void onResponse(ResultData2<VideoLikeBean> response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(ResultData2<VideoLikeBean> response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
