/*
 * Binds booked-appointment rows, each showing the asker's profile and the appointment time. The
 * layout is shared with instant rows, so its start-video, fee and money views are hidden and the
 * delete icon is made invisible.
 */
package com.smart.mirrorer.adapter.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class OrderConversationAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {


    private Context context;

    public OrderConversationAdapter(Context context, List<QuestionsRecommendModel> conversations) {
        super(R.layout.item_instant_and_order_conversation, conversations);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final QuestionsRecommendModel model) {

        //预约信息
        holder.setVisible(R.id.tv_start_video,false);
        holder.setVisible(R.id.shoufei, false);
        holder.setVisible(R.id.tv_money, false);
        // Time label and countdown use the same colour; the countdown view here holds the
        // appointment time formatted month-day hour:minute, not a running timer.
        holder.setTextColor(R.id.tv_time_txt, context.getResources().getColor(R.color.conversation));
        holder.setTextColor(R.id.tv_countdown, context.getResources().getColor(R.color.conversation));
        holder.setText(R.id.tv_time_txt, "预约成功");
        holder.setText(R.id.tv_countdown, DateUtil.formatTime(model.getAppointmenttime(), "MM-dd HH:mm"));

        //用户基本信息
        holder.setText(R.id.m_tv_name, model.getAsk().getUser().getNickName());

        // Sex 0 shows the female icon and 1 the male icon; any other value hides the icon.
        if (model.getAsk().getUser().getSex() == 0) {
            holder.setVisible(R.id.iv_sex, true);
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_female);
        } else if (model.getAsk().getUser().getSex() == 1) {
            holder.setVisible(R.id.iv_sex, true);
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_male);
        } else {
            holder.setVisible(R.id.iv_sex, false);
        }

        // Joins position and company with " · ". Position P and company C give "P · C"; with no
        // position it is " · C", leading separator included; with neither it is empty.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(model.getAsk().getUser().getPosition())) {
            builder.append(model.getAsk().getUser().getPosition());
        }
        if (!TextUtils.isEmpty(model.getAsk().getUser().getCompany())) {
            builder.append(" · " + model.getAsk().getUser().getCompany());
        }

        // Star count with a trailing space, then the ask count followed by a one-character suffix.
        holder.setText(R.id.m_tv_score, model.getAsk().getUser().getStarCount() + " ");
        holder.setText(R.id.m_tv_count, model.getAsk().getUser().getAskCount() + "问");
        holder.setText(R.id.m_tv_position_and_company, builder);


        Glide.with(context).load(model.getAsk().getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into((CircleImageView) holder.getView(R.id.civ));
        holder.setOnClickListener(R.id.civ, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                // Opens the asker's profile with role 0.
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", model.getAsk().getUser().getId());
                context.startActivity(intent);
            }
        });
        // INVISIBLE keeps the icon's space in the layout, so row content keeps its position
        // compared with rows that show the icon.
        holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
    }

}
