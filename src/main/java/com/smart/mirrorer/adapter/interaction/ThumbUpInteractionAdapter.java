package com.smart.mirrorer.adapter.interaction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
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
import com.smart.mirrorer.util.DateUtil2;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Thumb-up messages. Type 80002 carries an AskPushToMe payload, and every other type is read as
 * InteractionThumbUpBean.
 */
public class ThumbUpInteractionAdapter extends c_2<SystemMessageItemBean> {


    public ThumbUpInteractionAdapter(List<SystemMessageItemBean> data) {
        super(R.layout.item_thumbup_interaction, data);
    }

    @Override
    protected void a(final e helper, SystemMessageItemBean item) {

        if (item.getType() == 80002) {
            Gson gson = new Gson();
            Type type = new TypeToken<AskPushToMe>() {
            }.getType();
            final AskPushToMe askPushToMe = gson.fromJson(item.getContent(), type);


            l.c(MyApp.getInstance().getBaseContext()).a(askPushToMe.getData().getUser().getHeadImgUrl()).a((ImageView) helper.b(R.id.head_icon));
            helper.a(R.id.tv_name, askPushToMe.getData().getUser().getNickName());
            // In this branch the same user nickname fills both tv_name and video_answer.
            helper.a(R.id.video_answer, askPushToMe.getData().getUser().getNickName());
            helper.a(R.id.tv_status, MyApp.getInstance().getBaseContext().getResources().getString(R.string.ask));
            // Rows are recycled, so both branches set video_questioner and the cover visibility.
            // This branch uses false and INVISIBLE, the one below true and VISIBLE.
            helper.a(R.id.video_questioner, false);
            helper.b(R.id.video_cover).setVisibility(View.INVISIBLE);
            helper.a(R.id.video_question, askPushToMe.getData().getAsk().getContent());
            // Both branches take the time from the message's createtime, not from the payload.
            helper.a(R.id.reward_create_time, DateUtil2.getRelativeTime(item.getCreatetime()));

            helper.a(R.id.head_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.a().getContext(), UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", askPushToMe.getData().getUser().getId());
                    AppUtils.startIntent(helper.a().getContext(), intent);
                }
            });

        } else {


            Gson gson = new Gson();
            Type type = new TypeToken<InteractionThumbUpBean>() {
            }.getType();
            final InteractionThumbUpBean interactionThumbUpBean = gson.fromJson(item.getContent(), type);

            l.c(MyApp.getInstance().getBaseContext()).a(interactionThumbUpBean.getData().getUImg()).a((ImageView) helper.b(R.id.head_icon));
            // Only the answer video image is loaded here, with no fallback to a question image.
            l.c(MyApp.getInstance().getBaseContext()).a(interactionThumbUpBean.getData().getAVideoImg()).j(R.mipmap.video_default).a((ImageView) helper.b(R.id.video_cover));
            helper.a(R.id.tv_name, interactionThumbUpBean.getData().getUnickName());
            helper.a(R.id.video_answer, interactionThumbUpBean.getData().getAnickName());
            helper.a(R.id.video_questioner, interactionThumbUpBean.getData().getQnickName());
            helper.a(R.id.video_question, interactionThumbUpBean.getData().getContent());
            helper.a(R.id.reward_create_time, DateUtil2.getRelativeTime(item.getCreatetime()));

            helper.a(R.id.tv_status, MyApp.getInstance().getBaseContext().getResources().getString(R.string.answer));
            helper.a(R.id.video_questioner, true);
            helper.b(R.id.video_cover).setVisibility(View.VISIBLE);

            helper.a(R.id.head_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.a().getContext(), UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    // Role 0 with data.uid from the payload opens that user's profile.
                    intent.putExtra("keyUseUid", interactionThumbUpBean.getData().getUid());
                    AppUtils.startIntent(helper.a().getContext(), intent);
                }
            });
            helper.a(R.id.video_object, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(helper.a().getContext(), AnswerVideoDetailsActivity.class);
                    intent.putExtra("VID", interactionThumbUpBean.getData().getVid());
                    AppUtils.startIntent(helper.a().getContext(), intent);
                    // The action is posted after the activity starts. It carries the signed-in
                    // uid, the code "1" and the same vid as the intent.
                    AppActions.postVideoAction(MyApp.getUserManager().account.getUid(), "1", interactionThumbUpBean.getData().getVid(), null);
                }
            });
        }
    }
}
