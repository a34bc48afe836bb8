/*
 * Binds video comments to rows showing the author's head image, nickname, text, relative age and a
 * like toggle with its count. Tapping the like area changes the icon, the shown count and the
 * row's bean at once. It then posts a like or unlike request with the viewer's uid and the comment
 * id, and the answer to that request is not read back into the list. Tapping anywhere else on the
 * row passes the comment's nickname to an optional ValueListener.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VideoCommentAdapter2 extends BaseQuickAdapter<VideoCommentListBean.RowsBean> {

    private Context context;
    /**
     * The viewer's id as text; every like tap parses it to an int for the request, so it has to
     * hold digits.
     */
    private String uid;
    public ValueListener listener;
    public void setListener(ValueListener listener){
        this.listener=listener;
    }

    public VideoCommentAdapter2(Context context, List<VideoCommentListBean.RowsBean> actions,String uid) {
        super(R.layout.item_video_comment_details_dialog, actions);
        this.context = context;
        this.uid=uid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoCommentListBean.RowsBean item) {
        CircleImageView iv_head=helper.getView(R.id.iv_head);
        Glide.with(context).load(item.getHeadImgUrl()).into(iv_head);

        //昵称
        helper.setText(R.id.tv_nickName,item.getNickName());
        //评论内容
        helper.setText(R.id.tv_content,item.getContent());
        //评论时间
        long time = (System.currentTimeMillis() - item.getCreatetime()) / 1000;
        // time is the comment's age in seconds, with the creation time read as milliseconds. Each
        // unit divides it, and a month counts as 30 days. The largest unit that reaches 1 wins and
        // is cut to an integer: 90,000 s is 1.04 days, shown as 1 plus the day string. Anything
        // under 60 s shows the now string.
        float month = (float) time / (30 * 86400);
        float date = (float) time / (86400);
        float hour = (float) time / (60 * 60);
        float min = (float) time / 60;
        if (month >= 1)
            helper.setText(R.id.tv_time, (int) month + context.getResources().getString(R.string.foreign_month));
        else if (date >= 1)
            helper.setText(R.id.tv_time, (int) date + context.getResources().getString(R.string.foreign_day));
        else if (hour >= 1)
            helper.setText(R.id.tv_time, (int) hour + context.getResources().getString(R.string.foreign_hour));
        else if (min >= 1)
            helper.setText(R.id.tv_time, (int) min + context.getResources().getString(R.string.foreign_minites));
        else
            helper.setText(R.id.tv_time, context.getResources().getString(R.string.foreign_now));
        //是否点赞
        if(item.getIslike()==0){
            // Only 0 and 1 set an icon here; any other value leaves the icon that the reused view
            // already had.
            helper.setImageResource(R.id.iv_point,R.mipmap.home_like);
        }else if(item.getIslike()==1){
            helper.setImageResource(R.id.iv_point,R.mipmap.home_liked);
        }
        //点赞数量
        helper.setText(R.id.tv_point_count,""+item.getLikecount());
        //是否点赞并且执行请求
        helper.getView(R.id.ll_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every islike value other than 0 takes the unlike branch. The new count comes
                // from the displayed text, so "7" becomes 8, and is kept in the bean's likecount,
                // so a rebind shows it too.
                if(item.getIslike()==0){
                    helper.setImageResource(R.id.iv_point,R.mipmap.home_liked);
                    TextView tv_count= (TextView) helper.getView(R.id.tv_point_count);
                    String count=tv_count.getText().toString().trim();
                    int likeCount=Integer.parseInt(count)+1;
                    helper.setText(R.id.tv_point_count,""+likeCount);
                    item.setLikecount(likeCount);
                    //设置赋值
                    item.setIslike(1);
                    //保存
                    sendLike(Integer.parseInt(uid),item.getId());
                }else{
                    helper.setImageResource(R.id.iv_point,R.mipmap.home_like);
                    TextView tv_count= (TextView) helper.getView(R.id.tv_point_count);
                    String count= tv_count.getText().toString().trim();
                    // The count never drops below zero: a shown 0 stays 0 rather than becoming -1.
                    if(Integer.parseInt(count)<=0){
                        helper.setText(R.id.tv_point_count,"0");
                        item.setLikecount(0);
                    }else{
                        int likeCount=Integer.parseInt(count)-1;
                        helper.setText(R.id.tv_point_count,""+likeCount);
                        item.setLikecount(likeCount);
                    }
                    //设置赋值
                    item.setIslike(0);
                    //保存
                    sendUnlike(Integer.parseInt(uid),item.getId());
                }
            }
        });

        // A tap anywhere on the row hands out the author's nickname; with no listener set, nothing
        // happens.
        helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onValue(item.getNickName());
                }
            }
        });

    }




    /**
     * Posts uid and commentid as form fields to the insert-like endpoint, and the response is cast
     * to ResultData2<VideoLikeBean>. The result and error handlers are both empty, so the row
     * keeps the state set on tap whatever the server answers.
     */
    private void sendLike(int uid, int id) {
        Map params = new HashMap();
        params.put("uid", "" + uid);
        params.put("commentid", "" + id);

        // Logs the call as a URL with a query string, while the values themselves travel in the
        // POST body.
        LogUtil2.debug("wanggangurl", ApiEndpoints.insertCommentLikeUrl + "?uid=" + uid + "&commentid=" + id);
        OkHttpUtils.post().url(ApiEndpoints.insertCommentLikeUrl).params(params).build().execute(new SimpleCallback(){
            @Override
            public void onResponse(Object response, int id) {
                // Inside the callback, this id parameter shadows the comment id passed to the
                // method.
                onLikeResult((ResultData2<VideoLikeBean>)response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
            public void onLikeResult(ResultData2<VideoLikeBean> result, int id) {

            }

        });
    }

    /**
     * Mirrors sendLike against the delete-like endpoint, with the same two form fields and the
     * same empty handlers.
     */
    private void sendUnlike(int uid, int id) {
        Map params = new HashMap();
        params.put("uid", "" + uid);
        params.put("commentid", "" + id);
        OkHttpUtils.post().url(ApiEndpoints.deleteCommentLikeUrl).params(params).build().execute(new SimpleCallback(){
            @Override
            public void onResponse(Object response, int id) {
                onUnlikeResult((ResultData2<VideoLikeBean>)response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
            public void onUnlikeResult(ResultData2<VideoLikeBean> result, int id) {

            }

        });
    }


}
