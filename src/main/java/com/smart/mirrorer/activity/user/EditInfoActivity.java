/*
 * Lets the signed-in user view and edit profile fields and replace the head image. onCreate points
 * the inherited mUserInfo at AppGlobals.userInfo and fills the labels from it. Each row click
 * starts an editor activity for a result, and onActivityResult writes the returned value into the
 * matching label. After results with request codes 41 and 42, submitUserInfo reads the whole form
 * back from the labels and posts it; a successful save copies the labels into mUserInfo and
 * broadcasts a refresh event. The head image has its own chain: action sheet, camera or gallery,
 * crop, upload token, upload, then a server call that records the new URL.
 */
package com.smart.mirrorer.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.PersonalBackgroundActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.appbackgound.ShunyuBackGroundActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.NickAndHeadBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppLogger.LogUtil2;
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ActionSheet;
import com.smart.mirrorer.view.CircleImageView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 编辑个人信息
 */

public class EditInfoActivity extends BaseActivity implements ActionSheet.ActionSheetListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Filled by Glide in showUserInfo from the stored URL, and again in updateHeadImgUrl with the
     * URL the server returns.
     */
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    /**
     * Set only when an upload succeeds with a non-empty URL, then passed straight to
     * updateHeadImgUrl.
     */
    private String uploadedHeadUrl;//新的头像
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * Holds the intro text. The user does not type into it here; it is set from mUserInfo or from
     * an EditUserNameActivity result with type "4".
     */
    @BindView(R.id.et_intro)
    TextView et_intro;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_educate)
    TextView tv_educate;
    @BindView(R.id.tv_work)
    TextView tv_work;
    /**
     * Holds the interests text, set from mUserInfo or from an EditUserNameActivity result with
     * type "5", and sent as "interests".
     */
    @BindView(R.id.et_interest)
    TextView et_interest;
    @BindView(R.id.arl_user_sex_age)
    RelativeLayout arlUserSexAge;
    @BindView(R.id.ll_jianjie)
    LinearLayout llJianjie;
    @BindView(R.id.ll_hobby)
    LinearLayout llHobby;

    /**
     * -1 means not yet known, and submitUserInfo leaves out the sex parameter while it stays -1.
     * showUserInfo sets 0 for female, 1 for male and 2 for any other stored value; a sex/age
     * result with no "sex" extra also gives 2.
     */
    private int sex = -1;
    /**
     * Together with birthdaySelected this gates the sex/age row: the editor opens only while at
     * least one of the two is false, and once both are true the click shows a toast instead.
     */
    private boolean sexSelected = false;
    private boolean birthdaySelected = false;


    /**
     * The order matters: views must be bound before showUserInfo touches them, and loadUserInfo
     * must run first because showUserInfo closes the activity when mUserInfo is null. The save
     * button is hidden, though a click on it would still just finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.edit_info));
        tvSave.setVisibility(View.GONE);
        loadUserInfo();
        showUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the reference, not the data, so the setters in postUserInfoUpdate change the same
     * object that AppGlobals.userInfo holds.
     */
    protected void loadUserInfo() {
        mUserInfo = AppGlobals.userInfo;
    }

    /**
     * Each text field is copied only when it is non-empty, so the layout's default text or hint
     * stays for missing values. Nickname, company, birthday, education and work also clear their
     * hint once they have real text.
     */
    public void showUserInfo() {
        if (mUserInfo == null) {
            finish();
        } else {
            if (mUserInfo.getHeadImgUrl() != null) {
                Glide.with(this).load(mUserInfo.getHeadImgUrl()).into(civ_head);
            }

            if (!TextUtils.isEmpty(mUserInfo.getNickName())) {
                tv_user_name.setText(mUserInfo.getNickName());
                tv_user_name.setHint("");
            }

            if (!TextUtils.isEmpty(mUserInfo.getAutograph())) {
                tv_sign.setText(mUserInfo.getAutograph());
            }


            if (!TextUtils.isEmpty(mUserInfo.getInterests())) {
                et_interest.setText(mUserInfo.getInterests());
            }


            if (!TextUtils.isEmpty(mUserInfo.getPosition())) {
                tvPosition.setText(mUserInfo.getPosition());
            }

            if (!TextUtils.isEmpty(mUserInfo.getCompany())) {
                tvCompany.setText(mUserInfo.getCompany());
                tvCompany.setHint("");
            }

            // Maps the stored number to a label and to the sex field. For example, getSex() of 1
            // shows the male text with sex 1 and sexSelected true, while 3 shows an empty label
            // with sex 2 and sexSelected false.
            String sexStr = mUserInfo.getSex() + "";
            if (!TextUtils.isEmpty(sexStr)) {
                if (mUserInfo.getSex() == 0) {
                    tvUserSex.setText(getString(R.string.female_txt));
                    sex = 0;
                    sexSelected = true;
                } else if (mUserInfo.getSex() == 1) {
                    tvUserSex.setText(getString(R.string.male_txt));
                    sexSelected = true;
                    sex = 1;
                } else {
                    tvUserSex.setText("");
                    sex = 2;
                    sexSelected = false;
                    tvUserAge.setHint(getString(R.string.did_not_fill_in));
                }
            }

            // A stored birthday marks that half of the sex/age gate as done; an empty one leaves
            // it open.
            if (!TextUtils.isEmpty(mUserInfo.getBirthday())) {
                tvUserAge.setText(mUserInfo.getBirthday());
                tvUserAge.setHint("");
                birthdaySelected = true;
            } else {
                birthdaySelected = false;
            }


            if (!TextUtils.isEmpty(mUserInfo.getIntro())) {
                et_intro.setText(mUserInfo.getIntro());
            }

            // When empty, the "not filled in" string is set as real text, not as a hint. Education
            // and experience are never sent by submitUserInfo; they change only through their own
            // editors.
            if (!TextUtils.isEmpty(mUserInfo.getEducation())) {
                tv_educate.setText(mUserInfo.getEducation());
                tv_educate.setHint("");
            } else {
                tv_educate.setText(getString(R.string.did_not_fill_in));
            }

            if (!TextUtils.isEmpty(mUserInfo.getExperience())) {
                tv_work.setText(mUserInfo.getExperience());
                tv_work.setHint("");
            } else {
                tv_work.setText(getString(R.string.did_not_fill_in));
            }
        }
    }

    /**
     * Every editor is started for a result. Code 41 is shared by the nickname, signature, intro
     * and hobby editors, which differ only by the "type" extra ("0", "1", "4", "5"). Code 42 is
     * sex and age, 43 is background, and 44 is shared by work ("6") and education ("7").
     * onActivityResult uses the returned "type" to pick the label.
     */
    @OnClick({R.id.tv_back, R.id.tv_save, R.id.iv_back, R.id.arl_head, R.id.arl_user_name, R.id.arl_user_sex_age, R.id.ll_personalground, R.id.arl_work, R.id.arl_educate, R.id.arl_sign, R.id.ll_jianjie, R.id.ll_hobby})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:

                break;
            case R.id.tv_save:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.arl_head://更换头像
                showActionSheet(getString(R.string.take_photo), getString(R.string.chose_from_photos));
                break;
            // The current label is passed as "content" so the editor starts from it. The editor
            // must send back the same "type" value, or onActivityResult updates no label but still
            // saves.
            case R.id.arl_user_name://更换昵称
                Intent intent = new Intent(this, EditUserNameActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("content", tv_user_name.getText().toString());
                startActivityForResult(intent, 41);
                break;
            case R.id.arl_user_sex_age://更换性别年龄
                // The editor opens only while sex or birthday is still unset; once both are set,
                // the user gets the not_update_sex toast instead.
                if (!sexSelected || !birthdaySelected) {
                    startActivityForResult(new Intent(this, EditUserSexAndAgeActivity.class), 42);
                } else {
                    ToastUtils2.showShort(getString(R.string.not_update_sex));
                }
                break;
            case R.id.ll_personalground://更换个人背景
                // Sends the current position and company. The result under code 43 only updates
                // the labels; the server sees them at the next save triggered by a 41 or 42
                // result.
                Intent backgroundIntent = new Intent(this, PersonalBackgroundActivity.class);
                backgroundIntent.putExtra("type", 2);
                backgroundIntent.putExtra("position", tvPosition.getText().toString());
                backgroundIntent.putExtra("company", tvCompany.getText().toString());
                startActivityForResult(backgroundIntent, 43);
                break;
            case R.id.arl_work:
                // Work and education share request code 44 and are told apart by the "type" extra
                // that comes back.
                startActivityForResult(new Intent(this, WorkHistoryActivity.class).putExtra("type", "6"), 44);
                break;
            case R.id.arl_educate:
                startActivityForResult(new Intent(this, EducationalBackgroundActivity.class).putExtra("type", "7"), 44);
                break;
            case R.id.arl_sign://更换签名
                Intent signIntent = new Intent(this, EditUserNameActivity.class);
                signIntent.putExtra("type", "1");
                signIntent.putExtra("content", tv_sign.getText().toString());
                startActivityForResult(signIntent, 41);
                break;
            case R.id.ll_jianjie://更换介绍
                Intent introIntent = new Intent(this, EditUserNameActivity.class);
                introIntent.putExtra("type", "4");
                introIntent.putExtra("content", et_intro.getText().toString());
                startActivityForResult(introIntent, 41);
                break;

            case R.id.ll_hobby://兴趣
                Intent hobbyIntent = new Intent(this, EditUserNameActivity.class);
                hobbyIntent.putExtra("type", "5");
                hobbyIntent.putExtra("content", et_interest.getText().toString());
                startActivityForResult(hobbyIntent, 41);

                break;
        }
    }

    /**
     * Builds the update form from what the labels show now, not from mUserInfo. "uid" is always
     * sent; any other text field is sent only when non-empty, so clearing a field to "" just
     * leaves it out. Sex is sent unless it is still -1.
     */
    private void submitUserInfo() {
        Map<String, String> paramsStringMap = new HashMap<>();
        paramsStringMap.put("uid", mUid);

        String sign = tv_sign.getText().toString();
        if (!TextUtils.isEmpty(sign)) {
            paramsStringMap.put("autograph", sign);
        }

        String introduce = et_intro.getText().toString();
        if (!TextUtils.isEmpty(introduce)) {
            paramsStringMap.put("intro", introduce);
        }

        String nickName = tv_user_name.getText().toString();
        if (!TextUtils.isEmpty(nickName)) {
            paramsStringMap.put("nickName", nickName);
        }

        String position = tvPosition.getText().toString();
        if (!TextUtils.isEmpty(position)) {
            paramsStringMap.put("position", position);
        }

        String company = tvCompany.getText().toString();
        if (!TextUtils.isEmpty(company)) {
            paramsStringMap.put("company", company);
        }
        if (sex != -1) {
            paramsStringMap.put("sex", sex + "");
        }

        String hobby = et_interest.getText().toString();
        if (!TextUtils.isEmpty(hobby)) {
            paramsStringMap.put("interests", hobby + "");
        }


        // The birthday is read from the age label, which holds the birthday string set by
        // showUserInfo or by the sex/age result.
        String age = tvUserAge.getText().toString();
        if (!TextUtils.isEmpty(age)) {
            paramsStringMap.put("birthday", age);
        }


        // The post is asynchronous: the save toast and the mUserInfo update happen later in the
        // callbacks, and nothing here waits for them.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.updateUserUrl)
                .params(paramsStringMap)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    // A plain helper inside the callback, not an override; it only forwards the
                    // cast result to handleSaveResult.
                    public void handleResponse(ResultData2 data, int id) {
                        handleSaveResult(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A socket timeout gets its own toast; every other error shows the generic
                        // save failure.
                        if (e instanceof SocketTimeoutException) {
                            ToastUtils2.showShort(getString(R.string.time_out_txt));
                        } else {
                            ToastUtils2.showShort(getString(R.string.save_failed));
                        }
                    }
                });
    }

    /**
     * Only status 1 counts as success. A null result or any other status shows the failure toast
     * and leaves mUserInfo untouched.
     */
    private void handleSaveResult(ResultData2 data) {
        LogUtil2.error("修改回答者 data = " + data);
        if (data == null) {
            ToastUtils2.showShort(getString(R.string.save_failed));
        } else if (data.getStatus() != 1) {
            ToastUtils2.showShort(getString(R.string.save_failed));
        } else {
            ToastUtils2.showShort(getString(R.string.save_sucess));
            postUserInfoUpdate();
        }
    }

    /**
     * Copies the saved label values into mUserInfo, which is the shared AppGlobals.userInfo
     * object, then posts it with the refresh type so other screens can read the new values.
     * Education and experience are not copied here.
     */
    private void postUserInfoUpdate() {
        EventBusInfo eventBusInfo = new EventBusInfo<>();
        eventBusInfo.setType(EventType.EVENT_TYPE_REFRESH_USER_INFO);
        mUserInfo.setNickName(tv_user_name.getText().toString());
        mUserInfo.setCompany(tvCompany.getText().toString());
        mUserInfo.setPosition(tvPosition.getText().toString());
        mUserInfo.setIntro(et_intro.getText().toString());
        mUserInfo.setAutograph(tv_sign.getText().toString());
        LogUtil2.error("zhangsanurl", "sex_txt===" + sex);
        mUserInfo.setSex(sex);

        // Stores the label text as-is, so an unset birthday becomes an empty string on the user
        // object.
        mUserInfo.setBirthday(tvUserAge.getText().toString());

        mUserInfo.setInterests(et_interest.getText().toString());
        eventBusInfo.setData(mUserInfo);
        BusProvider.getInstance().post(eventBusInfo);
    }

    /**
     * The titles are added in the order given, so "take photo" becomes position 0 and "choose from
     * photos" position 1 in onOtherButtonClick. The activity's theme is set before the sheet is
     * built.
     */
    private void showActionSheet(String... otherButtonTitles) {
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder actionSheetBuilder = ActionSheet.create(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel)).setCancelable(
                        true);

        actionSheetBuilder.addOtherButtons(otherButtonTitles);

        actionSheetBuilder.setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * The background camera is closed first, then the chosen action runs 500 ms later on the app
     * handler. Position 0 goes through the permission check in openCamera; position 1 opens the
     * gallery picker.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int position) {
        //相机关闭
        ShunyuBackGroundActivity.closeCamera();

        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        openCamera();

                        break;
                    case 1:

                        // 选择图片
                        final Intent intent = new Intent(Intent.ACTION_PICK, null);
                        // Limits the pick to images from external storage; the result comes back
                        // under request code 2.
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 2);
                        break;
                }
            }
        }, 500);
    }

    /**
     * Set by openCamera from AppActionUtils.startCameraCapture and checked when request code 1
     * returns. imagePath is filled from the crop result under code 3 and read when uploadHeadImage
     * builds the upload File.
     */
    private File photoFile;//拍照后图片
    private String imagePath;//裁剪后本地保存的地址

    /**
     * Any result except RESULT_CANCELED gets through. The image codes 1, 2 and 3 do not check for
     * RESULT_OK, while 41 to 44 each require it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("onActivityResult f=" + resultCode + requestCode);

        if (resultCode != RESULT_CANCELED) {

            // Crops only if the capture file really exists, so a capture that wrote nothing stops
            // the chain here. The crop result returns under code 3.
            if (requestCode == 1) {
                if (photoFile != null && photoFile.exists()) {
                    // 裁剪框
                    ImagePickerUtil.startClipPicture(this, photoFile.getAbsolutePath(), 3);
                }
            } else if (requestCode == 2 && data != null) {
                //相机打开
                ShunyuBackGroundActivity.openCamera();
                // This gallery branch also reopens the background camera that onOtherButtonClick
                // closed. An empty resolved path means no crop is started.
                String path = ImagePickerUtil.getImagePath(this, data);
                if (!TextUtils.isEmpty(path)) {
                    ImagePickerUtil.startClipPicture(this, path, 3);
                }
            } else if (requestCode == 3 && data != null) {
                //裁剪后图片地址
                imagePath = data.getExtras().getString("imagePath");
                // An empty crop path ends the chain without any network call.
                if (!TextUtils.isEmpty(imagePath)) {

                    uploadHeadImage();
                }
            } else if (requestCode == 41 && resultCode == RESULT_OK) {
                // The returned "type" picks which label to update. An unknown type changes no
                // label, but the save below still runs.
                String valuetype = data.getStringExtra("type");
                String value = data.getStringExtra("content");
                if (valuetype.equals("0")) {//更换昵称
                    tv_user_name.setText(value);

                } else if (valuetype.equals("1")) {//个性签名
                    tv_sign.setText(value);
                } else if (valuetype.equals("4")) {//介绍
                    et_intro.setText(value);
                } else if (valuetype.equals("5")) {//兴趣
                    et_interest.setText(value);
                }
                // Saves the whole form after any code 41 result, including values changed earlier
                // under code 43.
                submitUserInfo();
            } else if (requestCode == 44 && resultCode == RESULT_OK) {
                // Work and education results only update their labels; no save is triggered from
                // this branch.
                String valuetype = data.getStringExtra("type");
                String value = data.getStringExtra("content");
                if (valuetype.equals("6")) {
                    tv_work.setText(value);
                    tv_work.setHint("");
                } else if (valuetype.equals("7")) {
                    tv_educate.setText(value);
                    tv_educate.setHint("");
                }
            } else if (requestCode == 42 && resultCode == RESULT_OK) {
                // Defaults to 2 if the extra is missing. For example, a result with sex 2 leaves
                // the sex label and sexSelected unchanged, but sex is now 2 and is sent by the
                // save below.
                sex = data.getIntExtra("sex", 2);
                String birData = data.getStringExtra("birthday");
                if (sex == 0) {
                    tvUserSex.setText(getString(R.string.female_txt));
                    sexSelected = true;
                } else if (sex == 1) {
                    tvUserSex.setText(getString(R.string.male_txt));
                    sexSelected = true;
                }
                // An empty birthday leaves the label and its half of the gate unchanged.
                if (!TextUtils.isEmpty(birData)) {
                    birthdaySelected = true;
                    tvUserAge.setText(birData);
                }
                // Saves right away with the new sex and birthday.
                submitUserInfo();
            } else if (requestCode == 43 && resultCode == RESULT_OK) {
                // Only the labels change here; the server gets them at the next save triggered by
                // a code 41 or 42 result.
                tvPosition.setText(data.getStringExtra("position"));
                tvCompany.setText(data.getStringExtra("company"));
            }

        }
    }

    /**
     * First asks the server for an upload token using the uid from mSettings. Only when the status
     * is 1 and the token is non-empty does it upload the cropped file, named from mUid, "_head_"
     * and the current milliseconds: uid 42 at time 1000 gives "42_head_1000.jpg". The rest of the
     * work happens in uploadCallback.
     */
    private void uploadHeadImage() {
        //先请求七牛上传凭证
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", mSettings.uid.get()).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<String>) response, id);
                    }

                    public void handleResponse(ResultData2<String> data, int id) {
                        if (data != null && data.getStatus() == 1) {
                            String qiniuToken = data.getData();
                            // The log shows only whether a token arrived, never its value.
                            KLog.e("上传图片 token = " + (TextUtils.isEmpty(qiniuToken) ? "" : "***"));

                            //上传七牛图片
                            if (TextUtils.isEmpty(qiniuToken)) {
                                ToastUtils2.showShort(getString(R.string.image_upload_failed_txt));
                                KLog.e("上传图片 图片上传凭证获取失败");
                            } else {
                                KLog.e("上传图片 mFilePath = " + imagePath);
                                QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(EditInfoActivity.this),
                                        new File(imagePath), uploadCallback, qiniuToken, mUid + "_head_" + System.currentTimeMillis() + ".jpg");
                            }
                        } else {
                            //错误提示
                            KLog.e("获取上传凭证失败");
                            ToastUtils2.showShort(getString(R.string.upload_head_failed));
                        }

                    }

                });
    }

    /**
     * onSuccess with a non-empty URL stores it and sends it to updateHeadImgUrl; an empty URL ends
     * the chain silently. onFail shows the uploader's message as a toast.
     */
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {
            //上传七牛云 准备中
        }

        @Override
        public void onSuccess(String key, String url) {
            KLog.e("上传头像 onSuccess");
            if (!TextUtils.isEmpty(url)) {
                KLog.e("上传头像 onSuccess 有头像");
                uploadedHeadUrl = url;
                //更改头像url到后台
                updateHeadImgUrl(uploadedHeadUrl);
            }

        }

        @Override
        public void onFail(String msg) {
            KLog.e("上传头像 onFail");
            ToastUtils2.showShort(msg);
        }
    };

    /**
     * Records the uploaded URL under the user's id. Success needs a non-null bean, non-null data
     * and status 1. The image then shows the URL the server returned, not the one sent, with the
     * default head as the error image; that URL is stored in settings and the my-center refresh
     * event is posted. Everything else shows the head update failure toast.
     */
    private void updateHeadImgUrl(final String url) {
        OkHttpUtils.post().url(ApiEndpoints.updateHeadImgUrl)
                .addParams("headImgUrl", url)
                .addParams("id", mUid).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((NickAndHeadBean) response, id);
                    }

                    public void handleResponse(NickAndHeadBean nickAndHeadBean, int id) {
                        KLog.e("nickAndHeadBean =  " + nickAndHeadBean);
                        if (nickAndHeadBean != null && nickAndHeadBean.getData() != null && nickAndHeadBean.getStatus() == 1) {
                            Glide.with(EditInfoActivity.this).load(nickAndHeadBean.getData().getHeadImgUrl())
                                    .error(R.drawable.app_default_head_icon)
                                    .into(civ_head);

                            mSettings.headImgUrl.set(nickAndHeadBean.getData().getHeadImgUrl());
                            //提示
                            ToastUtils2.showShort(getString(R.string.update_head_sucess_txt));

                            //通知其他页面
                            BusProvider.getInstance().post(new EventBusInfo<>(EventType.EVENT_TYPE_REFRESH_MY_CENTER_DATA));
                        } else {//提示服务器异常
                            ToastUtils2.showShort(getString(R.string.update_head_fail_txt));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //提示服务器异常
                        ToastUtils2.showShort(getString(R.string.update_head_fail_txt));
                    }

                });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        switch (requestCode) {
            case 2:
                // openCamera() runs again as the @AfterPermissionGranted(2) method and starts the capture.
                break;
        }
    }

    /**
     * Every denial shows the refused toast. The system settings dialog appears only when some
     * permission is permanently denied, since asking again would not show the prompt.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastUtils2.showShort(this, getString(R.string.refused_permission_take_photos));

        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.title_permission)
                    .setRationale(R.string.rationale_refused)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.ok)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Permission request code 2 is separate from activity request code 2 used by the gallery. With
     * camera permission it starts the capture and keeps the file in photoFile. If the permission
     * is permanently denied it shows the settings dialog; otherwise it asks with a rationale, and
     * the library calls this method again after a grant.
     */
    @AfterPermissionGranted(2)
    private void openCamera() {
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            photoFile = AppActionUtils.startCameraCapture(this);
        } else {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(Manifest.permission.CAMERA))) {
                new AppSettingsDialog.Builder(this)
                        .setTitle(R.string.title_permission)
                        .setRationale(R.string.rationale_refused)
                        .setNegativeButton(R.string.cancel)
                        .setPositiveButton(R.string.ok)
                        .build()
                        .show();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.mirrorer_need_to_use_your_camera_permissions), 2, new String[]{Manifest.permission.CAMERA});
            }
        }
    }
}
