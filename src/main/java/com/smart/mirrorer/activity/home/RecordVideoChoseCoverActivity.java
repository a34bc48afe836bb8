/*
 * Lets the user pick a cover frame for a recorded short video, then uploads the cover and the
 * video. onCreate reads the video path from the intent extra "saveShortVideoPath", shows a loading
 * dialog and extracts frames in an AsyncTask. The frames fill a shared bitmap list shown in a
 * horizontal list, and a tap on a frame sets selectedIndex and the large preview. The next button
 * saves the chosen frame to a file, then requests an upload token for each file and uploads both.
 * Each success sets a flag and messages the handler, which finishes the activity only once both
 * flags are true.
 */
package com.smart.mirrorer.activity.home;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.transcoding.TranscodingAPI;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.filter.VideoCoverAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.RecordBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.listener.CountListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecordVideoChoseCoverActivity extends BaseActivity {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_selectCover)
    TextView tvSelectCover;
    /**
     * The adapter reads this same list instance, so it must only change on the UI thread and each
     * change must be followed by notifyDataSetChanged().
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private VideoCoverAdapter coverAdapter;
    private AsyncTask asyncTask;
    private String videoPath;
    private AlertDialog loadingDialog;
    private TextView loadingText;
    /**
     * Position last reported by the adapter. It stays 0 if the user never taps a frame, in which
     * case the first frame is saved.
     */
    private int selectedIndex;
    private CountListener countListener;
    /**
     * Set by saveBitmap() before uploadCover's callback reads it, and passed on in the RecordBean
     * at the end.
     */
    private String coverPath;
    private boolean isCoverChosen = false;
    private String fileTag = "";
    /**
     * Each upload flag survives a failure of the other upload. Pressing next again therefore
     * repeats only the upload that has not yet succeeded.
     */
    private boolean picUploaded = false;
    private boolean videoUploaded = false;
    private MsgInfo msgInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // videoPath is read here before generateSnapshots() uses it. ButterKnife.bind must follow
        // setContentView so that the ids can be found.
        if (getIntent() != null) videoPath = getIntent().getStringExtra("saveShortVideoPath");
        setContentView(R.layout.activity_record_video_chose_cover);
        ButterKnife.bind(this);
        initRecyclerView();
        // Mode 1 shows the downloading text while frames are extracted. The dialog is dismissed in
        // the task's onPostExecute, or right away if SDK init fails.
        showLoadingDialog(1);
        generateSnapshots();
    }

    private void setupWindow() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Sets this window's brightness to 70% of full.
        attributes.screenBrightness = 0.7f;
        getWindow().setAttributes(attributes);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Three separate ImmersionBar builders are initialised in turn: first with defaults, then
        // with dark status-bar text and a 0.2 alpha argument, then with the status bar hidden.
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    private void showLoadingDialog(int intent) {
        // Each call creates a new dialog and overwrites this field, so later dismiss() calls reach
        // only the newest dialog.
        loadingDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        inflate.setVisibility(View.VISIBLE);
        loadingText = (TextView) inflate.findViewById(R.id.emptyText);
        loadingText.setVisibility(View.VISIBLE);
        // Any mode other than 1 shows the uploading text; onViewClicked passes 2.
        if (intent != 1) {
            loadingText.setText(getString(R.string.video_uploading));
        } else {
            loadingText.setText(getString(R.string.downloading));
        }
        // The custom view is set on the window after show(), once the dialog's window exists. With
        // both flags false, neither an outside touch nor back can dismiss the dialog.
        loadingDialog.show();
        loadingDialog.getWindow().setContentView(inflate);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(layoutManager);
        coverAdapter = new VideoCoverAdapter(this, bitmaps);
        topRecyclerView.setAdapter(coverAdapter);

        countListener = new CountListener() {
            @Override
            public void onCountUpdated(int count) {
                // count is the tapped adapter position and is used directly as an index into
                // bitmaps.
                selectedIndex = count;
                ivCover.setImageBitmap(bitmaps.get(count));
            }
        };
        coverAdapter.setListener(countListener);
    }

    @OnClick({R.id.m_iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                // Back reports RESULT_OK without uploading anything.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_next:
                // With no extracted frames there is nothing to save, so next does nothing.
                if (bitmaps.size() == 0) break;
                // The frame is written before the uploads start because uploadCover's callback
                // reads coverPath. Example: if the cover succeeded and the video failed, a second
                // press skips both the save and the cover upload and requests only a new video
                // token.
                if (!picUploaded) saveBitmap(bitmaps.get(selectedIndex));
                showLoadingDialog(2);
                // Both token requests run at the same time. Their order of completion does not
                // matter, because the handler waits for both flags.
                if (!picUploaded) uploadCover();//上传封面
                if (!videoUploaded) uploadVideo();//上传视频
                break;
        }
    }

    private void uploadCover() {
        // Posts the user id to the cover token endpoint. A null result or a status other than 1
        // closes the dialog with a toast. An empty token closes the dialog without a toast.
        // Otherwise the file at coverPath is uploaded under its file name, and the result arrives
        // at picUploadListener.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.QINIU_TOKEN_URL)
                .addParams("uid", mSettings.uid.get())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<String>) response, id);
                    }

                    public void handleResult(ResultData2<String> data, int id) {
                        if (data == null || data.getStatus() != 1) {
                            loadingDialog.dismiss();
                            LogUtil2.error("获取上传凭证失败");
                            ToastUtils2.showShort(getString(R.string.upload_head_failed));
                            return;
                        } else {
                            String token = data.getData();
                            if (TextUtils.isEmpty(token)) {
                                loadingDialog.dismiss();
                                return;
                            }
                            File headFile = new File(coverPath);
                            QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(RecordVideoChoseCoverActivity.this), headFile, picUploadListener, token, headFile.getName());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        loadingDialog.dismiss();
                        ToastUtils2.showShort(getString(R.string.upload_head_failed));
                    }
                });
    }

    /**
     * Message 1 is sent after each upload success and acts as a check: with only one flag set it
     * does nothing. Once both are set, any pending 1 messages are removed. It then posts an
     * EventBusInfo with code 250, then one with code 249 carrying a RecordBean of the cover and
     * video paths, and finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (picUploaded && videoUploaded) {
                        removeMessages(1);
                        BusProvider.getInstance().post(new EventBusInfo(250));
                        RecordBean recordBean = new RecordBean(coverPath, videoPath);
                        BusProvider.getInstance().post(new EventBusInfo(249, recordBean));
                        finish();
                    }
                    break;
                default:
            }
        }
    };

    private QiniuUploader.UploadCallback picUploadListener = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSuccess(String key, String result) {
            LogUtil2.error("uploadurl", "上传图片成功" + result);
            picUploaded = true;
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onFail(String path) {
            // On failure the dialog closes and picUploaded stays false. The next press then saves
            // a new cover file and retries the cover upload.
            picUploaded = false;
            loadingDialog.dismiss();
            LogUtil2.error("上传图片 失败");
            ToastUtils2.showShort(getString(R.string.upload_pic_failed));
        }
    };

    /**
     * Reports the video upload result. It follows the same flag-then-message pattern as the cover
     * listener and adds progress updates.
     */
    private QiniuUploader.UploadListener videoUploadListener = new QiniuUploader.UploadListener() {

        @Override
        public void onPrepare() {

        }

        @Override
        public void onSuccess() {
            videoUploaded = true;
            handler.sendEmptyMessage(1);
            LogUtil2.error("uploadurl", "上传视频成功");
        }

        @Override
        public void onFail(String path) {
            videoUploaded = false;
            loadingDialog.dismiss();
            LogUtil2.error("上传视频失败");
            ToastUtils2.showShort(getString(R.string.upload_video_failed));
        }


        @Override
        public void onProgress(double percentage) {
            // The value is multiplied by 100 and truncated, so 0.375 shows the uploading text
            // followed by 37%. The update goes through runOnUiThread so the view is always changed
            // on the main thread, whichever thread reports progress.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingText.setText(getString(R.string.video_uploading) + (int) (percentage * 100) + "%");
                }
            });
        }
    };

    private void uploadVideo() {
        // Same token flow as uploadCover(), but against the video token endpoint and with a 5000
        // ms connection timeout. The video is sent with the progress-reporting upload call, and
        // results arrive at videoUploadListener.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.QINIU_VIDEO_TOKEN_URL)
                .addParams("uid", mSettings.uid.get())
                .build()
                .connTimeOut(5000L)
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResult((ResultData2<String>) response, id);
                    }

                    public void handleResult(ResultData2<String> data, int id) {
                        if (data == null || data.getStatus() != 1) {
                            LogUtil2.error("获取上传凭证失败");
                            loadingDialog.dismiss();
                            ToastUtils2.showShort(getString(R.string.upload_video_failed));
                            return;
                        } else {
                            String token = data.getData();
                            if (TextUtils.isEmpty(token)) {
                                LogUtil2.error("上传视频 视频上传凭证获取失败");
                                loadingDialog.dismiss();
                                return;
                            }
                            File videoFile = new File(videoPath);
                            QiniuUploader.uploadFileWithProgress(MyApp.getUploadManagerFrom(RecordVideoChoseCoverActivity.this), videoFile, videoUploadListener, token, videoFile.getName());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        loadingDialog.dismiss();
                        ToastUtils2.showShort(getString(R.string.upload_video_failed));
                    }
                });
    }

    /**
     * Extracts frames from videoPath starting at 1000 ms, one every 1000 ms, using the transcoding
     * SDK. Frames are taken in the background, then added to bitmaps and the first one shown.
     */
    private void generateSnapshots() {
        TranscodingAPI.SnapshotPara filePara = new TranscodingAPI.SnapshotPara();
        // Any exception while filling in the parameters ends the method before the SDK is
        // initialised or any frames are taken.
        try {
            // 设置录制文件的路径
            filePara.setFilePath(videoPath);
            // 设置开始时间毫秒数
            filePara.setStart(1000);
            // 设置截图间隔
            filePara.setInterval(1000);
            // 设置截图总长度
            filePara.setDuration(0);
            // 截图的输出宽度
            filePara.setOutWidth(0);
            // 截图的输出高度
            filePara.setOutHeight(0);
            // 是否使用sdk系统录制模块录制结果文件
            filePara.setSdk_record(true);

        } catch (Exception e) {
            return;
        }
        // Extraction needs the SDK to initialise with the app key. On failure, the dialog is
        // closed and a toast is shown.
        if (!TranscodingAPI.getInstance().init(getApplicationContext(), ApiEndpoints.getAppKey())) {
            loadingDialog.dismiss();
            Toast.makeText(getApplicationContext(), getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
        } else {
            asyncTask = new AsyncTask<TranscodingAPI.SnapshotPara, Integer, Integer>() {
                // Frames are collected in a list private to the task. They are copied into bitmaps
                // only in onPostExecute, on the UI thread, so the adapter's list is not changed
                // from the background thread.
                private final List<Bitmap> frames = new ArrayList<>();
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Integer doInBackground(TranscodingAPI.SnapshotPara... params) {
                    // 截图的回调接口
                    params[0].setCallBack(new TranscodingAPI.SnapshotPara.SnapshotCallback() {
                        @Override
                        public void result(Bitmap bitmap, int pts, int status) {
                            // Each reported frame is kept in arrival order, whatever its pts or
                            // status.
                            frames.add(bitmap);
                        }
                    });

                    return TranscodingAPI.getInstance().snapShot(params[0]);
                }

                @Override
                protected void onPostExecute(Integer result) {
                    // The extraction dialog closes whether or not any frames came back. With no
                    // frames the preview stays empty and the select-cover hint is not made
                    // visible.
                    loadingDialog.dismiss();
                    bitmaps.addAll(frames);
                    coverAdapter.notifyDataSetChanged();
                    if (bitmaps.size() > 0) {
                        ivCover.setImageBitmap(bitmaps.get(0));
                        tvSelectCover.setVisibility(View.VISIBLE);
                        switch (result) {
                            default:
                                break;
                        }
                    }
                }

                @Override
                protected void onCancelled() {
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                }

            }.execute(filePara);
        }
    }

    /**
     * 保存bitmap
     *
     * @param mBitmap
     */
    private void saveBitmap(Bitmap mBitmap) {
        // Uses the app's external files directory named "record" and creates it if it is missing.
        File videoCoverPath = getExternalFilesDir("record");
        if (!videoCoverPath.exists()) {
            videoCoverPath.mkdir();
        }
        // The name is "P", the current millis, then ".png", under the "record" files dir. Each
        // press of next writes a new file until the cover is uploaded.
        coverPath = videoCoverPath.getAbsolutePath() + "/P" + System.currentTimeMillis() + ".png";

        FileOutputStream fos = null;
        try {
            // The bitmap is compressed as JPEG at quality 90. Errors are only printed, and
            // coverPath has already been set by this point.
            fos = new FileOutputStream(coverPath);
            /**把位图的压缩信息写入到一个指定的输出流中**/
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not compress succeeded.
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

}
