/*
 * Binds reward-interaction message rows. Each row's JSON content is parsed into
 * InteractionRewardBean, a nested object whose data holds the rewarding user and the answer; the
 * answer in turn holds its video, its answering user and the ask with its asking user. The row
 * shows the rewarder's avatar and nickname, the video cover and text, the answerer and questioner
 * names, and the bean's own time. Tapping the avatar opens the rewarder's profile. Tapping the
 * video area opens the answer video's details and posts a video action.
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
import com.smart.mirrorer.bean.my.InteractionRewardBean;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtil;

import java.lang.reflect.Type;
import java.util.List;

public class RewardInteractionAdapter extends BaseQuickAdapter<SystemMessageItemBean> {


    public RewardInteractionAdapter(List<SystemMessageItemBean> data) {
        super(R.layout.item_reward_interaction, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SystemMessageItemBean item) {
        Gson gson = new Gson();
        Type type = new TypeToken<InteractionRewardBean>() {
        }.getType();
        // The whole chain read below (data, user, answer, video, ask) must be present in the JSON,
        // because each getter call is dereferenced without a check.
        final InteractionRewardBean interactionRewardBean = gson.fromJson(item.getContent(), type);

        Glide.with(MyApp.getInstance().getBaseContext()).load(interactionRewardBean.getData().getUser().getHeadImgUrl()).into((ImageView) helper.getView(R.id.head_icon));
        Glide.with(MyApp.getInstance().getBaseContext()).load(interactionRewardBean.getData().getAnswer().getVideo().getPicUrl()).error(R.mipmap.video_default).into((ImageView) helper.getView(R.id.video_cover));
        helper.setText(R.id.tv_name, interactionRewardBean.getData().getUser().getNickName());
        // The time comes from the parsed bean's time rather than the message row's createtime.
        helper.setText(R.id.video_create_time, DateUtil.getRelativeTime(interactionRewardBean.getTime()));

        helper.setText(R.id.video_question, interactionRewardBean.getData().getAnswer().getVideo().getContent());
        helper.setText(R.id.video_answer, interactionRewardBean.getData().getAnswer().getUser().getNickName());
        // The questioner is shown by getUserName, while the rewarder and answerer are shown by
        // nickname.
        helper.setText(R.id.video_questioner, interactionRewardBean.getData().getAnswer().getAsk().getUser().getUserName());

        helper.setOnClickListener(R.id.head_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(helper.getConvertView().getContext(), UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", interactionRewardBean.getData().getUser().getId());
                AppUtils.startIntent(helper.getConvertView().getContext(), intent);
            }
        });
        // Unlike the recommend adapter's video tap, this one has no ClickThrottle500ms gate, so
        // each tap opens the screen and posts the action.
        helper.setOnClickListener(R.id.video_object, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(helper.getConvertView().getContext(), AnswerVideoDetailsActivity.class);
                intent.putExtra("VID", interactionRewardBean.getData().getAnswer().getVideo().getId());
                AppUtils.startIntent(helper.getConvertView().getContext(), intent);
                // The video id read from the answer serves both as the VID extra and as the id in
                // the posted action.
                AppActions.postVideoAction(MyApp.getUserManager().uid.get(), "1", interactionRewardBean.getData().getAnswer().getVideo().getId(), null);
            }
        });

    }
}
