/*
 * Binds short-video rows to cards that show the answer video's cover and the answering user's head
 * image and nickname. Tapping the cover hands the row to an outside listener, but only when the
 * row has a video URL. Tapping the user bar opens the user information screen for that user's id.
 */
package com.smart.mirrorer.adapter.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.home.RecordShortVideoBean;
import com.smart.mirrorer.listener.RecordShortVideoListener;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class ShortVideoAdapter extends BaseQuickAdapter<RecordShortVideoBean.RowsBean> {

    /**
     * Used both for the Glide loads and for starting the user screen.
     */
    private Context context;

    private RecordShortVideoListener videoClickListener;

    public  void setVideoClickListener(RecordShortVideoListener listener){
        this.videoClickListener=listener;
    }

    public ShortVideoAdapter(Context context, List<RecordShortVideoBean.RowsBean> actions) {
        super(R.layout.item_short_video, actions);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecordShortVideoBean.RowsBean item) {
        RoundImageView video_cover= helper.getView(R.id.video_cover);

        CircleImageView head= helper.getView(R.id.m_a_img);
        Glide.with(context).load(item.getAnswervideocoverurl()).centerCrop().placeholder(R.mipmap.wait_answer).into(video_cover);
        // Each row needs a non-null user, since the head image, the nickname and the user-bar
        // click all read from it.
        Glide.with(context).load(item.getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into(head);
        helper.setText(R.id.m_a_name, item.getUser().getNickName());

        helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {//给视频封面设置监听事件
            @Override
            public void onClick(View v) {
                // An empty or null answer video URL shows a short toast, and the listener is not
                // called.
                if(TextUtils.isEmpty(item.getAnswervideourl())){
                    ToastUtils.showShort(MyApp.getInstance().getApplicationContext().getString(R.string.stock_txt30));
                }else{
                    if(videoClickListener!=null){
                        videoClickListener.onVideoSelected(item);
                    }
                }
            }
        });

        helper.setOnClickListener(R.id.rl_user, new View.OnClickListener() {//给用户栏设置监听事件
            @Override
            public void onClick(View v) {
                //讲用户Id当做参数传进去，把用户的信息一次显示出来；
                Intent intent = new Intent(context, UserInfomationActivity.class);
                // The stored context may not be an Activity, and Android requires this flag to
                // start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("role", 1);
                // The id is sent as a string, so a user id of 42 arrives as "42".
                intent.putExtra("keyUseUid", "" + item.getUser().getId());
                context.startActivity(intent);
            }
        });

    }


}
