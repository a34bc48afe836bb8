/*
 * Lets the user pick an identity image with the camera or the gallery, crop it, upload it and
 * submit its remote address. Clicking add opens an action sheet. The chosen option starts the
 * camera (request 1) or the picker (request 2), and either result goes to the crop screen (request
 * 3), whose returned path sets filePath and hasChosenImage. Save runs only once hasChosenImage is
 * true: it fetches an upload token, uploads filePath through QiniuUploader, and uploadCallback
 * stores the returned url in cardUrl and calls submitCard. A successful submit posts a certified
 * event and shows a tip dialog whose button closes the screen.
 */
package com.smart.mirrorer.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.smart.mirrorer.view.RoundImageView2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：身份认证界面
 */
public class PlusVNewActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_identity)
    RoundImageView2 mIvHeadImg;

    /**
     * Target file for the camera shot. It is created in onOtherButtonClick and checked for
     * existence when request 1 returns.
     */
    private File cameraImageFile;
    /**
     * Local path of the cropped image returned under request 3. uploadCardImage reads it when
     * building the file to upload.
     */
    private String filePath;
    /**
     * Set only when request 3 returns a non-empty path. The save click is refused while it is
     * false.
     */
    private boolean hasChosenImage = false;
    /**
     * Remote url from a successful upload, sent as the card parameter by submitCard.
     */
    private String cardUrl;
    /**
     * True after an upload that returned a non-empty url, false after one that returned an empty
     * url.
     */
    private boolean cardUploaded;

    /**
     * Receives the result of the upload started in uploadCardImage. Both onSuccess and onFail
     * dismiss the loading dialog that was shown just before the upload.
     */
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {
            LogUtil2.error("上传图片" + " mUploadCallBack  onPrepare");
        }

        @Override
        public void onSuccess(String localUrl, String url) {
            dismissLoadDialog();
            LogUtil2.error("上传图片" + " serverFilePath = " + url);
            // Shows the local copy in the image view. A failed load falls back to the default head
            // icon.
            if (!TextUtils.isEmpty(localUrl)) {
                Glide.with(MyApp.getInstance().getApplicationContext()).load(localUrl)
                        .error(R.drawable.app_default_head_icon)
                        .into(mIvHeadImg);
            }

            // Only a non-empty remote url leads to submitCard. An empty one ends the flow with no
            // submit and no message.
            if (!TextUtils.isEmpty(url)) {
                cardUrl = url;

                LogUtil2.error("上传图片" + " mCardUrl = " + cardUrl);
                cardUploaded = true;
                //后台保存数据
                submitCard();
            } else {
                cardUploaded = false;
            }
        }

        @Override
        public void onFail(String error) {
            dismissLoadDialog();
            LogUtil2.error("上传图片" + " 失败");
            ToastUtils2.showShort(error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_vnew);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.identity_authentication));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.save));
    }

    /**
     * One handler serves all three clickable views wired by the binding class, which are told
     * apart by id.
     */
    @OnClick({R.id.tv_save, R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Save needs a cropped image first. Without one it shows a toast and sends no
                // request.
                if (!hasChosenImage) {
                    ToastUtils2.showShort(getString(R.string.chose_phone));
                    return;
                }
                uploadCardImage();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // The order of these two titles sets the indexes handled in onOtherButtonClick: 0
                // for the camera, 1 for the gallery.
                showActionSheet(getString(R.string.take_phone), getString(R.string.chose_from_photos));
                break;
        }
    }

    /**
     * 点击获取图片的actionSheet,弹窗
     *
     * @param items
     */
    public void showActionSheet(String... items) {
        // The action sheet style is applied to the activity theme before the builder is created.
        this.setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.ActionSheetBuilder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setCancelableOnTouchOutside(true);
        builder.setOtherButtonTitles(items);
        builder.setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
        // closeCamera runs before either option. The gallery result under request 2 calls
        // openCamera again.
        ShunyuBackGroundActivity.closeCamera();

        // Both options start only after a 500 ms delay on the app handler. The index is final so
        // the runnable can read it.
        MyApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case 0:
                        //使用相机
                        cameraImageFile = CaptureFileUtil.createFile(ImagePickerUtil.createImageFileName());
                        ImagePickerUtil.startCamera(PlusVNewActivity.this, 1, cameraImageFile);
                        LogUtil2.error("上传图片" + " 拍照 pictureOut = " + cameraImageFile);
                        break;

                    case 1:
                        //打开相册
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        // Request code 2 marks a gallery result in onActivityResult.
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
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
        LogUtil2.error("上传图片" + " requestCode = " + requestCode + ", data = " + data + ", resultCode = " + resultCode);
        // Every result except cancel is handled, so each branch also checks its own data.
        if (resultCode != RESULT_CANCELED) {

            if (requestCode == 1) {
                // The camera result is read from the file and not from data, so only the file's
                // existence is checked.
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    ImagePickerUtil.startClipPicture(this, cameraImageFile.getAbsolutePath(), 3);
                }

            } else if (requestCode == 2 && data != null) {

                ShunyuBackGroundActivity.openCamera();
                // Resolves the picked content to a file path. An empty path stops the flow without
                // a crop.
                String file = ImagePickerUtil.getImagePath(this, data);
                if (!TextUtils.isEmpty(file)) {
                    // Camera and gallery paths both end in the crop screen under request 3.
                    ImagePickerUtil.startClipPicture(this, file, 3);
                }
            } else if (requestCode == 3 && data != null) {
                // The cropped path comes from the imagePath extra. It is loaded into the view
                // before the empty check, so an empty path only leaves hasChosenImage unchanged.
                filePath = data.getExtras().getString("imagePath");
                Glide.with(MyApp.getInstance().getApplicationContext()).load(Uri.fromFile(new File(filePath)).toString())
                        .error(R.drawable.app_default_head_icon)
                        .into(mIvHeadImg);
                LogUtil2.error("上传图片" + " mFilePath = " + filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    hasChosenImage = true;
                    // Highlights the save text once an image is ready.
                    tvSave.setTextColor(getResources().getColor(R.color.yellow_bg));
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadCardImage() {

        // Uploading takes two requests. The dialog is dismissed when the token reply arrives and
        // shown again for the upload, which uploadCallback then dismisses.
        showLoadDialog();
        //获取上传token
        OkHttpUtils.post().url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", mSettings.userId.get())
                .build()
                .execute(new SimpleCallback<ResultData2<String>>() {

                    @Override
                    public void onResponse(ResultData2<String> response, int id) {
                        dismissLoadDialog();
                        // Status 1 marks success. Any other status, or a null response, shows the
                        // upload-failed toast.
                        if (response != null && response.getStatus() == 1) {
                            String token = response.getData();
                            // Logs only whether a token arrived and masks its value.
                            LogUtil2.error("上传图片" + " token = " + (TextUtils.isEmpty(token) ? "" : "***"));
                            if (TextUtils.isEmpty(token)) {
                                ToastUtils2.showShort(getString(R.string.image_upload_failed_txt));
                                LogUtil2.error("上传图片" + " 图片上传凭证获取失败");
                            } else {
                                LogUtil2.error("上传图片" + " mFilePath = " + filePath);
                                //上传文件
                                showLoadDialog();
                                // The remote name joins mUid, _card_, the current time in ms and
                                // .jpg. For example, uid 42 at time 1000 gives 42_card_1000.jpg.
                                QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(PlusVNewActivity.this),
                                        new File(filePath), uploadCallback, token, mUid + "_card_" + System.currentTimeMillis() + ".jpg");
                            }
                        } else {
                            LogUtil2.error("获取上传凭证失败");
                            ToastUtils2.showShort(getString(R.string.upload_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadDialog();
                        LogUtil2.error("获取上传凭证失败");
                        ToastUtils2.showShort(getString(R.string.upload_failed));
                    }
                });
    }

    /**
     * Shown after a successful submit. Its confirm button dismisses the dialog and finishes the
     * activity, while a touch outside only dismisses it.
     */
    private void showTipDialog(BaseActivity context) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog).create();
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_plus_v_tip, null);
        TextView tvQueding = (TextView) rootView.findViewById(R.id.tv_queding);
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 提交
     */
    private void submitCard() {
        // Sends the uploaded url together with mUid. Status 1 in the reply means the card was
        // accepted.
        OkHttpUtils.post().url(ApiEndpoints.addCardUrl)
                .addParams("card", cardUrl)
                .addParams("uid", mUid)
                .build()
                .execute(new SimpleCallback<NickAndHeadBean>() {

                    @Override
                    public void onResponse(NickAndHeadBean nickAndHeadBean, int id) {
                        LogUtil2.error("nickAndHeadBean =  " + nickAndHeadBean);
                        if (nickAndHeadBean != null && nickAndHeadBean.getStatus() == 1) {
                            // Posts the certified event on the default EventBus before showing the
                            // tip dialog.
                            EventBus.getDefault().post(new EventBusInfo<>(EventType.EVENT_TYPE_COMMIT_CERTIFIED));
                            showTipDialog(PlusVNewActivity.this);
                        } else {
                            // A non-success status and a network error both show the same toast
                            // and leave the screen open. Pressing save again repeats the token
                            // fetch and the upload.
                            ToastUtils2.showShort(getString(R.string.sumit_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(getString(R.string.sumit_failed));
                    }
                });
    }
}
