/*
 * Binds thumb-up interaction message rows, choosing the JSON shape by the message's type. Type
 * code 80002 is parsed as AskPushToMe and drawn as a question row: the sender's nickname goes into
 * both tv_name and video_answer, the status text comes from R.string.ask, the questioner label is
 * hidden, the cover is invisible and the video area gets no click action. Every other type is
 * parsed as InteractionThumbUpBean and drawn as an answer row with cover, answerer and questioner
 * names, status R.string.answer, and a video-area tap that opens the answer details and posts an
 * action. Both branches take the time from the row's createtime and make the avatar open the
 * sender's profile.
 */
package com.smart.mirrorer.adapter.interaction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.my.InteractionThumbUpBean;
import com.smart.mirrorer.bean.push.AskPushToMe;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtil;

import java.lang.reflect.Type;
import java.util.List;

public class ThumbUpInteractionAdapter extends BaseQuickAdapter<SystemMessageItemBean> {


    public ThumbUpInteractionAdapter(List<SystemMessageItemBean> data) {
        super(R.layout.item_thumbup_interaction, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SystemMessageItemBean item) {

        // The type check reads the message row's type field; only 80002 takes the question layout.
        if (item.getType() == 80002) {
            Gson gson = new Gson();
            Type type = new TypeToken<AskPushToMe>() {
            }.getType();
            final AskPushToMe askPushToMe = gson.fromJson(item.getContent(), type);


            // No cover is loaded in this branch, so the cover view keeps whatever image a previous
            // bind gave it. It is made invisible below for that reason.
            Glide.with(MyApp.getInstance().getBaseContext()).load(askPushToMe.getData().getUser().getHeadImgUrl()).into((ImageView) helper.getView(R.id.head_icon));
            helper.setText(R.id.tv_name, askPushToMe.getData().getUser().getNickName());
            helper.setText(R.id.video_answer, askPushToMe.getData().getUser().getNickName());
            helper.setText(R.id.tv_status, MyApp.getInstance().getBaseContext().getResources().getString(R.string.ask));
            helper.setVisible(R.id.video_questioner, false);
            helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
            // Clears a video-area listener left on a reused view by an answer row, so tapping the
            // video area of a question row does nothing.
            helper.getView(R.id.video_object).setOnClickListener(null);
            helper.setText(R.id.video_question, askPushToMe.getData().getAsk().getContent());
            // Both branches write the time into reward_create_time from the message row's
            // createtime.
            helper.setText(R.id.reward_create_time, DateUtil.getRelativeTime(item.getCreatetime()));

            helper.setOnClickListener(R.id.head_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.getConvertView().getContext(), UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", askPushToMe.getData().getUser().getId());
                    AppUtils.startIntent(helper.getConvertView().getContext(), intent);
                }
            });

        } else {


            Gson gson = new Gson();
            Type type = new TypeToken<InteractionThumbUpBean>() {
            }.getType();
            // This branch covers every type other than 80002.
            final InteractionThumbUpBean interactionThumbUpBean = gson.fromJson(item.getContent(), type);

            Glide.with(MyApp.getInstance().getBaseContext()).load(interactionThumbUpBean.getData().getUImg()).into((ImageView) helper.getView(R.id.head_icon));
            // Only the answer video image is used, with no fallback to a question image; a failed
            // or empty load shows video_default.
            Glide.with(MyApp.getInstance().getBaseContext()).load(interactionThumbUpBean.getData().getAVideoImg()).error(R.mipmap.video_default).into((ImageView) helper.getView(R.id.video_cover));
            helper.setText(R.id.tv_name, interactionThumbUpBean.getData().getUnickName());
            helper.setText(R.id.video_answer, interactionThumbUpBean.getData().getAnickName());
            helper.setText(R.id.video_questioner, interactionThumbUpBean.getData().getQnickName());
            helper.setText(R.id.video_question, interactionThumbUpBean.getData().getContent());
            helper.setText(R.id.reward_create_time, DateUtil.getRelativeTime(item.getCreatetime()));

            helper.setText(R.id.tv_status, MyApp.getInstance().getBaseContext().getResources().getString(R.string.answer));
            // The questioner label and cover are made visible again, since a reused view may have
            // been hidden by an 80002 row.
            helper.setVisible(R.id.video_questioner, true);
            helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);

            helper.setOnClickListener(R.id.head_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.getConvertView().getContext(), UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", interactionThumbUpBean.getData().getUid());
                    AppUtils.startIntent(helper.getConvertView().getContext(), intent);
                }
            });
            // Set on every bind of an answer row, replacing the null listener a question row
            // leaves. There is no click throttle here.
            helper.setOnClickListener(R.id.video_object, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.getConvertView().getContext(), AnswerVideoDetailsActivity.class);
                    intent.putExtra("VID", interactionThumbUpBean.getData().getVid());
                    AppUtils.startIntent(helper.getConvertView().getContext(), intent);
                    // Posts the video action with the current user's uid, action "1" and the same
                    // vid passed as the VID extra.
                    AppActions.postVideoAction(MyApp.getUserManager().uid.get(), "1", interactionThumbUpBean.getData().getVid(), null);
                }
            });
        }
    }
}
