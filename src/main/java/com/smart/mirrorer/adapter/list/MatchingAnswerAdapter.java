/*
 * Binds UserInfoBean items into the matching-answer row, each with a two-minute countdown that
 * survives rebinding. deadlines keeps an absolute end time per bean, created on first bind, so a
 * later bind resumes the remaining time instead of restarting. The running timer sits in a keyed
 * tag on the countdown view and is cancelled by the next bind of that view, which also makes the
 * row visible again before starting. Only the appoint icon is shown, and tapping it runs
 * startChat. startChat may fetch the user's NIM info once, then opens ChatRoomActivity and posts a
 * conversation event.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.ChatRoomActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.other.CallInfoBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.entry.homeitem.ToAnswer;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//等待推送
public class MatchingAnswerAdapter extends BaseQuickAdapter<UserInfoBean> {

    private List<UserInfoBean> users;
    private String question;
    private Activity activity;
    /**
     * Lookups use UserInfoBean's equals and hashCode, so beans equal under them share one
     * deadline. Nothing in this class removes entries.
     */
    private Map<UserInfoBean, Long> deadlines = new HashMap<>();

    public MatchingAnswerAdapter(Activity activity, List<UserInfoBean> list, String question) {
        super(R.layout.item_matching_answer, list);
        this.activity = activity;
        users = list;
        this.question = question;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserInfoBean bean) {
        final TextView nameTv = (TextView) helper.getView(R.id.m_tv_name);
        TextView scoreTv = (TextView) helper.getView(R.id.m_tv_score);
        TextView countTv = (TextView) helper.getView(R.id.m_tv_count);
        TextView companyTv = (TextView) helper.getView(R.id.m_tv_position_and_company);
        ImageView callIcon = (ImageView) helper.getView(R.id.m_iv_call_icon);
        ImageView appointIcon = (ImageView) helper.getView(R.id.m_iv_appoint_icon);
        TextView price = (TextView) helper.getView(R.id.m_tv_answer_price);
        final TextView countdown=(TextView)helper.getView(R.id.m_ask_matching_countdown);
        // Each item gets one two-minute deadline (2 * 60 * 1000 = 120000 ms); a bind cancels the
        // view's previous timer and starts one for the time left, ticking once a second.
        Object oldTimer = countdown.getTag(R.id.m_ask_matching_countdown);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        // A recycled view may have been hidden by an earlier timer's onFinish, so it is shown
        // again before binding this item.
        helper.getConvertView().setVisibility(View.VISIBLE);
        Long end = deadlines.get(bean);
        // On first bind the deadline is now + 120000 ms. For example, a bean first bound at t = 0
        // and rebound at t = 45000 gets a 75000 ms timer, and its first tick shows about "01:14".
        if (end == null) {
            end = System.currentTimeMillis() + 2 * 60 * 1000;
            deadlines.put(bean, end);
        }
        // Once the deadline has passed, the duration is zero or negative, and CountDownTimer.start
        // calls onFinish at once, hiding the row.
        CountDownTimer timer = new CountDownTimer(end - System.currentTimeMillis(), 1 * 1000) {
            @Override
            public void onTick(long l) {
                // Same flooring as the tick formatting: 65 seconds left shows "01:05", and 9
                // seconds shows "00:09".
                long second = l / 1000;
                if (second >= 60) {
                    long sec = second - 60;
                    if (sec < 10) {
                        countdown.setText("01:0" + sec);
                    } else {
                        countdown.setText("01:" + sec);
                    }
                } else {
                    if (second >= 10) {
                        countdown.setText("00:" + second);
                    } else {
                        countdown.setText("00:0" + second);
                    }
                }
            }

            @Override
            public void onFinish() {
                helper.getConvertView().setVisibility(View.GONE);
            }
        }.start();
        // setTag with a key requires a resource id as the key. The view's own id satisfies that
        // and keeps this tag apart from the unkeyed tag.
        countdown.setTag(R.id.m_ask_matching_countdown, timer);
        final CircleImageView headImg = (CircleImageView) helper.getView(R.id.m_civ_head_img);

        Glide.with(activity).load(bean.getHeadImgUrl()).into(headImg);
        nameTv.setText(bean.getNickName());
        scoreTv.setText("" + bean.getStar());
        countTv.setText(bean.getAnswer() + "答");
        String pos = bean.getPosition();
        String com = bean.getCompany();
        // Company is only shown when position is non-empty, joined as "position@company".
        companyTv.setText(TextUtils.isEmpty(pos) ? "" : (pos + "@" + com));
        // A charge of 0 shows the free label; otherwise the charge is formatted through
        // tutor_minute_price.
        price.setText(bean.getCharge() == 0 ? "免费" : AppUtils.getFormattedString(R.string.tutor_minute_price, new Object[]{"" + bean.getCharge()}));


        // Each tap calls startChat directly, with no click throttle.
        appointIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startChat(bean);
            }
        });


        // The call icon is always hidden here, whatever the data.
        callIcon.setVisibility(View.GONE);
        appointIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 开始一个聊天
     */
    private void startChat(UserInfoBean userInfo) {
        // The first pass allows one fetch of the NIM user info.
        startChat(userInfo, false);
    }

    /**
     * The fetched flag stops recursion. After one fetch attempt, whether it succeeds, fails or
     * throws, the second pass goes straight to opening the chat or showing the toast, so each tap
     * triggers at most one remote fetch.
     */
    private void startChat(final UserInfoBean userInfo, boolean fetched) {
        // The NIM user info is read for the conversation's headIconUid. If it is missing or has no
        // avatar, a fetch is requested and the local lookup is done again once it completes.
        ConversationInfo toConsersion = userInfo.getConversationInfo();
        // getConversationInfo must return a conversation. Its headIconUid is the NIM account
        // looked up locally.
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(toConsersion.getHeadIconUid());
        // A fetch is made when the local info is missing or has an empty avatar.
        if (!fetched && (info == null || TextUtils.isEmpty(info.getAvatar()))) {
            List<String> acc = new ArrayList<>();
            acc.add(toConsersion.getHeadIconUid());
            // All three outcomes re-enter with fetched = true, so the flow continues whatever the
            // fetch returns.
            NIMClient.getService(UserService.class).fetchUserInfo(acc).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    startChat(userInfo, true);
                }

                @Override
                public void onFailed(int code) {
                    startChat(userInfo, true);
                }

                @Override
                public void onException(Throwable exception) {
                    startChat(userInfo, true);
                }
            });
            return;
        }
        // If the info is still null after the fetch, only the re-login toast is shown and no
        // screen opens. If info exists but the avatar is empty, the chat still opens.
        if (info == null) {
            ToastUtils2.showWithDuration(activity, "请重新登录", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(activity, ChatRoomActivity.class);
            MsgInfo msgInfo = new MsgInfo();
            msgInfo.setAccount(toConsersion.getHeadIconUid());
            msgInfo.setHeadImgUrl(info.getAvatar());
            msgInfo.setVideoId(toConsersion.getVid());
            // In this branch info is non-null, so the nickname comes from info.getName().
            msgInfo.setNickName(info == null ? toConsersion.getNickname() : info.getName());
            intent.putExtra("msg_user_info", msgInfo);
            // The action type is set before posting event 92, so subscribers receive the
            // conversation with actionType 1.
            toConsersion.setActionType(1);
            EventBus.getDefault().post(new EventBusInfo<>(92, toConsersion));
            // Alongside the MsgInfo, the intent carries 101 under "to_chat_room_from_key" and true
            // under "is_ask".
            intent.putExtra("to_chat_room_from_key", 101);
            intent.putExtra("is_ask",true);
            AppUtils.startActivityWithFade(activity, intent);
        }
    }

    /**
     * 网络请求立即通话接口
     *
     * @param answer 要通话的人
     */
    private void requestAnswer(final ToAnswer answer) {
        ((BaseActivity) activity).showLoadDialog();
        // The activity casts require a BaseActivity host.
        KLog.e("toAnswer " + answer);
        KLog.e("url " + ApiEndpoints.immediatelyUrl);
        KLog.e("id = " + answer.getData().getVid());
        KLog.e("aId = " + answer.getData().getId());
        // POSTs the video id as "id" and the answerer's id as "aId".
        OkHttpUtils.post()
                .url(ApiEndpoints.immediatelyUrl)
                .addParams("id", "" + answer.getData().getVid())
                .addParams("aId", answer.getData().getId())
                .build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object respon, int id) {
                        handleResponse((ResultData2) respon, id);
                    }

                    public void handleResponse(ResultData2 respone, int id) {
                        ((BaseActivity) activity).dismissLoadDialog();
                        KLog.e("立即通话 respone = " + respone);
                        // A status of 1 is only logged.
                        if (respone != null && (respone.getStatus() == 1)) {
                            KLog.e("等待推送13,启动直播  AskMatchingAdapter" + DateUtils.formatNow());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The load dialog is dismissed on error too, then a failure toast is
                        // shown.
                        super.onError(call, e, id);
                        ((BaseActivity) activity).dismissLoadDialog();
                        ToastUtils2.showShort("通话失败,稍后再试");
                    }
                });
    }

    /**
     * 跳转到用户资料界面
     */
    private void openUserProfile(ToAnswer answer) {
        // Opens the profile with role 1. The answerer id is parsed to an int, so a non-numeric id
        // throws NumberFormatException.
        Intent intent = new Intent(activity, UserInfomationActivity.class);
        intent.putExtra("role", 1);
        intent.putExtra("keyUseUid", Integer.parseInt(answer.getData().getId()));
        AppUtils.startActivityWithFade(activity, intent);
    }

    /**
     * 组装通话参数并结束当前界面
     */
    private void startCall(ToAnswer answer) {
        // Copies avatar, nickname, target id, video id and the adapter's question into a
        // CallInfoBean.
        CallInfoBean callInfo = new CallInfoBean();
        callInfo.setHeadImgUrl(answer.getData().getHeadImgUrl());
        callInfo.setNickName(answer.getData().getNickName());
        callInfo.setTargetId(answer.getData().getId());
        callInfo.setOid("" + "");
        callInfo.setQuestion(question);
        callInfo.setVideoId(answer.getData().getVid());
        // The JSON is built with Gson and written only to the log.
        String otherInfoJsonString = new Gson().toJson(callInfo, CallInfoBean.class);
        KLog.e("通话参数 otherInfoJsonString = " + otherInfoJsonString);
        // Closes the host activity after the call parameters are logged.
        activity.finish();


    }

}
