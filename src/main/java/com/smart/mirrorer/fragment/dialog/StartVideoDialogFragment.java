/*
 * Shows a bottom sheet with a single button that starts a video call. newInstance stores the nick
 * name, head image URL, vid, answerer flag and answerer uid in the arguments, and onCreate copies
 * them into fields. setupDialog inflates the layout and opens the sheet fully expanded. Tapping
 * the button checks the camera permission first; once it is granted it shows the host's loading
 * dialog, POSTs the vid and current uid, and on status 1 launches StartCallActivity with the
 * stored values as extras.
 */
package com.smart.mirrorer.fragment.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.StartCallActivity;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class StartVideoDialogFragment extends BottomSheetDialogFragment {

    private View rootView;
    private Context context;
    private TextView startVideoButton;

    private String nickName;
    private String headUrl;
    private String vid;
    private boolean isAnswerer;
    private String answererUid;

    public static StartVideoDialogFragment newInstance(String nickName, String headUrl, String vid,
                                                       boolean isAnswerer, String answererUid) {
        StartVideoDialogFragment fragment = new StartVideoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nickName", nickName);
        bundle.putString("vid", vid);
        bundle.putString("headUrl", headUrl);
        bundle.putBoolean("isAnswerer", isAnswerer);
        bundle.putString("answererUid", answererUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nickName = getArguments().getString("nickName");
            headUrl = getArguments().getString("headUrl");
            vid = getArguments().getString("vid");
            isAnswerer = getArguments().getBoolean("isAnswerer");
            answererUid = getArguments().getString("answererUid");
        }
        // context is the host activity and is later cast to Activity and BaseActivity, so the host
        // must be a BaseActivity for the button to work.
        context = getActivity();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (Build.VERSION.SDK_INT >= 19) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        rootView = View.inflate(getContext(), R.layout.start_video_dialog, null);
        initViews();
        dialog.setContentView(rootView);
        // rootView has a parent only after setContentView, so this lookup must follow that call.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Opens the sheet fully expanded instead of at its peek height, and dismisses the fragment
        // once the user drags it hidden.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setHideable(true);
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    private void initViews(){
        startVideoButton = (TextView) rootView.findViewById(R.id.m_tv_start_video);
        startVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the camera permission the sheet stays open and asks for it with request
                // code 2, so the user can tap again once it is granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "请开启相机权限", Toast.LENGTH_SHORT).show();
                    EasyPermissions.requestPermissions((Activity)context, "瞬语需要使用您的照相权限",
                            2, Manifest.permission.CAMERA);
                } else {
                    LogUtil2.error("devurl", "相机打开");
                    // The sheet is dismissed right after the request is sent, so the response is
                    // handled after it is gone, through the context field captured in onCreate.
                    requestStartVideo();
                    dismiss();
                }
            }
        });
    }

    /**
     * 请求发起视频请求
     */
    private void requestStartVideo() {
        ((BaseActivity)context).showLoadDialog();
        // The loading dialog shown just above is closed on both the response path and the error
        // path.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.videoNoticeUrl)
                .addParams("vid", vid)
                .addParams("uid", ((BaseActivity)context).mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int id) {
                        handleResult((ResultData2)o, id);
                    }

                    public void handleResult(ResultData2 resultData, int id) {
                        ((BaseActivity)context).dismissLoadDialog();
                        // The loading dialog is closed before the result is judged, so it is gone
                        // on success and on failure alike.
                        handleStartVideoResult(resultData);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity)context).dismissLoadDialog();
                    }
                });
    }

    private void handleStartVideoResult(ResultData2 resultData) {
        // Only status 1 counts; data is not checked here. A null result or any other status shows
        // the retry toast and opens no call.
        if (resultData != null && resultData.getStatus() == 1) {
            ToastUtils2.showShort("发起视频成功");
            startCallActivity();
        } else {
            ToastUtils2.showShort("发起视频失败,请稍后再试");
        }
    }

    private void startCallActivity() {
        String nick = nickName;
        String head = headUrl;
        // Builds the call screen intent from the argument values; the be-call extra is false on
        // this path.
        Intent callIntent = new Intent(context, StartCallActivity.class);
        callIntent.putExtra("nick", nick);
        callIntent.putExtra("vid", vid);
        callIntent.putExtra("head", head);
        callIntent.putExtra("Aid", answererUid);
        callIntent.putExtra("isAnswerer", isAnswerer);
        callIntent.putExtra("intent_key_is_be_call", false);
        context.startActivity(callIntent);
    }
}
