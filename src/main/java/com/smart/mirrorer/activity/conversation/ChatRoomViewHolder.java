/*
 * Holds one chat room entry's views: the speaker's profile, a top tip, two video covers, the
 * question, a feedback icon and a receive bar. The constructor binds every annotated field from
 * the given item view through ButterKnife, which assigns them through
 * ChatRoomViewHolder_ViewBinding; the fields are package-private so that class can set them
 * directly.
 */
package com.smart.mirrorer.activity.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

public class ChatRoomViewHolder {
    /**
     * 说话者头像
     */
    @BindView(R.id.civ)
    CircleImageView civ;
    /**
     * 说话者性别
     */
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * 说话者昵称
     */
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    /**
     * 说话者积分
     */
    @BindView(R.id.tv_score)
    TextView tv_score;
    /**
     * 说话者回答数
     */
    @BindView(R.id.tv_answer_count)
    TextView tv_answer_count;
    /**
     * 说话者公司和职务
     */
    @BindView(R.id.tv_company_and_position)
    TextView tv_company_and_position;
    /**
     * 说话者个人简介
     */
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    /**
     * 顶端提示文字
     */
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    /**
     * 视频封面
     */
    @BindView(R.id.video_cover)
    RoundImageView video_cover;
    /**
     * 对方视频封面
     */
    @BindView(R.id.video_cover_receive)
    RoundImageView videoCoverReceive;
    /**
     * 问题
     */
    @BindView(R.id.tv_question)
    TextView tv_question;
    /**
     * 问题回复
     */
    @BindView(R.id.iv_feedback)
    ImageView iv_feedback;
    /**
     * 视频接收栏
     */
    @BindView(R.id.ll_receive)
    LinearLayout ll_receive;

    /**
     * itemView must contain every bound id, since each binding is required and a missing or
     * wrongly typed view throws while this holder is being built.
     */
    public ChatRoomViewHolder(View itemView) {
        //绑定本类任何 @BindView @BindString等方法
        ButterKnife.bind(this, itemView);
    }
}
