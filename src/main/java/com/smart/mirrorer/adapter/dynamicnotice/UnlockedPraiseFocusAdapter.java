/*
 * Binds each activity entry of a followed user to a list row and wires its taps. The entry's type
 * string picks the action text and whether the row shows a video thumbnail or the followed user's
 * avatar. A caption is then built from the actor's name plus that action text, in two styles.
 * Tapping an avatar opens a profile by numeric user id. Tapping play looks up the video by id and
 * opens the detail screen with the record that comes back. The actionSuffix field is written by
 * each bind and read later in that same bind.
 */
package com.smart.mirrorer.adapter.dynamicnotice;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMyFocus;
import com.smart.mirrorer.greendao.entry.dynamic.UnlockedAndPraiseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DateUtils;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.List;

/**
 * 关注的人的动态
 */

public class UnlockedPraiseFocusAdapter extends BaseQuickAdapter<DynamicForMyFocus> {

    /**
     * Serves as the Intent context and launcher for the profile and video screens, and supplies
     * mUid for the video lookup.
     */
    private BaseActivity activity;
    /**
     * Shared by all rows: a type branch in convert sets it, and the caption step further down
     * reads it.
     */
    private String actionSuffix = "";//操作的文案
    private String unlockedText = "解锁了问题";//解锁了问题
    private String praiseText = "赞了问题";//点赞了问题
    private String followText = "关注了";
    private String answeredText = "回答了问题";
    private String askedText = "提问了问题";

    public UnlockedPraiseFocusAdapter(BaseActivity activity, List<DynamicForMyFocus> data) {
        super(R.layout.item_unlocked_and_praise_my_focus, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicForMyFocus item) {
        // Declared final so the anonymous click listeners created below can capture it.
        final UnlockedAndPraiseInfo info = item.getData();
        AppLogger.error("focus type=" + item.getType() + ",info=" + info);
        // Nothing is bound for this row when the entry carries no info.
        if (info == null || activity.equals(info.getBuid())) return;

        helper.setText(R.id.m_tv_question, info.getContent())
                .setText(R.id.m_tv_time, DateUtils.formatChatTime(new Date(item.getTime())));

        // Uses nickName when it is non-empty and falls back to unickName otherwise.
        String askName = TextUtils.isEmpty(info.getNickName()) ? info.getUnickName() : info.getNickName();
        // Each type branch sets the action text and shows either the video block or the focus
        // avatar, hiding the other.
        if ("5".equals(item.getType())) {//解锁了问题
            actionSuffix = unlockedText;
            helper.setVisible(R.id.m_rl_play_video, true);
            helper.setVisible(R.id.m_civ_head_img_focus, false);
            // An empty question-video image URL gets the default drawable instead of a Glide load.
            if (TextUtils.isEmpty(info.getQVideoImg())) {
                ((ImageView) helper.getView(R.id.m_iv_head_img_answer)).
                        setImageResource(R.mipmap.bg_home_item_video_default_img);
            } else {
                Glide.with(mContext)
                        .load(info.getQVideoImg())
                        .into((ImageView) helper.getView(R.id.m_iv_head_img_answer));
            }

        } else if ("4".equals(item.getType())) {//点赞了问题
            actionSuffix = praiseText;
            helper.setVisible(R.id.m_rl_play_video, true);
            helper.setVisible(R.id.m_civ_head_img_focus, false);
            if (TextUtils.isEmpty(info.getQVideoImg())) {
                ((ImageView) helper.getView(R.id.m_iv_head_img_answer)).
                        setImageResource(R.mipmap.bg_home_item_video_default_img);
            } else {
                Glide.with(mContext)
                        .load(info.getQVideoImg())
                        .into((ImageView) helper.getView(R.id.m_iv_head_img_answer));
            }
        } else if ("17".equals(item.getType())) {//关注了某人
            // The followed user's nickname is part of actionSuffix, so it gets the smaller grey
            // suffix styling, not the dark name colour.
            actionSuffix = followText + info.getBunickName();
            helper.setVisible(R.id.m_rl_play_video, false);
            helper.setVisible(R.id.m_civ_head_img_focus, true);
            Glide.with(mContext)
                    .load(info.getBuImg())
                    .into((ImageView) helper.getView(R.id.m_civ_head_img_focus));
        } else if ("18".equals(item.getType())) {

            // Type 18 covers two actions, told apart by status: "a" selects the answered text and
            // anything else selects the asked text.
            if ("a".equals(info.getStatus())) {//回答了问题
                actionSuffix = answeredText;

            } else {//提问了问题
                actionSuffix = askedText;
            }
            helper.setVisible(R.id.m_rl_play_video, true);
            helper.setVisible(R.id.m_civ_head_img_focus, false);
            if (TextUtils.isEmpty(info.getQVideoImg())) {
                ((ImageView) helper.getView(R.id.m_iv_head_img_answer)).
                        setImageResource(R.mipmap.bg_home_item_video_default_img);
            } else {
                Glide.with(mContext)
                        .load(info.getQVideoImg())
                        .into((ImageView) helper.getView(R.id.m_iv_head_img_answer));
            }
        }

        // Example: a 3-character askName with praiseText (4 characters) gives a 7-character
        // caption; the name span covers [0,3) and both suffix spans cover [3,7).
        SpannableString spannableString = new SpannableString(askName + actionSuffix);
        // With an empty askName no spans are set and the caption shows unstyled.
        if (!TextUtils.isEmpty(askName)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ff383232")), //字体颜色
                    0, askName.length(), //[,)左闭右开
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //不包括该区间的前后边界
            // Shrinks only the action text to 0.8 of the base size, so the name stands out.
            spannableString.setSpan(//设置文字大小
                    new RelativeSizeSpan(0.8f), //文字大小
                    askName.length(), askName.length() + actionSuffix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ffb4b4b4")),
                    askName.length(), askName.length() + actionSuffix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) helper.getView(R.id.m_tv_ask_name_and_answer_name)).setText(spannableString);
        // The row avatar prefers uImg and uses headImgUrl when uImg is empty.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(info.getUImg()) ? info.getHeadImgUrl() : info.getUImg())
                .into((ImageView) helper.getView(R.id.m_civ_head_img));


        // The focus avatar opens the profile of the followed user (buid); the name avatar below
        // opens the actor's profile (uid).
        helper.setOnClickListener(R.id.m_civ_head_img_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                // buid must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                intent.putExtra("keyUseUid", Integer.parseInt(info.getBuid()));
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        helper.getView(R.id.m_civ_head_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", Integer.parseInt(info.getUid()));
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        helper.setOnClickListener(R.id.m_iv_play_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs only when ClickThrottle500ms.allowClick() returns true, so rapid
                // repeat taps do not each start a request.
                if (ClickThrottle500ms.allowClick()) {
                    openAnswerVideo(info);
                }
            }
        });

    }

    /**
     * Posts the video id and the current user's mUid to the find-video endpoint, then starts the
     * detail screen from the callback.
     */
    private void openAnswerVideo(UnlockedAndPraiseInfo info) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findVideoByIdUrl)
                .addParams("vid", info.getVid())
                .addParams("uid", activity.mUid)
                .build()
                .execute(new SimpleCallback<ResultData2<LookItemInfo4Hot.RowsBean>>() {
                    @Override
                    public void onResponse(ResultData2<LookItemInfo4Hot.RowsBean> response, int id) {
                        handleVideoResponse(response, id);
                    }

                    public void handleVideoResponse(ResultData2<LookItemInfo4Hot.RowsBean> response, int id) {
                        // A null response or null data ends the callback silently, with no screen
                        // opened.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
                        // The video URL goes in as its own extra, alongside the whole returned
                        // record.
                        intent.putExtra("video_uri", response.getData().getVUrl());
                        intent.putExtra("video_user_info", response.getData());
                        AppUtils.startActivityWithFade(activity, intent);
                    }
                });
    }
}
