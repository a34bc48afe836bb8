/*
 * Identity-verification screen where the user picks an ID image, uploads it and registers its URL
 * with the server. Tapping the add area opens an ActionSheet. The chosen option launches the
 * camera (request 1) or the gallery picker (request 2), and both lead to the crop screen (request
 * 3), whose returned path sets imagePath and hasImage. Save is refused until hasImage is set.
 * After that, uploadCardImage fetches an upload token, QiniuUploader sends the file, and
 * uploadCallback's onSuccess stores the server path in cardUrl and calls submitCard. A successful
 * submit posts EVENT_TYPE_COMMIT_CERTIFIED on EventBus and closes the screen.
 */
package com.smart.mirrorer.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CaptureFileUtil;
import com.smart.mirrorer.util.ImagePickerUtil;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ActionSheet;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PlusVActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and cleared by the matching
     * unbind.
     */
    @BindView(R.id.m_tv_title)
    TextView m_tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_identity)
    ImageView mIvHeadImg;

    /**
     * 是否上传图片成功
     */
    private boolean uploadSucceeded;
    /**
     * 是否选择图片
     */
    private boolean hasImage;
    /**
     * 用户手机上的文件
     */
    private File photoFile;
    /**
     * 选择完的图片的路径
     */
    private String imagePath;
    /**
     * Set only by a successful upload; submitCard sends it as the card parameter.
     */
    private String cardUrl;//上传后的证件图片的URL

    /**
     * 图片上传后的回调
     */
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {

        @Override
        public void onPrepare() {
            LogUtil2.error("上传图片 mUploadCallBack  onPrepare");
        }

        // The local file is previewed first. Only a non-empty server path counts as success and
        // triggers submitCard; an empty one leaves uploadSucceeded false and shows no message.
        @Override
        public void onSuccess(String localFilePath, String serverFilePath) {
            dismissLoadDialog();
            LogUtil2.error("上传图片 serverFilePath = " + serverFilePath);
            if (!TextUtils.isEmpty(localFilePath)) {
                Glide.with(MyApp.getInstance().getApplicationContext()).load(localFilePath).error(R.drawable.app_default_head_icon).into(mIvHeadImg);
            }
            if (!TextUtils.isEmpty(serverFilePath)) {
                cardUrl = serverFilePath;
                LogUtil2.error("上传图片 mCardUrl = " + cardUrl);
                uploadSucceeded = true;
                submitCard();
            } else {
                uploadSucceeded = false;
            }
        }

        // The toast text is the file name string the uploader passes in.
        @Override
        public void onFail(String fileName) {
            dismissLoadDialog();
            LogUtil2.error("上传图片 失败");
            ToastUtils2.showShort(fileName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_v);
        // Binding must follow setContentView so the ids can be found, and initViews relies on the
        // bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        //标题
        m_tv_title.setText(getString(R.string.identity_authentication));
        // The save label is hidden by default in the shared title bar layout, so it is tinted and
        // made visible here.
        tv_save.setTextColor(getResources().getColor(R.color.timepicker_toolbar_bg));
        tv_save.setVisibility(View.VISIBLE);
    }

    /**
     * 监听
     */
    @OnClick({R.id.m_iv_back, R.id.tv_save, R.id.rl_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back://返回
                finish();
                break;
            case R.id.tv_save://保存
                // Without a cropped image, a save tap only shows a prompt and nothing is uploaded.
                if (!hasImage) {
                    ToastUtils2.showShort(getString(R.string.chose_phone));
                    break;
                }
                uploadCardImage();
                break;
            case R.id.rl_add://添加图片
                showActionSheet(getString(R.string.take_phone), getString(R.string.chose_from_photos));
                break;
        }
    }

    /**
     * 选择拍照或从相册选择
     *
     * @param client
     */
    public void showActionSheet(String... client) {
        setTheme(R.style.ActionSheetStyleIOS7);
        // Titles become button indexes in the order given, so the take-photo option is index 0 and
        // the album option is index 1 in onOtherButtonClick.
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel)).setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(client);
        builder.setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        // 先关闭后台相机，稍后再拍照或取图
        ShunyuBackGroundActivity.closeCamera();
        // index is final so the delayed runnable can read it. Request codes 1 and 2 used below are
        // the values onActivityResult switches on.
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        //1.拍摄
                        photoFile = CaptureFileUtil.createFile(ImagePickerUtil.createImageFileName());
                        ImagePickerUtil.startCamera(PlusVActivity.this, 1, photoFile);
                        LogUtil2.error("上传图片 拍照 pictureOut = " + photoFile);
                        break;
                    case 1:
                        // 2.从相册获得
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Request code 2 marks a gallery result, whose intent must carry the
                        // picked image.
                        startActivityForResult(intent, 2);
                        LogUtil2.error("取图");
                        break;
                }
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.error("上传图片 requestCode = " + requestCode + ", data = " + data + ", resultCode = " + resultCode);
        // A cancelled result from any of the three requests returns early, leaving imagePath and
        // hasImage as they were.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else {
            if (requestCode == 1) {
                // The crop screen opens only if the camera actually wrote the file.
                if (photoFile != null && photoFile.exists()) {
                    ImagePickerUtil.startClipPicture(this, photoFile.getAbsolutePath(), 3);
                }
            } else if (requestCode == 2 && data != null) {
                ShunyuBackGroundActivity.openCamera();
                String path = ImagePickerUtil.getImagePath(this, data);
                if (!TextUtils.isEmpty(path)) {
                    ImagePickerUtil.startClipPicture(this, path, 3);
                }
            } else if (requestCode == 3 && data != null) {
                // The crop screen returns the final path under the "imagePath" extra. That path is
                // both previewed now and uploaded later.
                String path = data.getExtras().getString("imagePath");
                imagePath = path;
                Glide.with(MyApp.getInstance().getApplicationContext()).load(Uri.fromFile(new File(path)).toString()).error(R.drawable.app_default_head_icon).into(mIvHeadImg);
                LogUtil2.error("上传图片 mFilePath = " + imagePath);
                // hasImage becomes true only for a non-empty path, which is what unlocks the save
                // tap.
                if (!TextUtils.isEmpty(imagePath)) {
                    hasImage = true;
                }
            }
        }
    }

    /**
     * 1.从服务器获取上传所需的token
     */
    private void uploadCardImage() {
        // This dialog closes when the token reply arrives. A second dialog is opened for the
        // upload and closed by uploadCallback.
        showLoadDialog();
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", mSettings.uid.getValue())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The response is cast to ResultData2<String>. A status of 1 means the
                        // data field holds the upload token.
                        this.handleTokenResponse((ResultData2<String>) response, id);
                    }

                    public void handleTokenResponse(ResultData2<String> response, int id) {
                        dismissLoadDialog();
                        if (response != null && response.getStatus() == 1) {
                            String token = response.getData();
                            LogUtil2.error("上传图片 token 已获取");
                            if (TextUtils.isEmpty(token)) {
                                ToastUtils2.showShort(getString(R.string.image_upload_failed_txt));
                                LogUtil2.error("上传图片 图片上传凭证获取失败");
                            } else {
                                //2.进行图片上传
                                LogUtil2.error("上传图片 mFilePath = " + imagePath);
                                showLoadDialog();
                                // The object key is the uid, "_card_", the current milliseconds
                                // and ".jpg". For example, uid 42 at 123 ms gives
                                // "42_card_123.jpg", so repeated uploads get distinct keys.
                                QiniuUploader.uploadFile(
                                        MyApp.getUploadManagerFrom(PlusVActivity.this),
                                        new File(imagePath),
                                        uploadCallback,
                                        token,
                                        mUid + "_card_" + System.currentTimeMillis() + ".jpg"
                                );
                            }
                        } else {
                            LogUtil2.error("获取上传凭证失败");
                            // A null reply and a non-1 status both show the same upload-failed
                            // message.
                            ToastUtils2.showShort(getString(R.string.upload_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadDialog();
                        ToastUtils2.showShort(getString(R.string.upload_failed));
                    }
                });
    }

    /**
     * Called only from uploadCallback.onSuccess after cardUrl is set. A reply status of 1 counts
     * as success.
     */
    private void submitCard() {
        OkHttpUtils.post().url(ApiEndpoints.addCardUrl)
                .addParams("card", cardUrl)
                .addParams("uid", mUid)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        this.handleSubmitResponse((NickAndHeadBean) response, id);
                    }

                    public void handleSubmitResponse(NickAndHeadBean nickAndHeadBean, int id) {
                        LogUtil2.error("nickAndHeadBean =  " + nickAndHeadBean);
                        if (nickAndHeadBean != null && nickAndHeadBean.getStatus() == 1) {
                            ToastUtils2.showShort(getString(R.string.sbmit_sucess));
                            // The event is posted before finish so other screens can react to the
                            // new certification request.
                            EventBus.getDefault().post(new EventBusInfo<>(EventType.EVENT_TYPE_COMMIT_CERTIFIED));
                            finish();
                        } else {
                            ToastUtils2.showShort(getString(R.string.sumit_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows the same message as a rejected reply, and the
                        // screen stays open.
                        ToastUtils2.showShort(getString(R.string.sumit_failed));
                    }
                });
    }
}
