/*
 * Bottom popup with a single button that starts a video call from a chat message. Tapping the
 * button posts vid and the current user's uid to the video notice endpoint and dismisses the
 * popup, and the activity shows its loading dialog while the request runs. On a response with
 * status 1, a success toast appears and StartCallActivity opens as the calling side, carrying the
 * nickname and avatar from the MsgInfo plus vid, aid and isAnswerer. Any other response shows a
 * failure toast, and a network error only closes the loading dialog. show dims the activity to
 * alpha 0.5, and the dismiss listener restores it.
 */
package com.smart.mirrorer.view.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.StartCallActivity;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppLogger.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class StartVideoPopup extends PopupWindow {
    /**
     * Supplies mUid for the request and is used again after the response arrives, to close the
     * loading dialog and launch the call screen.
     */
    private BaseActivity activity;

    private boolean isAnswerer;

    private String vid;

    private String aid;

    private MsgInfo msgInfo;

    public StartVideoPopup(final BaseActivity activity, MsgInfo msgInfo, String vid, boolean isAnswerer, String aid) {
        super(activity);
        this.aid = aid;
        this.isAnswerer = isAnswerer;
        this.vid = vid;
        this.msgInfo = msgInfo;
        this.activity = activity;
        View contentView = AppUtils.inflate(R.layout.popupwindow_msg_start_video);

        View start_video = contentView.findViewById(R.id.m_tv_start_video);
        start_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed right after the request is queued, not when it completes,
                // so the response handlers act on the activity rather than on the popup.
                startVideoCall(StartVideoPopup.this.vid);
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        //设置弹窗背景
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    private void startVideoCall(String vid) {
        LogUtil2.error("INVITE_CALL_FROM_IM params vid = " + vid + ",uid = " +activity. mUid);
        activity. showLoadDialog();
        OkHttpUtils.post().url(ApiEndpoints.videoNoticeUrl)
                .addParams("vid", vid)
                .addParams("uid", activity. mUid)
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2 response, int id) {
                // The loading dialog is closed before the result is examined, so it is gone
                // whether the call starts or the failure toast appears.
                activity. dismissLoadDialog();
                handleResult(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                activity. dismissLoadDialog();
            }
        });
    }

    private void handleResult(ResultData2 response) {
        // Only status 1 counts as success. For example, status 0 or a null response both end in
        // the failure toast, and no screen is opened.
        if (response == null || response.getStatus() != 1) {
            ToastUtils2.showShort("发起视频失败,请稍后再试");
        } else {
            ToastUtils2.showShort("发起视频成功");
            startCallActivity();
        }
    }

    private void startCallActivity() {
        LogUtil2.error("debugurl","msgstartVideoPopupWindow 调用 StartCallActivity");
        String mNickName = msgInfo.getNickName();
        String headImgUrl = msgInfo.getHeadImgUrl();
        Intent intent = new Intent(activity, StartCallActivity.class);
        intent.putExtra("nick", mNickName);
        intent.putExtra("vid", vid);
        intent.putExtra("head", headImgUrl);
        intent.putExtra("Aid", aid);
        intent.putExtra("isAnswerer", isAnswerer);
        // The value false marks this side as the caller rather than the party being called.
        intent.putExtra("intent_key_is_be_call", false);//主动呼叫
        activity.startActivity(intent);
    }

    public void show(View parent) {
        // The y offset lifts the popup by the navigation bar height, so it sits above the system
        // navigation bar instead of being covered by it.
        showAtLocation(parent, Gravity.BOTTOM, 0, AppActionUtils.getNavigationBarHeight((Context) activity));
        update();

        WindowManager.LayoutParams lp =  activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
