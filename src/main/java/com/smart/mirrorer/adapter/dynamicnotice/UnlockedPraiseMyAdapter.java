/*
 * Binds the current user's own activity entries to list rows, choosing caption and visible widgets
 * by the entry's six-digit code. Captions join an actor name with a format string filled with "我的"
 * or "我", styled in two parts. A gold icon shows only for type "3", whatever the code. The
 * add-follow button shows for code 020002 when isFollow is 0. Tapping it shows a loading dialog
 * and posts a follow request for the logged-in user. On success the button is hidden, the entry is
 * marked followed and an EventBusInfo carrying 69 is posted. Tapping play fetches the video record
 * and opens the detail screen.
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
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMy;
import com.smart.mirrorer.greendao.entry.dynamic.UnlockedAndPraiseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的动态
 */
public class UnlockedPraiseMyAdapter extends BaseQuickAdapter<DynamicForMy> {
    /**
     * Used as the Intent context, for mUid in the video lookup, and for the loading dialog around
     * follow requests.
     */
    private BaseActivity activity;
    /**
     * Shared by all rows; each code branch, including the final else, overwrites it before the
     * caption is built.
     */
    private String actionSuffix = "";//操作的文案
    /**
     * Filled by String.format: with "我的" this gives "解锁了我的问题", and with "" it gives "解锁了问题".
     */
    private String unlockedFormat = "解锁了%s问题";//解锁了***问题
    private String praiseFormat = "赞了%s问题";//赞了***问题
    private String commentFormat = "评论了%s问题";
    private String followFormat = "关注了%s";

    public UnlockedPraiseMyAdapter(BaseActivity activity, List<DynamicForMy> data) {
        super(R.layout.item_unlocked_and_praise_my, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicForMy item) {
        // Declared final so the click listeners below can capture it.
        final UnlockedAndPraiseInfo info = item.getData();
        AppLogger.error("my type=" + item.getType() + ",info=" + info);

        // Nothing is bound for this row when the entry carries no info.
        if (info == null) return;
        // Time is formatted by DateUtil.formatRelativeTime with pattern "MM/dd". The gold icon
        // depends on type, not on code.
        helper.setText(R.id.m_tv_question, info.getContent())
                .setText(R.id.m_tv_time, DateUtil.formatRelativeTime(item.getTime(), "MM/dd"))
                .setVisible(R.id.m_iv_gold, "3".equals(item.getType()));
        // Starts empty; only the code branches set it, so an unmatched code leaves the name part
        // blank.
        String askName = "";
        // Each pair of codes shares one branch, with the same text and widgets.
        if ("040004".equals(item.getCode())||
                "040005".equals(item.getCode())){
            askName = TextUtils.isEmpty(info.getNickName()) ? info.getUnickName() : info.getNickName();
            actionSuffix = String.format(unlockedFormat, "我的");
            helper.setVisible(R.id.m_rl_play_video, true);
            helper.setVisible(R.id.m_iv_add_focus, false);
            // An empty answer-video image gets the default drawable; otherwise Glide loads the
            // answer image, or the question image if that is empty.
            if (TextUtils.isEmpty(info.getAVideoImg())){
                ((ImageView)helper.getView(R.id.m_iv_head_img_answer)).
                        setImageResource(R.mipmap.bg_home_item_video_default_img);
            }else {
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(info.getaVideoImg()) ? info.getqVideoImg(): info.getaVideoImg())
                        .into((ImageView)helper.getView(R.id.m_iv_head_img_answer));
            }
        } else if ("030004".equals(item.getCode())||
                "030005".equals(item.getCode())) {
            askName = TextUtils.isEmpty(info.getNickName()) ? info.getUnickName() : info.getNickName();
            actionSuffix = String.format(commentFormat, "我的");
            helper.setVisible(R.id.m_rl_play_video, true);
            helper.setVisible(R.id.m_iv_add_focus, false);
            if (TextUtils.isEmpty(info.getAVideoImg())){
                ((ImageView)helper.getView(R.id.m_iv_head_img_answer)).
                        setImageResource(R.mipmap.bg_home_item_video_default_img);
            }else {
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(info.getaVideoImg()) ? info.getqVideoImg(): info.getaVideoImg())
                        .into((ImageView)helper.getView(R.id.m_iv_head_img_answer));
            }
        } else if ("020002".equals(item.getCode())) {
            askName = TextUtils.isEmpty(info.getNickName()) ? info.getUnickName() : info.getNickName();
            actionSuffix = String.format(followFormat, "我");
            helper.setVisible(R.id.m_rl_play_video, false);
            // The follow button appears only when isFollow is 0; every other branch hides it.
            helper.setVisible(R.id.m_iv_add_focus, info.getIsFollow() == 0);
        } else if ("010004".equals(item.getCode())||
                "010005".equals(item.getCode())) {
            askName = TextUtils.isEmpty(info.getNickName()) ? info.getUnickName() : info.getNickName();
            actionSuffix = String.format(praiseFormat, "我的");
            helper.setVisible(R.id.m_rl_play_video, true);
            helper.setVisible(R.id.m_iv_add_focus, false);
            if (TextUtils.isEmpty(info.getAVideoImg())){
                ((ImageView)helper.getView(R.id.m_iv_head_img_answer)).
                        setImageResource(R.mipmap.bg_home_item_video_default_img);
            }else {
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(info.getaVideoImg()) ? info.getqVideoImg(): info.getaVideoImg())
                        .into((ImageView)helper.getView(R.id.m_iv_head_img_answer));
            }
        }else if ("010001".equals(item.getCode())){
            // Here the user is the actor: askName is "我" and praiseFormat filled with "" gives
            // "赞了问题", so the caption reads "我赞了问题".
            askName = "我";
            actionSuffix = String.format(praiseFormat, "");
            helper.setVisible(R.id.m_rl_play_video, true);
            helper.setVisible(R.id.m_iv_add_focus, false);
            if (TextUtils.isEmpty(info.getAVideoImg())){
                ((ImageView)helper.getView(R.id.m_iv_head_img_answer)).
                        setImageResource(R.mipmap.bg_home_item_video_default_img);
            }else {
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(info.getaVideoImg()) ? info.getqVideoImg(): info.getaVideoImg())
                        .into((ImageView)helper.getView(R.id.m_iv_head_img_answer));
            }
        } else {
            // Clears the suffix so text left by the previous row's bind does not carry over; with
            // askName also empty, the caption is blank.
            actionSuffix = "";
        }

        // Example: askName of 2 characters plus "赞了我的问题" (6 characters) gives name span [0,2) and
        // suffix spans [2,8).
        SpannableString spannableString = new SpannableString(askName + actionSuffix);
        if (!TextUtils.isEmpty(askName)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ff383232")), //字体颜色
                    0, askName.length(), //[,)左闭右开
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //不包括该区间的前后边界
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
        // Unlike the name text, the avatar has no fallback URL: only uImg is loaded.
        Glide.with(mContext)
                .load(info.getUImg())
                .into((ImageView) helper.getView(R.id.m_civ_head_img));
        // The holder is passed on so the follow result can hide the button in this exact row.
        helper.setOnClickListener(R.id.m_iv_add_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser(info, helper);
            }
        });
        // uid must be a decimal integer string, or Integer.parseInt throws NumberFormatException
        // on tap.
        helper.setOnClickListener(R.id.m_civ_head_img, new View.OnClickListener() {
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
                // There is no click throttle here, so each tap sends its own lookup request.
                openAnswerVideo(info);
            }
        });
    }

    /**
     * Posts the video id and the current user's mUid to the find-video endpoint and opens the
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
                        // A null response or null data ends the callback with no screen opened.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        Intent intent = new Intent(activity, AnswerVideoDetailsActivity.class);
                        intent.putExtra("video_uri", response.getData().getVUrl());
                        intent.putExtra("video_user_info", response.getData());
                        AppUtils.startActivityWithFade(activity, intent);
                    }
                });
    }

    /**
     * Shows the loading dialog before the request; both the response path and the error path
     * dismiss it.
     */
    private void followUser(final UnlockedAndPraiseInfo info, final BaseViewHolder helper) {
        activity.showLoadDialog();
        AppLogger.error("关注接口 buid = " + info.getUid()+",uid = "+ MyApp.getUserManager().loginInfo.getUid());
        // The follower id comes from the user manager's login info, not activity.mUid; the entry's
        // uid, turned into a string, is the user to follow.
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", MyApp.getUserManager().loginInfo.getUid())
                .addParams("buid", "" + info.getUid())
                .build()
                .execute(new SimpleCallback<ResultData2>() {
                    @Override
                    public void onResponse(ResultData2 result, int id) {
                        handleFollowResponse(result, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        activity.dismissLoadDialog();
                        ToastUtils2.showShort("关注失败");
                        AppLogger.error("关注 onError");
                    }

                    // Dismisses the dialog first, so it closes whatever the result turns out to
                    // be.
                    public void handleFollowResponse(ResultData2 result, int id) {
                        activity.dismissLoadDialog();
                        applyFollowResult(result, info, helper);
                    }
                });
    }

    /**
     * Counts as success only when the result and its data are non-null and status equals 1.
     */
    private void applyFollowResult(ResultData2 result, UnlockedAndPraiseInfo info,
                                   BaseViewHolder helper) {
        if (result != null && result.getData() != null && result.getStatus() == 1) {
            ToastUtils2.showShort("关注成功");
            helper.setVisible(R.id.m_iv_add_focus, false);
            // Marks the entry followed, so a later bind with this same info object keeps the
            // button hidden through the isFollow == 0 check.
            info.setIsFollow(1);
            // Posts an EventBusInfo carrying 69 on the default EventBus after a successful follow.
            EventBus.getDefault().post(new EventBusInfo<>(69));
        } else if (result != null) {
            ToastUtils2.showShort(result.getMsg());
        }
    }
}
