/*
 * Collects a new user's nickname, avatar and sex during registration and submits them in one
 * request. The avatar flows from an action sheet choice (camera after a permission check, or the
 * gallery) through the crop step in onActivityResult, then an upload token request, then
 * QiniuUploader.uploadFile, whose callback stores the server path in mCardUrl. The flags isHeadOk,
 * isNameOk and isSexOk are shared by the text watcher, the radio listener and the upload callback,
 * and each of these enables the submit button only when all three are true. A successful commit
 * saves the returned profile into mSettings and hands off to JobBackGroundActivity.
 */
package com.smart.mirrorer.base.goin2app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.NickAndHeadBean;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ActionSheet;
import com.smart.mirrorer.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class NewUserInfoRegisterActivity extends BaseActivity implements View.OnClickListener
        , ActionSheet.ActionSheetListener, EasyPermissions.PermissionCallbacks {
    /**
     * Static handle to the live activity; set in onCreate and set back to null in onDestroy.
     */
    public static NewUserInfoRegisterActivity instance;
    private String nick;
    @BindView(R.id.m_iv_head_img)
    CircleImageView mIvHeadImg;
    @BindView(R.id.m_et_input_username)
    EditText mEtInputUsername;
    @BindView(R.id.m_iv_clear_name)
    ImageView mIvClearName;
    @BindView(R.id.login_commit_btn)
    TextView loginCommitBtn;
    @BindView(R.id.m_ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    /**
     * Readiness flags for the three required inputs. isSexOk starts false and only the radio
     * listener sets it, so a prefilled name and avatar still need a sex choice before submit is
     * enabled.
     */
    private boolean isHeadOk;
    private boolean isNameOk;
    private boolean isSexOk = false;
    private KeyboardUtil keyboardService;
    /**
     * Maximum nickname length in characters, enforced inside the text watcher.
     */
    private int NAME_LENGTH = 16;
    /**
     * Local path of the cropped image, read from the request code 3 result and uploaded once a
     * token arrives.
     */
    private String mFilePath;
    /**
     * Avatar reference posted as headImgUrl: the "headurl" extra at first, replaced by the server
     * file path after a successful upload.
     */
    private String mCardUrl;
    /**
     * Sex code posted on commit: 1 for male, 0 for female, and 2 until a radio button is checked.
     */
    private int sex = 2;
    private String mName;
    /**
     * Camera output file kept from onPermission; the request code 1 result crops it only if it
     * exists.
     */
    private File pictureOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_userinfo_layout);
        instance = this;
        ButterKnife.bind(this);
        // Both extras are optional; initData prefills the form only when both are non-empty.
        if (getIntent() != null) {
            mCardUrl = getIntent().getStringExtra("headurl");
            nick = getIntent().getStringExtra("nick");
        }
        // Order matters: initData creates keyboardService, which initEvent uses, and it sets the
        // prefilled name before the text watcher is attached.
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        keyboardService = new KeyboardUtil(this);
        // With only one of the two extras present, nothing is prefilled and both flags stay false.
        if (!TextUtils.isEmpty(mCardUrl) && !TextUtils.isEmpty(nick)) {
            Glide.with(this).load(mCardUrl).into(mIvHeadImg);
            mEtInputUsername.setText(nick);
            isHeadOk=true;
            isNameOk=true;
        }
    }

    private void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    private void initEvent() {
        // The button starts disabled even after a prefill, because isSexOk is still false.
        setIntoBtnEnable(false);
        keyboardService.showDelayed(mEtInputUsername);

        mEtInputUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so it also hides the clear icon.
                isNameOk = !TextUtils.isEmpty(s.toString().trim());
                mIvClearName.setVisibility(isNameOk ? View.VISIBLE : View.GONE);
                setIntoBtnEnable(isHeadOk && isNameOk && isSexOk);

                mName = mEtInputUsername.getText().toString().trim();
                // For example, 20 typed characters are cut to the first 16 of the trimmed text;
                // setText runs this watcher again, and that pass finds 16 or fewer characters, so
                // it stops there.
                if (s.length() > NAME_LENGTH) {

                    mEtInputUsername.setText(mName.
                            substring(0, Math.min(NAME_LENGTH, mName.length())));
                    // Puts the cursor after the last character of the shortened text.
                    mEtInputUsername.setSelection(mEtInputUsername.getText().length());
                }
            }
        });
        //RadioGroup监听
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id leaves sex unchanged, yet isSexOk still becomes true below.
                switch (checkedId) {
                    case R.id.rb_male: {
                        sex = 1;
                    }
                    break;
                    case R.id.rb_female: {
                        sex = 0;
                    }
                    break;
                }
                isSexOk = true;
                setIntoBtnEnable(isHeadOk && isNameOk && isSexOk);
            }
        });
    }

    /**
     * Button indexes passed to onOtherButtonClick follow the order of btnTexts; touching outside
     * the sheet dismisses it.
     */
    void showActionSheet(String... btnTexts) {
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消").setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(btnTexts);
        builder.setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        // The background camera is closed first, and the chosen action runs 500 ms later on the
        // app handler. Index 0 is the first title from getImgByCameraAndStorage (camera), index 1
        // the second (gallery).
        ShunyuBackGroundActivity.closeCamera();

        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        onPermission();
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        // Request code 2 is handled as the gallery result in onActivityResult.
                        startActivityForResult(intent, 2);
                        break;
                }
            }
        }, 500);
    }

    @AfterPermissionGranted(2)
    private void onPermission() {
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            pictureOut = AppActionUtils.startCameraCapture((Activity) this);
        } else if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(new String[]{Manifest.permission.CAMERA}))) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.title_permission)
                    .setRationale(R.string.rationale_refused).setNegativeButton(R.string.cancel).setPositiveButton(R.string.ok).build().show();
        } else {
            EasyPermissions.requestPermissions(this, "瞬语需要使用您的照相权限", 2, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.error("上传图片 requestCode = " + requestCode + ", data = " + data + ", resultCode = " + resultCode);
        // Results are handled by request code: 1 for camera, 2 for gallery, 3 for crop. Camera and
        // gallery both feed the cropper with code 3, and only the crop result starts an upload.
        // The gallery branch also reopens the background camera, pairing with closeCamera in
        // onOtherButtonClick.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 1) {
                //拍照返回
                if (pictureOut != null && pictureOut.exists()) {

                    ImagePickerUtil.startClipPicture(this, pictureOut.getAbsolutePath(), 3);
                }
            } else if (requestCode == 2 && data != null) {
                //从相册返回
                ShunyuBackGroundActivity.openCamera();
                String imagePath = ImagePickerUtil.getImagePath(this, data);

                if (!TextUtils.isEmpty(imagePath)) {
                    ImagePickerUtil.startClipPicture(this, imagePath, 3);
                }
            } else if (requestCode == 3 && data != null) {
                //图片裁剪返回
                mFilePath = data.getExtras().getString("imagePath");
                LogUtil2.error("上传图片 mFilePath = " + mFilePath);
                // An empty crop path stops here, so no token is requested.
                if (!TextUtils.isEmpty(mFilePath)) {
                    getUploadToken();
                }
            }
        }
    }

    /**
     * 获取图片上传凭证(token)
     */
    private void getUploadToken() {
        // A status of 1 with a non-empty token starts the upload under a second loading dialog,
        // which the upload callback dismisses. Any other outcome shows a failure toast and leaves
        // the avatar state unchanged.
        showLoadDialog();
        OkHttpUtils.post()
                .url(ApiEndpoints.qiniuTokenUrl).
                addParams("uid", mSettings.userId.get()).
                build().execute(new SimpleCallback<ResultData2<String>>() {
            @Override
            public void onResponse(ResultData2<String> response, int id) {
                dismissLoadDialog();
                if (response != null && response.getStatus() == 1) {

                    String token = response.getData();
                    LogUtil2.error("上传图片 token = " + (TextUtils.isEmpty(token) ? "empty" : "***"));
                    if (TextUtils.isEmpty(token)) {
                        ToastUtils2.showShort("图片上传凭证获取失败");
                        LogUtil2.error("上传图片 图片上传凭证获取失败");
                        return;
                    }
                    LogUtil2.error("上传图片 mFilePath = " + mFilePath);
                    showLoadDialog();
                    // The remote file name is mUid, "_head_", the current milliseconds and ".jpg";
                    // for example, uid 42 at 123 ms gives 42_head_123.jpg.
                    QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(NewUserInfoRegisterActivity.this), new File(mFilePath), mUploadCallBack, token
                            , mUid + "_head_" + System.currentTimeMillis() + ".jpg");
                } else {
                    LogUtil2.error("获取上传凭证失败");
                    ToastUtils2.showShort("上传头像失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadDialog();
                ToastUtils2.showShort("上传头像失败");
            }
        });
    }

    /**
     * 上传图片
     */
    private QiniuUploader.UploadCallback mUploadCallBack = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {
            LogUtil2.error("上传图片 mUploadCallBack  onPrepare");
        }

        // imageUrl only refreshes the displayed avatar, while serverFilePath is stored in mCardUrl
        // and posted on commit. An empty serverFilePath clears isHeadOk, which disables submit
        // even if an earlier upload had succeeded.
        @Override
        public void onSuccess(String imageUrl, String serverFilePath) {
            dismissLoadDialog();
            LogUtil2.error("上传图片 serverFilePath = " + serverFilePath);
            if(!TextUtils.isEmpty(imageUrl)) {
                Glide.with(NewUserInfoRegisterActivity.this).load(imageUrl)
                        .error(R.drawable.app_default_head_icon)
                        .into(mIvHeadImg);
            }

            if (!TextUtils.isEmpty(serverFilePath)) {
                mCardUrl = serverFilePath;
                LogUtil2.error("上传图片 mCardUrl = " + mCardUrl);
                isHeadOk = true;
            } else {
                isHeadOk = false;
            }
            setIntoBtnEnable(isHeadOk && isNameOk && isSexOk);
        }

        @Override
        public void onFail(String msg) {
            // A failure keeps the previous mCardUrl and isHeadOk, so an avatar from an earlier
            // upload stays usable.
            dismissLoadDialog();
            LogUtil2.error("上传图片 失败");
            ToastUtils2.showShort(msg);
        }
    };

    /**
     * The update is posted to MyApp's handler rather than applied directly, so successive calls
     * take effect in the order they were posted.
     */
    private void setIntoBtnEnable(final boolean isok) {
        MyApp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                loginCommitBtn.setEnabled(isok);
                loginCommitBtn.setTextColor(isok ? getResources().getColor(R.color.colorPrimary)
                        : getResources().getColor(R.color.text_black_30alpha));
            }
        });

    }

    /**
     * Disables the button before posting, which blocks repeat taps. Each failure path re-enables
     * it, while success leaves it disabled and leaves the screen. picstep is always sent as "1".
     */
    private void commitNickHeadAndSex() {
        com.socks.library.KLog.e("zhangsan", "mUid===" + mUid);
        com.socks.library.KLog.e("zhangsan", "name===" + mEtInputUsername.getText().toString().trim());
        com.socks.library.KLog.e("zhangsan", "headImgUrl===" + mCardUrl);
        com.socks.library.KLog.e("zhangsan", "picstep===" + "1");
        com.socks.library.KLog.e("zhangsan", "sex===" + sex);

        setUnEnableCommit();

        OkHttpUtils.post().url(ApiEndpoints.updateHeadImgUrl)
                .addParams("nickName", mEtInputUsername.getText().toString().trim())
                .addParams("headImgUrl", mCardUrl)
                .addParams("id", mUid)
                .addParams("picstep", "1")
                .addParams("sex", sex + "")
                .build().execute(new SimpleCallback<NickAndHeadBean>() {
            @Override
            public void onResponse(NickAndHeadBean response, int id) {
                com.socks.library.KLog.e("zhangsan", "ffffff");

                // A null body, null data or any status other than 1 counts as failure.
                if (response == null || response.getData() == null || response.getStatus() != 1) {
                    com.socks.library.KLog.e("zhangsan", "头像提交失败");
                    ToastUtils2.showShort("昵称、头像和性别提交失败,请稍后再试");
                    setEnableCommit();
                    return;
                }
                com.socks.library.KLog.e("zhangsan", "头像提交成功返回的步数===" + response.getData().getSteps());
                // Stores the values the server returned rather than the local inputs, and sets
                // registerStep to 11 before leaving.
                mSettings.headImgUrl.set(response.getData().getHeadImgUrl());
                mSettings.nickName.set(response.getData().getNickName());
                mSettings.sex.set(response.getData().getSex());
                ToastUtils2.showShort("昵称、头像和性别提交成功");
                mSettings.registerStep.set(11);

                afterHeadAndNameDone();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                com.socks.library.KLog.e("zhangsan", "头像提交失败");
                ToastUtils2.showShort("昵称、头像和性别提交失败,请稍后再试");
                setEnableCommit();
            }
        });
    }

    private void setEnableCommit() {
        setIntoBtnEnable(true);
    }

    private void setUnEnableCommit() {
        setIntoBtnEnable(false);
    }


    /**
     * 头像和昵称提交完毕
     */
    private void afterHeadAndNameDone() {
        // Hands off to JobBackGroundActivity through processCleanIntent, then finishes this
        // screen.
        processCleanIntent(JobBackGroundActivity.class);
        finish();
    }

    @OnClick({R.id.m_ll_root_view, R.id.login_commit_btn, R.id.m_iv_head_img, R.id.m_iv_clear_name})
    @Override
    public void onClick(View v) {
        // Tapping the root view hides the keyboard. Tapping the avatar hides it before the picker
        // sheet opens. The clear icon empties the name, and the watcher then sets isNameOk to
        // false and disables submit.
        switch (v.getId()) {
            case R.id.m_ll_root_view:
                keyboardService.hideDelayed(mEtInputUsername);
                break;
            case R.id.login_commit_btn:
                commitNickHeadAndSex();
                break;
            case R.id.m_iv_head_img:
                keyboardService.hideKeyboard(v);
                getImgByCameraAndStorage();
                break;
            case R.id.m_iv_clear_name:
                mEtInputUsername.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it no longer points at the destroyed activity.
        instance = null;
    }

    void getImgByCameraAndStorage() {
        showActionSheet(
                "相机", "从相册选择");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 2:
                // onPermission() runs again as the @AfterPermissionGranted(2) method and starts the capture.
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The toast appears for any denial; the settings dialog is added only when the denial is
        // permanent.
        ToastUtils2.showShort(this, "您拒绝了拍照权限，将不能使用拍照功能!");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle(R.string.title_permission)
                    .setRationale(R.string.rationale_refused).setNegativeButton(R.string.cancel).setPositiveButton(R.string.ok).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what triggers onPermissionsGranted, onPermissionsDenied and the
        // @AfterPermissionGranted(2) rerun of onPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
