/*
 * Binds an answer row for a user profile list, reusing the card layout of the answer lists: text,
 * counters, call length, rating, remark and three images per row. The constructor reads the
 * viewer's nickname and, when hosted by UserInfomationActivity, whether the shown profile is the
 * viewer's own; both decide in convert whether the lock icon shows. convert also wires handlers
 * that open the detail screen, profiles, sharing and the complaint form. Taps on the video post a
 * watch action, bump the item's watch count and report it to the optional SizeListener before
 * opening the detail screen, with no click throttle.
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
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.view.AutoAppraiseRatingBar;
import com.smart.mirrorer.view.popupwindow.VideoShareWindow;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class UserAnswerAdapter extends BaseQuickAdapter<LookItemInfo4Hot.RowsBean> {

    /**
     * Host Activity used for every Intent, dialog and UserPrefs lookup made by the handlers.
     */
    private Activity activity;
    private VideoShareWindow sharePopup;

    // 观看次数变化监听器
    private SizeListener watchListener;

    // 我的昵称
    private String myNickName = "";

    // 当前查看的是否为自己的主页
    private boolean isOwnProfile;

    /**
     * Nickname and own-profile state are computed once here and are not refreshed while the
     * adapter lives.
     */
    public UserAnswerAdapter(Activity activity, List<LookItemInfo4Hot.RowsBean> answerList) {
        super(R.layout.item_other_user_answer_or_ask, answerList);

        this.activity = activity;
        UserPrefs userPrefs = new UserPrefs(this.activity);
        myNickName = userPrefs.nick.get();
        // Stays false for any other host; otherwise true only when the stored uid equals the
        // profile's otherUid.
        if (activity instanceof UserInfomationActivity) {
            isOwnProfile = userPrefs.uid.get().equals(((UserInfomationActivity) activity).otherUid);
        }
    }

    /**
     * Optional receiver of (layout position, new watch count); null skips the notification.
     */
    public void setWatchListener(SizeListener watchListener) {
        this.watchListener = watchListener;
    }

    /**
     * Compared directly against item.getCalltime() in the lock-icon condition.
     */
    private int freeDurationMs = 3 * 60 * 1000;

    /**
     * Called on every bind of a possibly recycled row, so each view is reset from the item here.
     */
    @Override
    protected void convert(BaseViewHolder helper, final LookItemInfo4Hot.RowsBean item) {
        // getCalltime() is multiplied as seconds: 90 gives 90000 ms, shown as "01:30"; UTC keeps
        // the device offset out of the result.
        long callTimeMs = item.getCalltime() * 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = simpleDateFormat.format(callTimeMs);

        // tv_times shows the watch count here; the lock adds one more condition, so it is also
        // hidden on the viewer's own profile.
        helper.setText(R.id.m_tv_answer_name, item.getAnickName())
                .setText(R.id.m_tv_answer_star, item.getStarCount() + "")
                .setText(R.id.m_tv_answer_count, item.getAnswerCount() + "答")
                .setText(R.id.m_tv_video_time, time)
                .setText(R.id.m_tv_question, item.getContent() + "")
                .setText(R.id.m_tv_like_count, item.getLikeCount() + "")
                .setText(R.id.tv_times, item.getWatch() + "")
                .setText(R.id.m_tv_ask_name, item.getQnickName() + "")
                .setText(R.id.m_tv_answer_positon_and_company, !TextUtils.isEmpty(item.getAposition()) ? (item.getAposition() + "@" +
                        item.getAcompany()) : "")
                .setText(R.id.m_tv_ask_position_and_company, !TextUtils.isEmpty(item.getQposition()) ? ((item.getQposition()) + "@" +
                        (item.getQcompany())) : "")
                .setVisible(R.id.m_iv_video_lock, !item.isPay() && (item.getCalltime() > freeDurationMs) && (!myNickName.equals(item.getAnickName
                        ())) && !myNickName.equals(item.getQnickName()) && !isOwnProfile)
                .setText(R.id.m_tv_appraise_body, item.getRemark())
                .setVisible(R.id.m_tv_appraise_body, !TextUtils.isEmpty(item.getRemark()))
                .setVisible(R.id.m_rb_score, !(item.getStarScore() == 0));
        // The count is set even when a zero score hides the bar, so recycled bars stay in step
        // with their item.
        AutoAppraiseRatingBar ratingBar = (AutoAppraiseRatingBar) helper.getView(R.id.m_rb_score);
        ratingBar.setCountSelected(item.getStarScore());
        // All three URLs are trimmed before loading, and a null URL sets the default drawable so a
        // recycled view drops the old image.
        if (item.getAImg() != null) {
            Glide.with(mContext).load(item.getAImg().trim()).into((ImageView) helper.getView(R.id.m_civ_answer_head_img));
        } else {
            ((ImageView) helper.getView(R.id.m_civ_answer_head_img)).setImageResource(R.mipmap.icon_home_head_img_default);
        }
        if (item.getQImg() != null) {
            Glide.with(mContext).load(item.getQImg().trim()).into((ImageView) helper.getView(R.id.m_civ_ask_head_img));
        } else {
            ((ImageView) helper.getView(R.id.m_civ_ask_head_img)).setImageResource(R.mipmap.icon_home_head_img_default);
        }

        if (item.getaVideoImg() != null) {
            Glide.with(mContext).load(item.getaVideoImg().trim()).into((ImageView) helper.getView(R.id.act_guider_info_civ_head_img));
        } else {
            ((ImageView) helper.getView(R.id.act_guider_info_civ_head_img)).setImageResource
                    (R.mipmap.bg_home_item_video_default_img);
        }
        // The popup is built once and cached in the field; the actual share starts in shareAnswer.
        helper.setOnClickListener(R.id.m_iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == sharePopup) {
                    sharePopup = new VideoShareWindow(activity);
                }
                shareAnswer(activity, item);
            }
        });
        // Unlike a throttled click, every tap posts the action, increments the count and opens the
        // detail screen, so fast double taps repeat all three.
        helper.setOnClickListener(R.id.m_iv_play_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.postVideoAction(new UserPrefs(activity).uid.get(), "1", item.getId(), null);
                // 标记自己的模型，UI立即更改
                item.setWatch(item.getWatch() + 1);
                // 通知activity更新
                if (watchListener != null) {
                    // Uses the position at tap time so the listener addresses the row as it now
                    // sits in the adapter.
                    watchListener.onSizeChanged(helper.getLayoutPosition(), item.getWatch());
                }
                Intent videoDetailIntent = new Intent(activity, AnswerVideoDetailsActivity.class);
                videoDetailIntent.putExtra("video_uri", item.getVUrl());
                videoDetailIntent.putExtra("video_user_info", item);
                AppUtils.startActivityWithFade(activity, videoDetailIntent);
            }
        });
        // Duplicate of the play-button sequence for taps on the card frame.
        helper.setOnClickListener(R.id.frameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.postVideoAction(new UserPrefs(activity).uid.get(), "1", item.getId(), null);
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
        });
        // 回答者头像
        helper.setOnClickListener(R.id.m_civ_answer_head_img, new View.OnClickListener() {// 回答者
            @Override
            public void onClick(View v) {
                // Role 1 with the answerer's id opens the answerer's profile.
                Intent intent = new Intent(activity, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", item.getAId());
                AppUtils.startActivityWithFade(activity, intent);
            }
        });
        // Asker avatar and asker name share the same target, role 0 with the asker's id.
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
                // Index order matters: 0 shares, 1 opens the complaint screen with the video id, 2
                // ("取消") just closes the dialog.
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
     * Sends the video id, question video image, answerer nickname and question text to the share
     * screen.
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
