/*
 * Shows the counterpart's profile header and offers ways to go on with a chat. The text option
 * returns RESULT_OK to the caller, the video option starts a call, the report option opens
 * ComplainActivity, and tapping the root opens the user's profile. onCreate binds the views
 * through ButterKnife and reads userInfo, askModel, chatItemId and isAnswer from the intent extras
 * before using them. A video call first checks the camera permission and then posts the call
 * parameters to the begin-video endpoint. Only on status 1 does it launch StartCallVideoActivity,
 * with a DataBean built from userInfo and askModel.
 */
package com.smart.mirrorer.activity.conversation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.my.ComplainActivity;
import com.smart.mirrorer.activity.other.StartCallVideoActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ChatRoomModeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.video_cover)
    CircleImageView videoCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_tv_position_and_company)
    TextView mTvPositionAndCompany;
    @BindView(R.id.ll_child_text)
    LinearLayout llChildText;
    @BindView(R.id.ll_child_video)
    LinearLayout llChildVideo;
    @BindView(R.id.ll_child_jubao)
    LinearLayout llChildJubao;
    /**
     * Dereferenced without a check in onCreate, so the intent must supply it.
     */
    UserInfoBean userInfo;
    AskModel askModel;
    /**
     * Sent to the server as recordid when a video call starts; it is 0 when the extra is absent.
     */
    int chatItemId;
    /**
     * When true, the video option is hidden. It is false when the extra is missing.
     */
    boolean isAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_mode);
        // Binding must come before the views below are used, because the @BindView fields stay
        // null until then.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            userInfo = getIntent().getExtras().getParcelable("userInfo");
            askModel = getIntent().getExtras().getParcelable("askModel");
            chatItemId = getIntent().getExtras().getInt("chatItemId");
            isAnswer = getIntent().getExtras().getBoolean("isAnswer");
        }
        //回答者不显示视频通话
        llChildVideo.setVisibility(isAnswer?View.GONE:View.VISIBLE);
        Glide.with(MyApp.getInstance().getApplicationContext()).load(userInfo.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into(videoCover);
        tvName.setText(userInfo.getNickName());
        // Builds the subtitle. Position P and company C give "P · C", a company C alone gives " ·
        // C" with a leading separator, and neither gives an empty line.
        StringBuilder positionAndCompany = new StringBuilder();
        positionAndCompany.append("");
        if (!TextUtils.isEmpty(userInfo.getPosition())) {
            positionAndCompany.append(userInfo.getPosition());
        }
        if (!TextUtils.isEmpty(userInfo.getCompany())) {
            positionAndCompany.append(" · " + userInfo.getCompany());
        }
        mTvPositionAndCompany.setText(positionAndCompany);
    }

    @OnClick({R.id.iv_back, R.id.ll_child_text, R.id.ll_child_video, R.id.ll_child_jubao, R.id.ll_child_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_child_text:
                // Text mode is chosen by returning RESULT_OK, which leaves the caller to open the
                // text chat.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_child_video:
                // ClickThrottle500ms.allowClick gates the video option, so a rejected tap starts
                // no request.
                if(ClickThrottle500ms.allowClick())
                    requestVideoCall();
                break;
            case R.id.ll_child_jubao:
                Intent complainIntent = new Intent(this, ComplainActivity.class);
                // ComplainActivity gets the counterpart id as a string under buid, while the
                // profile screen below gets it under keyUseUid in the type getId returns.
                complainIntent.putExtra("buid", String.valueOf(userInfo.getId()));
                startActivity(complainIntent);
                break;
            case R.id.ll_child_root:
                if(ClickThrottle500ms.allowClick()){
                    Intent intent = new Intent(this, UserInfomationActivity.class);
                    intent.putExtra("keyUseUid", userInfo.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    //=========================   请求视频通话  ==============================

    private void requestVideoCall() {
        // 查询是否有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            Toast.makeText(this, getString(R.string.please_open_camera_permissions), Toast.LENGTH_SHORT).show();

            // Without camera permission no request is sent. The user sees a toast, then the
            // EasyPermissions rationale and prompt under request code 2.
            EasyPermissions.requestPermissions(this, getString(R.string.mirrorer_need_to_use_your_camera_permissions),
                    2, Manifest.permission.CAMERA);

        } else {
            //通知服务器请求回调， 并且拨打视频
            Map<String, String> params = new HashMap<>();
            // The current user (mUid from BaseActivity) is the caller and the counterpart is the
            // callee. The location fields are fixed at 0 and questionsType at 1.
            params.put("qId", mUid);
            params.put("questionid", "" + askModel.getId());
            params.put("aId", "" + userInfo.getId());
            params.put("questionsType", "1");
            params.put("charge", "" + userInfo.getCharge());
            params.put("locationlat", "0");
            params.put("locationlng", "0");
            params.put("recordid", "" + chatItemId);

            // The whole map is added with params(). askModel must be non-null here.
            PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.beginVideoUrl);
            builder.params(params);
            builder.build().execute(new SimpleCallback() {
                public void onResponse(Object response, int id) {
                    handleResult((ResultData2) response, id);
                }

                public void handleResult(ResultData2 reason, int id) {
                    // Only status 1 moves on to the call screen. Otherwise the server's msg is
                    // shown, or a fixed failure text when no result arrived.
                    if (reason != null && reason.getStatus() == 1) {
                        ToastUtils2.showShort(getString(R.string.launch_video_sucessed));
                        LogUtil2.info("videolivemessage", "_____________发起视频成功");
                        startCallVideo();

                    } else {
                        ToastUtils2.showShort(reason != null ? reason.getMsg() : getString(R.string.launch_video_failed));
                        LogUtil2.info("videolivemessage", "_____________发起视频失败");
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil2.info("videolivemessage", "_____________发起视频失败");
                    ToastUtils2.showShort(getString(R.string.launch_video_failed));
                }
            });
        }
    }

    /**
     * Packs the counterpart's name, avatar and id with the question's video id into the DataBean
     * that is passed under the key userinfo, with answer set to false. askModel.getVideo() must be
     * non-null here.
     */
    private void startCallVideo() {
        Intent intent = new Intent(this, StartCallVideoActivity.class);
        CallVideoCommingBean.DataBean dataBean = new CallVideoCommingBean.DataBean();
        dataBean.setNickName(userInfo.getNickName());
        dataBean.setHeadImgUrl(userInfo.getHeadImgUrl());
        dataBean.setUid(userInfo.getId());
        dataBean.setVid(askModel.getVideo().getId());
        dataBean.setAnswer(false);

        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", dataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
