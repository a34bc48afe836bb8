/*
 * Edits the user's signature text and saves it to the server. initView fills the field from the
 * shared user object and keeps a length counter in step with the text. onClick hides or shows the
 * keyboard, closes the screen, or starts submitSign. submitSign posts the user id and the text,
 * and handleResult turns the reply into a toast. Only on status 1 does postUpdateEvent copy the
 * text into the user object, broadcast a refresh event and finish.
 */
package com.smart.mirrorer.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

public class EditUserSignActivity extends BaseActivity {
    @BindView(R.id.m_tv_name_length)
    TextView mTvNameLength;
    @BindView(R.id.m_ll_root_view)
    AutoLinearLayout m_ll_root_view;
    @BindView(R.id.m_et_name)
    EditText mEtName;
    /**
     * Used here only to build the counter text; nothing in this class stops input beyond it.
     */
    private static final int MAX_LENGTH  = 20;
    private KeyboardUtil keyboardHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_sign);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        getIntent();
        mUserInfo = AppGlobals.userInfo;

        // Without the shared user object there is nothing to edit, so the screen closes before the
        // keyboard helper or the watcher is set up.
        if (null == mUserInfo) {
            finish();
            return;
        }
        LogUtil2.error(" 个人信息 mUserInfo = " + mUserInfo);
        keyboardHelper = new KeyboardUtil(this);
        mEtName.setText(mUserInfo.getAutograph());
        // The cursor stays hidden until the field or its row is tapped in onClick.
        mEtName.setCursorVisible(false);
        // A null or empty signature counts as 0; for example, "hello" shows "5/20".
        String lengthStr = TextUtils.isEmpty(mUserInfo.getAutograph()) ? "0" : String.valueOf(mUserInfo.getAutograph().length());
        mTvNameLength.setText(lengthStr + "/"+MAX_LENGTH);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is rebuilt from the field after every edit, so pasted and deleted text
                // are both reflected.
                mTvNameLength.setText(mEtName.getText().toString().length() + "/"+MAX_LENGTH);
            }
        });
    }


    @OnClick({R.id.m_iv_back, R.id.tv_save, R.id.m_et_name, R.id.m_rl_name, R.id.m_ll_root_view})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.m_ll_root_view:
                keyboardHelper.forceHideKeyboardView(m_ll_root_view);
                break;
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_save:
                submitSign();
                break;
            // Tapping either the field or its surrounding row shows the keyboard and reveals the
            // cursor.
            case R.id.m_et_name:
            case R.id.m_rl_name:
                keyboardHelper.forceShowKeyboard(mEtName);
                mEtName.setCursorVisible(true);
                break;
        }
    }

    /**
     * 修改签名
     */
    private void submitSign() {

        // The whole current text is sent as autograph, together with mUid as id; the reply is
        // handed to handleResult.
        OkHttpUtils.post().url(ApiEndpoints.updateUserUrl)
                .addParams("id", mUid)
                .addParams("autograph", mEtName.getText().toString())
                .build().execute(new SimpleCallback<ResultData2>() {
            @Override
            public void onResponse(ResultData2 response, int id) {
                handleResult(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A timeout gets its own message, and every other failure shows the generic retry
                // message.
                if (e instanceof SocketTimeoutException)
                    ToastUtils2.showShort("访问超时");//timeout
                else
                    ToastUtils2.showShort("修改失败,请稍后再试");
            }
        });
    }


    private void handleResult(ResultData2 resultData2) {
        LogUtil2.error("修改回答者 data = " + resultData2);
        // A null reply and any status other than 1 both count as failure and leave the user object
        // untouched.
        if (null == resultData2)
            ToastUtils2.showShort("修改失败,请稍后再试");
        else
            switch (resultData2.getStatus()) {
                case 1: //success
                    ToastUtils2.showShort("修改成功");
                    postUpdateEvent();

                    break;
                default:
                    ToastUtils2.showShort("修改失败,请稍后再试");
                    break;
            }
    }

    private void postUpdateEvent() {
        EventBusInfo info = new EventBusInfo();
        info.setType(EventType.EVENT_TYPE_REFRESH_USER_INFO);
        // The user object is updated before it is attached, so subscribers to the refresh event
        // see the new signature; finish comes last, after the post.
        mUserInfo.setAutograph(mEtName.getText().toString());
        info.setData(mUserInfo);
        BusProvider.getInstance().post(info);
        finish();
    }

}
