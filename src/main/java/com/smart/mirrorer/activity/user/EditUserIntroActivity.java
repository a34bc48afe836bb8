/*
 * Lets the user edit three profile texts on one screen (intro, position and company) and saves
 * them to the server. initData reads the shared user info, fills the three EditTexts and keeps a
 * live "length/max" counter under each one. The save click posts all three values with the user id
 * in one request. If the response has status 1, the shared user object is updated in place, a
 * refresh event is posted on the bus and the screen closes. Any other outcome shows a toast and
 * leaves the screen open.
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
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

public class EditUserIntroActivity extends BaseActivity {


    /**
     * Copy of BaseActivity.mUserInfo taken in initData. The methods below work on mUserInfo
     * itself.
     */
    private UserInfoBean userInfo;
    /**
     * These limits appear only as the number after the slash in each counter, for example
     * "37/100".
     */
    private static final int MAX_INTRO_LENGTH = 100;
    private static final int MAX_POSITION_LENGTH = 5;
    /**
     * Used for the company field shown in et_school.
     */
    private static final int MAX_SCHOOL_LENGTH = 20;

    @BindView(R.id.m_ll_root_view)
    AutoLinearLayout m_ll_root_view;

    @BindView(R.id.et_intro)
    EditText et_intro;

    @BindView(R.id.tv_intro_length)
    TextView tv_intro_length;

    @BindView(R.id.et_position)
    EditText et_position;



    @BindView(R.id.tv_position_length)
    TextView tv_position_length;

    /**
     * Holds the company text: it is filled from the company value and saved as company.
     */
    @BindView(R.id.et_school)
    EditText et_school;

    @BindView(R.id.tv_school_length)
    TextView tv_school_length;

    /**
     * Created in initData, and only when user info exists.
     */
    private KeyboardUtil keyboardHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_intro);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * ButterKnife.bind must have run first, because this method writes into the bound views.
     */
    protected void initData() {

        getIntent();
        // mUserInfo is replaced with the app-wide instance, so the edits made in publishUpdate
        // land on that same object.
        mUserInfo = AppGlobals.userInfo;
        userInfo = BaseActivity.mUserInfo;
        // Without a user there is nothing to edit, so the screen closes before any view is filled
        // or any listener is added.
        if(mUserInfo == null){
            finish();
        }else{
            AppLogger.LogUtil2.error(" 个人信息 mUserInfo = " + mUserInfo);
            keyboardHelper = new KeyboardUtil(EditUserIntroActivity.this);//实例化键盘帮助类
            // Starts as "0" because an empty or null intro has no length to read. An intro of
            // "Hello" gives "5/100".
            String introLength = "0";
            if(!TextUtils.isEmpty(mUserInfo.getIntro())){
                introLength = String.valueOf(mUserInfo.getIntro().length());
            }
            et_intro.setText(mUserInfo.getIntro());
            tv_intro_length.setText(introLength+"/"+MAX_INTRO_LENGTH);
            // afterTextChanged recounts the whole field each time, so typing, deleting and pasting
            // all keep the counter exact. The other two callbacks are required by the interface
            // and do nothing.
            et_intro.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String currentText = et_intro.getText().toString();
                    currentText = currentText.length() + "/" + MAX_INTRO_LENGTH;
                    tv_intro_length.setText(currentText);
                }
            });
            //---------职位-----------
            String positionLength = "0";
            if(!TextUtils.isEmpty(mUserInfo.getPosition())){
                positionLength = String.valueOf(mUserInfo.getPosition().length());
            }
            et_position.setText(mUserInfo.getPosition());
            tv_position_length.setText(positionLength + "/" + MAX_POSITION_LENGTH);
            et_position.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String currentText = et_position.getText().toString();
                    currentText = currentText.length() + "/" + MAX_POSITION_LENGTH;
                    tv_position_length.setText(currentText);
                }
            });

            //---------公司-------------
            String companyLength = "0";
            if(!TextUtils.isEmpty(mUserInfo.getCompany())){
                companyLength = String.valueOf(mUserInfo.getCompany().length());
            }
            // The company value goes into et_school and is counted against MAX_SCHOOL_LENGTH; a
            // 12-character company shows "12/20".
            et_school.setText(mUserInfo.getCompany());
            tv_school_length.setText(companyLength + "/" + MAX_SCHOOL_LENGTH);
            et_school.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String currentText = et_school.getText().toString();
                    currentText = currentText.length() + "/" + MAX_SCHOOL_LENGTH;
                    tv_school_length.setText(currentText);
                }
            });
        }
    }

    /**
     * A tap on the root layout hides the soft keyboard, back closes without saving, and save sends
     * the request.
     */
    @OnClick({R.id.m_iv_back,R.id.tv_save, R.id.m_ll_root_view})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.et_position:

                keyboardHelper.forceShowKeyboard(et_position);
                et_position.setCursorVisible(true);
                break;
            case R.id.m_ll_root_view:
                keyboardHelper.forceHideKeyboardView(m_ll_root_view);

                break;
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_save:

                submitIntro();
                break;
        }
    }

    private void submitIntro() {

        // The loading dialog is closed in both onResponse and onError.
        showLoadDialog();
        // All three fields go in one form post with the user id, so a save always rewrites intro,
        // position and company together, including unchanged ones.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .addParams("id", mUid)
                .addParams("intro", et_intro.getText().toString())
                .addParams("position", et_position.getText().toString())
                .addParams("company", et_school.getText().toString())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2 data, int id) {
                        dismissLoadDialog();
                        handleSaveResult(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadDialog();
                        // A timeout gets its own message; every other failure shares the generic
                        // one.
                        if(e instanceof SocketTimeoutException){
                            ToastUtils2.showShort("访问超时");
                        }else{
                            ToastUtils2.showShort("修改失败,请稍后再试");
                        }
                    }
                });
    }
    /**
     * A null body and any status other than 1 both count as failure. Only status 1 publishes the
     * update.
     */
    private void handleSaveResult(ResultData2 data){
        // ----------------------处理返回数据
        AppLogger.LogUtil2.error("修改回答者 data = "+data);
        if(data == null){
            ToastUtils2.showShort("修改失败,请稍后再试");
        }else if(data.getStatus()!= 1){
            ToastUtils2.showShort("修改失败,请稍后再试");
        }else{
            ToastUtils2.showShort("修改成功");
            publishUpdate();
        }
    }
    /**
     * Reached only after the server reports status 1. The local user object is changed to match
     * what was sent, subscribers of EVENT_TYPE_REFRESH_USER_INFO receive that object, and the
     * screen closes.
     */
    private void publishUpdate(){
        //发送数据
        EventBusInfo eventBusInfo = new EventBusInfo();
        eventBusInfo.setType(EventType.EVENT_TYPE_REFRESH_USER_INFO);
        // The values are read from the fields again at this moment. They match what was posted
        // unless the fields were edited while the request ran.
        mUserInfo.setIntro(et_intro.getText().toString());
        mUserInfo.setPosition(et_position.getText().toString());
        mUserInfo.setCompany(et_school.getText().toString());
        eventBusInfo.setData(mUserInfo);
        BusProvider.getInstance().post(eventBusInfo);
        finish();
    }

}
