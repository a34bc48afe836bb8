/*
 * Lets the user pick a cover frame for a recorded short video and then opens
 * SendQuestionVideoActivity. onCreate reads the video path and, when onlyOneUser is set, the
 * target user from the intent. It builds the thumbnail strip, shows a loading dialog and starts an
 * AsyncTask that asks TranscodingAPI for snapshots. The task collects frames off the main thread
 * and, in onSnapshotsFinished, moves them into coverBitmaps, which the adapter shares. Tapping a
 * thumbnail changes selectedIndex and the large preview. "Next" writes the selected bitmap to the
 * app's external "record" folder and passes that file path on with the video path.
 */
package com.smart.mirrorer.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.filter.VideoCoverAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.listener.CountListener;
import com.smart.mirrorer.util.log.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频封面
 */

public class ChoseVideoCoverActivity extends BaseActivity {
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_selectCover)
    TextView tvSelectCover;
    /**
     * The same list instance is handed to VideoCoverAdapter, so adding to it and calling
     * notifyDataSetChanged is how new thumbnails reach the strip; it is only changed on the UI
     * thread.
     */
    private List<Bitmap> coverBitmaps = new ArrayList<>();
    private String videoPath;
    private VideoCoverAdapter coverAdapter;
    private AsyncTask coverTask;
    private CountListener coverSelectListener;
    /**
     * Stays 0 until a thumbnail is tapped, so "next" without a tap saves the first frame, which is
     * also the one previewed after loading.
     */
    private int selectedIndex;
    private AlertDialog loadingDialog;
    private MsgInfo targetUser;
    private boolean onlyOneUser = false;
    private String emptyText = "";
    /**
     * Null until saveCoverImage runs, so with no frames the next screen receives a null cover
     * path.
     */
    private String coverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only this window's brightness is changed; the system setting is untouched.
        lp.screenBrightness = 0.7f; // 0.0 - 1.0 (dark - bright)
        getWindow().setAttributes(lp);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("saveShortVideoPath");
            LogUtil2.info("videoPath", "videoPath===" + videoPath);
            onlyOneUser = getIntent().getBooleanExtra("onlyOneUser", false);
            LogUtil2.info("isOnlyOneUser", "isOnlyOneUser===" + onlyOneUser);
            if (onlyOneUser) {
                // Read only when onlyOneUser is true, and the same condition guards forwarding it
                // in onViewClicked, so the two must stay in step.
                targetUser = getIntent().getExtras().getParcelable("to_ask_some_body_info");
                LogUtil2.error("demourl", targetUser.toString());
            }
        }
        // The layout has to be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_chose_video_cover);
        ButterKnife.bind(this);

        // The adapter and the dialog must exist before the task completes, because
        // onSnapshotsFinished notifies coverAdapter and dismisses loadingDialog.
        initTopList();
        showLoadingDialog();
        extractSnapshots();
    }

    /**
     * 加载中...
     */
    private void showLoadingDialog() {
        loadingDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        // The custom layout is put on the dialog's window after show(), replacing the default
        // alert content; touches outside do not close it, so it stays until the task finishes.
        loadingDialog.show();
        loadingDialog.getWindow().setContentView(view);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 缩略图列表
     */
    private void initTopList() {
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(ChoseVideoCoverActivity.this);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(topLayoutManager);
        coverAdapter = new VideoCoverAdapter(ChoseVideoCoverActivity.this, coverBitmaps);
        topRecyclerView.setAdapter(coverAdapter);

        coverSelectListener = new CountListener() {
            @Override
            public void onCountUpdated(int count) {
                // The reported count is used directly as an index into coverBitmaps, so it must
                // lie in 0..size-1 or get() throws.
                selectedIndex = count;
                ivCover.setImageBitmap(coverBitmaps.get(count));
            }
        };
        coverAdapter.setListener(coverSelectListener);
    }

    @OnClick({R.id.m_iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_next:
                //下一步，保存选中的封面并进入发送页面
                if (coverBitmaps.size() > 0) {
                    // Skipped when no frames were extracted, so coverPath keeps its earlier value,
                    // or null on the first press.
                    saveCoverImage(coverBitmaps.get(selectedIndex));
                }
                Intent intent = new Intent(ChoseVideoCoverActivity.this, SendQuestionVideoActivity.class);
                intent.putExtra("saveShortVideoPath", videoPath);
                intent.putExtra("videoCoverPic", coverPath);
                intent.putExtra("onlyOneUser", onlyOneUser);
                if (onlyOneUser) {
                    intent.putExtra("to_ask_some_body_info", targetUser);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 截取视频帧作为候选封面
     */
    private void extractSnapshots() {
        TranscodingAPI.SnapshotPara snapPara = new TranscodingAPI.SnapshotPara();
        try {
            snapPara.setFilePath(videoPath);
            // Start and interval are in milliseconds, so frames are requested one second apart,
            // beginning one second into the video.
            snapPara.setStart(1000);// 1000ms
            snapPara.setInterval(1000); // 1000ms
            snapPara.setDuration(0); //時長 ms
            snapPara.setOutWidth(0);
            snapPara.setOutHeight(0);
            snapPara.setSdk_record(true);
        } catch (Exception e) {
            // If filling the parameters throws, the method returns without starting the task.
            return;
        }
        // The transcoding SDK must be initialised with the app key before snapShot is called; if
        // that fails, a toast is shown and no task starts.
        if (!TranscodingAPI.getInstance().init(getApplicationContext(), ApiEndpoints.getAppKey())) {
            Toast.makeText(getApplicationContext(), getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
            return;
        }

        // Takes one SnapshotPara argument, uses Integer for progress and result, and hands
        // snapShot's integer return value to onPostExecute.
        coverTask = new AsyncTask<TranscodingAPI.SnapshotPara, Integer, Integer>() {
            private final List<Bitmap> frames = new ArrayList<>();
            @Override
            protected void onPreExecute() {
                //执行前的预处理
            }

            @Override
            protected Integer doInBackground(TranscodingAPI.SnapshotPara... params) {
                //方法在后台线程执行
                return snapshot(params);

            }

            @Override
            protected void onCancelled() {
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                updateProgress(values);
            }

            @Override
            protected void onPostExecute(Integer integer) {
                //运行在主线程中，结束后调用
                onSnapshotsFinished(integer);
            }


            //bitmap操作
            protected Integer snapshot(TranscodingAPI.SnapshotPara... params) {
                TranscodingAPI.SnapshotPara para = params[0];

                // Each frame is appended as it is delivered, so list order is thumbnail order.
                // They are kept apart and moved to the adapter's list in onSnapshotsFinished.
                para.setCallBack(new TranscodingAPI.SnapshotPara.SnapshotCallback() {
                    @Override
                    public void result(Bitmap bitmap, int i, int i1) {
                        frames.add(bitmap);
                    }
                });
                return TranscodingAPI.getInstance().snapShot(para);
            }

            protected void updateProgress(Integer... values) {
            }

            //执行完成 UI线程
            protected void onSnapshotsFinished(Integer integer) {
                // The dialog is dismissed whether or not any frames came back.
                loadingDialog.dismiss();
                // The transfer happens here, on the UI thread, so the adapter's list never changes
                // while the background work is running.
                coverBitmaps.addAll(frames);
                coverAdapter.notifyDataSetChanged();


                // Only with at least one frame is the first one previewed and the "select cover"
                // hint shown, which matches selectedIndex's starting value of 0.
                if(coverBitmaps.size()>0){
                    ivCover.setImageBitmap(coverBitmaps.get(0));
                    tvSelectCover.setVisibility(View.VISIBLE);
                    switch (integer) {
                        default:
                            break;
                    }
                }
            }

        }.execute(snapPara);

    }

    @Override
    protected void onDestroy() {
        if (coverTask != null) {
            // After cancellation AsyncTask calls onCancelled instead of onPostExecute, so
            // onSnapshotsFinished will not touch this destroyed activity's views.
            coverTask.cancel(true);
            coverTask = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void saveCoverImage(Bitmap bitmap) {
        // getExternalFilesDir gives an app-specific folder named "record"; mkdir creates only that
        // last level if it is missing.
        File appDir = new File(getExternalFilesDir("record").getAbsolutePath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is "P" plus the current millisecond count, so covers saved one after another
        // get distinct names.
        coverPath = appDir.getAbsolutePath() + "/" + "P" + System.currentTimeMillis() + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(coverPath);
            // Quality 90 on a 0–100 scale; write errors are only printed, and the stream is closed
            // in finally either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
