/*
 * Binds recommend-interaction message rows, choosing between two JSON shapes by the message's
 * type. Type code 30006 is parsed as Msg30006 and drawn as a question row: the questioner label is
 * hidden, the cover is invisible, the status text comes from R.string.ask and the video area gets
 * no click action. Every other type is parsed as InteractionRecommendBean and drawn as an answer
 * row with cover, answerer and questioner names, and a throttled tap that opens the answer video
 * and posts an action. Each branch sets the visibility and listeners the other branch changes,
 * because a reused view may carry the other kind's state.
 */
package com.smart.mirrorer.adapter.interaction;

import android.content.Intent;
import android.text.TextUtils;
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
import com.smart.mirrorer.bean.ask.Msg30006;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.my.InteractionRecommendBean;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DateUtil;

import java.lang.reflect.Type;
import java.util.List;

public class RecommendInteractionAdapter extends BaseQuickAdapter<SystemMessageItemBean> {


    public RecommendInteractionAdapter(List<SystemMessageItemBean> data) {
        super(R.layout.item_recommend_interaction, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SystemMessageItemBean item) {

        // The branch is chosen from the message row's type field, before any JSON is parsed.
        if (item.getType() == 30006) {
            Gson gson = new Gson();
            Type type = new TypeToken<Msg30006>() {
            }.getType();
            final Msg30006 msg30006 = gson.fromJson(item.getContent(), type);
            Glide.with(MyApp.getInstance().getBaseContext()).load(msg30006.getData().getUImg()).into((ImageView) helper.getView(R.id.head_icon));
            // The cover is loaded, with video_default on error, even though this branch makes the
            // cover invisible just below.
            Glide.with(MyApp.getInstance().getBaseContext()).load(msg30006.getData().getPictureurl()).error(R.mipmap.video_default).into((ImageView) helper.getView(R.id.video_cover));
            helper.setText(R.id.tv_name, msg30006.getData().getUnickName());
            // In this shape video_answer shows the same sender nickname as tv_name, from
            // getUnickName.
            helper.setText(R.id.video_answer, msg30006.getData().getUnickName());
            helper.setText(R.id.tv_status, MyApp.getInstance().getBaseContext().getResources().getString(R.string.ask));
            // The questioner label and the cover must be hidden explicitly here, because a reused
            // view may have been made visible by an answer row.
            helper.setVisible(R.id.video_questioner, false);
            helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
            helper.setText(R.id.comment_content, msg30006.getData().getComment());
            helper.setText(R.id.video_question, msg30006.getData().getContent());
            // The time comes from Msg30006's own time field, while the other branch uses the
            // message row's createtime.
            helper.setText(R.id.comment_create_time, DateUtil.getRelativeTime(msg30006.getTime()));

            helper.setOnClickListener(R.id.head_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.getConvertView().getContext(), UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", msg30006.getData().getUid());
                    AppUtils.startIntent(helper.getConvertView().getContext(), intent);
                }
            });
            // This removes any video-area listener left by an answer row on a reused view, so
            // tapping the video area of a question row opens nothing.
            helper.getView(R.id.video_object).setOnClickListener(null);
        } else {
            // This branch covers every type other than 30006.
            Gson gson = new Gson();
            Type type = new TypeToken<InteractionRecommendBean>() {
            }.getType();
            final InteractionRecommendBean interactionRecommendBean = gson.fromJson(item.getContent(), type);

            Glide.with(MyApp.getInstance().getBaseContext()).load(interactionRecommendBean.getData().getUImg()).into((ImageView) helper.getView(R.id.head_icon));
            // The answer video image is used first; when getAvideoImg is null or empty, the
            // question video image is used. For example, an empty answer image and a present
            // question image load the question image, and a failed load shows video_default.
            Glide.with(MyApp.getInstance().getBaseContext())
                    .load(TextUtils.isEmpty(interactionRecommendBean.getData().getAvideoImg()) ? interactionRecommendBean.getData().getQvideoImg() : interactionRecommendBean.getData().getAvideoImg())
                    .error(R.mipmap.video_default).into((ImageView) helper.getView(R.id.video_cover));
            helper.setText(R.id.tv_name, interactionRecommendBean.getData().getUnickName());
            helper.setText(R.id.video_answer, interactionRecommendBean.getData().getAnickName());
            helper.setText(R.id.video_questioner, interactionRecommendBean.getData().getQnickName());
            helper.setText(R.id.video_question, interactionRecommendBean.getData().getContent());
            helper.setText(R.id.comment_content, interactionRecommendBean.getData().getComment());
            // Unlike the 30006 branch, the time here comes from the message row's createtime.
            helper.setText(R.id.comment_create_time, DateUtil.getRelativeTime(item.getCreatetime()));

            // Restores the questioner label and cover that a previous 30006 row may have hidden on
            // this reused view.
            helper.setVisible(R.id.video_questioner, true);
            helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_status, MyApp.getInstance().getBaseContext().getResources().getString(R.string.answer));

            helper.setOnClickListener(R.id.head_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.getConvertView().getContext(), UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", interactionRecommendBean.getData().getUid());
                    AppUtils.startIntent(helper.getConvertView().getContext(), intent);
                }
            });
            helper.setOnClickListener(R.id.video_object, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When allowClick returns false the whole tap is dropped, so neither the
                    // details screen opens nor the action is posted.
                    if (ClickThrottle500ms.allowClick()) {
                        Intent intent = new Intent(helper.getConvertView().getContext(), AnswerVideoDetailsActivity.class);
                        intent.putExtra("VID", interactionRecommendBean.getData().getVid());
                        AppUtils.startIntent(helper.getConvertView().getContext(), intent);
                        // After the details screen starts, a video action is posted with the
                        // current user's uid, action "1" and the same vid that was passed as the
                        // VID extra.
                        AppActions.postVideoAction(MyApp.getUserManager().uid.get(), "1", interactionRecommendBean.getData().getVid(), null);
                    }
                }
            });

        }

    }
}
