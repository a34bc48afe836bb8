/*
 * Binds each answer row of a paged list to a card that shows the answerer, the asker, the question
 * text, counters, the call length and an optional rating and remark. convert fills one recycled
 * row and attaches click handlers that open the video detail screen, user profiles, sharing or a
 * complaint form, all started from the Activity given to the constructor. The viewer's nickname is
 * read once at construction and then decides, per row, whether the lock icon shows. Playing a
 * video first posts a watch action, bumps the row's local watch count and reports it through the
 * optional SizeListener before the detail screen opens.
 */
package com.smart.mirrorer.adapter.answer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.my.ComplainActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.listener.SizeListener;
import com.smart.mirrorer.qiniu.core.activity.ShareForStreamActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.popupwindow.VideoShareWindow;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class HotAnswerAdapter extends BaseQuickAdapter<LookItemInfo4Hot.RowsBean> {

    /**
     * Host used as the Context for every Intent, dialog and UserPrefs lookup made from the click
     * handlers, so it must outlive the adapter's bound rows.
     */
    private Activity activity;
    private VideoShareWindow sharePopup;

    // 观看次数变化监听器
    private SizeListener watchListener;

    // 我的昵称
    private String myNickName = "";
    private DialogBuilder preferenceHelper;

    /**
     * The nickname is read only here, so a nickname change after construction does not affect the
     * lock decision until a new adapter is built.
     */
    public HotAnswerAdapter(Activity activity, List<LookItemInfo4Hot.RowsBean> answerList) {
        super(R.layout.item_other_user_answer_or_ask, answerList);

        this.activity = activity;
        UserPrefs userPrefs = new UserPrefs(this.activity);
        myNickName = userPrefs.nick.get();
    }

    /**
     * Optional; when it stays null, watch-count changes are kept only in the row's item and nobody
     * else is told.
     */
    public void setWatchListener(SizeListener watchListener) {
        this.watchListener = watchListener;
    }

    /**
     * Compared directly against item.getCalltime() when deciding whether the lock icon is shown.
     */
    private int freeDurationMs = 3 * 60 * 1000;

    /**
     * Runs for every bind, including rebinds of recycled views, so every view it touches is set on
     * each call rather than left from the previous row.
     */
    @Override
    protected void convert(BaseViewHolder helper, final LookItemInfo4Hot.RowsBean item) {
        int position = helper.getLayoutPosition();
        // Parity of the layout position mirrors the horizontal padding: even positions get 12dp
        // left and 6dp right, odd positions 6dp left and 12dp right, with 30dp on top and none at
        // the bottom.
        if (position % 2 == 0) {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 12f), DensityUtil.dp2px(mContext, 30f), DensityUtil.dp2px(mContext, 6f), 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(mContext, 6f), DensityUtil.dp2px(mContext, 30f), DensityUtil.dp2px(mContext, 12f), 0);
        }
        // getCalltime() is treated as seconds; 125 becomes 125000 ms and formats as "02:05", and
        // UTC keeps the local time-zone offset out of the minutes.
        long callTimeMs = item.getCalltime() * 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = simpleDateFormat.format(callTimeMs);

        // The lock shows only when the item is unpaid, its call time exceeds freeDurationMs and
        // the viewer's nickname equals neither the answerer's nor the asker's; tv_times shows the
        // unlock count, not the watch count.
        helper.setText(R.id.m_tv_answer_name, item.getAnickName())
                .setText(R.id.m_tv_answer_star, item.getStarCount() + "")
                .setText(R.id.m_tv_answer_count, item.getAnswerCount() + "答")
                .setText(R.id.m_tv_video_time, time)
                .setText(R.id.m_tv_question, item.getContent() + "")
                .setText(R.id.tv_times, item.getUnlockCount() + "")
                .setText(R.id.m_tv_like_count, item.getLikeCount() + "")
                .setText(R.id.m_tv_ask_name, item.getQnickName() + "")
                .setText(R.id.m_tv_answer_positon_and_company, !TextUtils.isEmpty(item.getAposition()) ? (item.getAposition() + "@" +
                        item.getAcompany()) : "")
                .setText(R.id.m_tv_ask_position_and_company, !TextUtils.isEmpty(item.getQposition()) ? ((item.getQposition()) + "@" +
                        (item.getQcompany())) : "")
                .setVisible(R.id.m_iv_video_lock, !item.isPay() && (item.getCalltime() > freeDurationMs) && (!myNickName.equals(item.getAnickName())
                ) && !myNickName.equals(item.getQnickName()))
                .setText(R.id.m_tv_appraise_body, item.getRemark())
                .setVisible(R.id.m_tv_appraise_body, !TextUtils.isEmpty(item.getRemark()))
                .setVisible(R.id.m_rb_score, !(item.getStarScore() == 0));
        // A zero score hides the bar above, but the selected count is still set so a recycled bar
        // never keeps an older row's stars.
        AutoAppraiseRatingBar ratingBar = (AutoAppraiseRatingBar) helper.getView(R.id.m_rb_score);
        ratingBar.setCountSelected(item.getStarScore());
        // Each image view gets either a Glide load or the default drawable, so a recycled view
        // never shows the previous row's picture; only the answerer URL is trimmed here.
        if (item.getAImg() != null) {
            Glide.with(mContext).load(item.getAImg().trim()).into((ImageView) helper.getView(R.id.m_civ_answer_head_img));
        } else {
            ((ImageView) helper.getView(R.id.m_civ_answer_head_img)).setImageResource(R.mipmap.icon_home_head_img_default);
        }
        if (item.getQImg() != null) {
            Glide.with(mContext).load(item.getQImg()).into((ImageView) helper.getView(R.id.m_civ_ask_head_img));
        } else {
            ((ImageView) helper.getView(R.id.m_civ_ask_head_img)).setImageResource(R.mipmap.icon_home_head_img_default);
        }

        if (item.getaVideoImg() != null) {
            Glide.with(mContext).load(item.getaVideoImg()).into((ImageView) helper.getView(R.id.act_guider_info_civ_head_img));
        } else {
            ((ImageView) helper.getView(R.id.act_guider_info_civ_head_img)).setImageResource
                    (R.mipmap.bg_home_item_video_default_img);
        }
        // The share window is created lazily on first tap and kept in the field, but sharing
        // itself goes through shareAnswer.
        helper.setOnClickListener(R.id.m_iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == sharePopup) {
                    sharePopup = new VideoShareWindow(activity);
                }
                shareAnswer(activity, item);
            }
        });
        // The play button and the card frame below run the same sequence, so a change to one
        // should be made to both.
        helper.setOnClickListener(R.id.m_iv_play_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the throttle allows them, which keeps fast double taps
                // from posting the action, counting the watch and opening the detail screen twice.
                if (ClickThrottle500ms.allowClick()) {
                    AppActions.postVideoAction(new UserPrefs(activity).uid.get(), "1", item
                            .getId(), null);
                    // 标记自己的模型，UI立即更改
                    item.setWatch(item.getWatch() + 1);
                    // 通知activity更新
                    if (watchListener != null) {
                        // The position is read at click time, not captured at bind time, so it
                        // stays correct if rows moved since binding.
                        watchListener.onSizeChanged(helper.getLayoutPosition(), item.getWatch());
                    }
                    Intent videoDetailIntent = new Intent(activity, AnswerVideoDetailsActivity.class);
                    videoDetailIntent.putExtra("video_uri", item.getVUrl());
                    // The whole item goes along as an extra, carrying the watch count already
                    // incremented above.
                    videoDetailIntent.putExtra("video_user_info", item);
                    AppUtils.startActivityWithFade(activity, videoDetailIntent);
                }
            }
        });
        // Same throttled post, count, notify and open sequence as the play button.
        helper.setOnClickListener(R.id.frameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle500ms.allowClick()) {
                    AppActions.postVideoAction(new UserPrefs(activity).uid.get(), "1", item
                            .getId(), null);
                    // 标记自己的模型，UI立即更改
                    item.setWatch(item.getWatch() + 1);
                    // 通知activity更新
                    if (watchListener != null) {
                        watchListener.onSizeChanged(helper.getLayoutPosition(), item.getWatch());
                    }
                    Intent videoDetailIntent = new Intent(activity, AnswerVideoDetailsActivity.class);
                    videoDetailIntent.putExtra("video_uri", item.getVUrl());
                    videoDetailIntent.putExtra("video_user_info", item);
                    AppUtils.startActivityWithFade(activity, videoDetailIntent);
                }
            }
        });
        // 回答者头像
        helper.setOnClickListener(R.id.m_civ_answer_head_img, new View.OnClickListener() {// 回答者
            @Override
            public void onClick(View v) {
                // Role 1 marks the answerer profile, opened by the answerer's id.
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getAId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        // Both the asker's avatar and the asker's name open the asker profile with role 0.
        helper.setOnClickListener(R.id.m_civ_ask_head_img, new View.OnClickListener() {// 提问者
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", item.getQId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        // 提问者名字
        helper.setOnClickListener(R.id.m_tv_ask_name, new View.OnClickListener() {// 提问者
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", item.getQId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        helper.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item index selects the action; "取消" at index 2 has no case, so tapping it only
                // closes the dialog.
                String[] strings = new String[]{"分享", "投诉对方", "取消"};
                new AlertDialog.Builder(activity).setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                shareAnswer(activity, item);
                                break;
                            case 1:
                                Intent complain = new Intent(activity, ComplainActivity.class);
                                complain.putExtra("vid", item.getId());
                                activity.startActivity(complain);
                                break;
                        }
                    }
                }).create().show();
            }
        });

    }

    /**
     * Hands the video id, the question's video image, the answerer's nickname and the question
     * text to the share screen; the parameter shadows the field of the same name.
     */
    private void shareAnswer(Activity activity, LookItemInfo4Hot.RowsBean rowsBean) {
        String qVideoImg = rowsBean.getQVideoImg();
        Intent intent = new Intent(activity, ShareForStreamActivity.class);
        intent.putExtra("vid", rowsBean.getId());
        intent.putExtra("qVideoImg", qVideoImg);
        intent.putExtra("nickName", rowsBean.getAnickName());
        intent.putExtra("content", rowsBean.getContent());
        activity.startActivity(intent);
    }
}
