package com.smart.mirrorer.adapter.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.nim.core.base.TimeFormatter;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

/**
 * Read-only list of booked appointments. Video, fee and money views are hidden, the delete icon is
 * made invisible, and the time label always reads as booked.
 */
public class OrderConversationAdapter extends c_2<QuestionsRecommendModel> {


    private Context context;

    public OrderConversationAdapter(Context context, List<QuestionsRecommendModel> conversations) {
        super(R.layout.item_instant_and_order_conversation, conversations);
        this.context = context;
    }

    @Override
    protected void a(e holder, final QuestionsRecommendModel model) {

        //预约信息
        holder.a(R.id.tv_start_video,false);
        holder.a(R.id.shoufei, false);
        holder.a(R.id.tv_money, false);
        holder.d(R.id.tv_time_txt, context.getResources().getColor(R.color.conversation));
        holder.d(R.id.tv_countdown, context.getResources().getColor(R.color.conversation));
        holder.a(R.id.tv_time_txt, "预约成功");
        holder.a(R.id.tv_countdown, TimeFormatter.format(model.getAppointmenttime(), "MM-dd HH:mm"));

        //用户基本信息
        holder.a(R.id.m_tv_name, model.getAsk().getUser().getNickName());

        // Sex 0 shows the female icon and 1 shows the male icon. Any other value hides the icon.
        if (model.getAsk().getUser().getSex() == 0) {
            holder.a(R.id.iv_sex, true);
            holder.a(R.id.iv_sex, R.mipmap.icon_female);
        } else if (model.getAsk().getUser().getSex() == 1) {
            holder.a(R.id.iv_sex, true);
            holder.a(R.id.iv_sex, R.mipmap.icon_male);
        } else {
            holder.a(R.id.iv_sex, false);
        }

        // Builds "position · company". With only the company set, the text starts with " · ". With
        // neither set, it stays empty.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(model.getAsk().getUser().getPosition())) {
            builder.append(model.getAsk().getUser().getPosition());
        }
        if (!TextUtils.isEmpty(model.getAsk().getUser().getCompany())) {
            builder.append(" · " + model.getAsk().getUser().getCompany());
        }

        holder.a(R.id.m_tv_score, model.getAsk().getUser().getStarCount() + " ");
        holder.a(R.id.m_tv_count, model.getAsk().getUser().getAskCount() + "问");
        holder.a(R.id.m_tv_position_and_company, builder);


        l.c(context).a(model.getAsk().getUser().getHeadImgUrl()).g().d(R.mipmap.icon_home_head_img_default).a((CircleImageView) holder.b(R.id.civ));
        holder.a(R.id.civ, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", model.getAsk().getUser().getId());
                context.startActivity(intent);
            }
        });
        // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
        holder.b(R.id.iv_delete).setVisibility(View.INVISIBLE);
    }

}
