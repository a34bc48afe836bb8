/*
 * Lets the user pick a cover frame for a recorded short video. onCreate reads the video path from
 * the saveShortVideoPath extra, makes the window bright and full screen, binds views, sets up a
 * horizontal thumbnail list and starts frame extraction. Extraction runs the TranscodingAPI
 * snapshot in an AsyncTask and collects bitmaps off the main thread. The bitmaps are published
 * into coverBitmaps, the list shared with the adapter, only when the task finishes. Tapping a
 * thumbnail moves selectedIndex and the large preview, and the next button writes the selected
 * bitmap to a timestamped file under the app's external record folder.
 */
package com.smart.mirrorer.activity.home;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.smart.mirrorer.listener.CountListener;
import com.smart.mirrorer.util.log.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SetVideoCoverActivity extends BaseActivity{

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    /**
     * Null when the intent carries no saveShortVideoPath extra.
     */
    private String videoPath;
    /**
     * The extraction task started in extractCovers.
     */
    private AsyncTask loadTask;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    /**
     * Index into coverBitmaps of the chosen cover; it stays 0 until a thumbnail is tapped, so the
     * next button saves the first frame by default.
     */
    private int selectedIndex;
    /**
     * The same list instance is handed to VideoCoverAdapter, so it is changed only on the main
     * thread, followed by notifyDataSetChanged.
     */
    private List<Bitmap> coverBitmaps=new ArrayList<>();
    private VideoCoverAdapter coverAdapter;
    private CountListener selectListener;
    private AlertDialog loadingDialog;
    /**
     * Absolute path of the last cover written by saveCover; null until saveCover has run.
     */
    private String savedCoverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口属性  亮度
        initWindowStyle();

        if (getIntent()!=null){
            videoPath=getIntent().getStringExtra("saveShortVideoPath");
            LogUtil2.info("setpicurl","___"+videoPath);
        }

        setContentView(R.layout.activity_set_video_cover);
        // Binding must come after setContentView so the @BindView fields resolve; initTopList and
        // extractCovers both rely on those fields.
        ButterKnife.bind(this);
        initTopList();
        extractCovers();

    }


    private void initWindowStyle() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置窗口亮度
        lp.screenBrightness = 0.7f;
        getWindow().setAttributes(lp);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each of the three ImmersionBar calls runs init, and the last one hides the status bar on
        // top of the full-screen flag set above.
        ImmersionBar.with(this).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    private void showLoadingDialog() {
        // A new dialog is built on each call and replaces the previous reference. Its content view
        // is set after show(), so the inflated loading layout replaces the dialog's default
        // content.
        loadingDialog = new AlertDialog.Builder(this,R.style.AlertDialog).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        loadingDialog.show();
        loadingDialog.getWindow().setContentView(v);
        // Touching outside cannot dismiss it; onPostExecute closes it when extraction ends.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initTopList() {
        //初始化RecyclerView
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares coverBitmaps, so frames added to that list later appear once the
        // adapter is notified.
        coverAdapter = new VideoCoverAdapter(this,coverBitmaps);
        topRecyclerView.setAdapter(coverAdapter);
        // The adapter reports the tapped position through onCountUpdated. That value is used
        // directly as an index, so it must lie between 0 and size minus 1.
        selectListener = new CountListener() {
            @Override
            public void onCountUpdated(int count) {
                selectedIndex=count;
                //切换图片
                ivCover.setImageBitmap(coverBitmaps.get(selectedIndex));
            }
        };
        coverAdapter.setListener(selectListener);
    }

    @OnClick({R.id.m_iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.btn_next:
                //保存封面
                if (coverBitmaps.size()>0){
                    saveCover(coverBitmaps.get(selectedIndex));
                }
                LogUtil2.info("setpicurl","___"+savedCoverPath);
                break;
        }
    }

    //提取封面
    private void extractCovers() {
        TranscodingAPI.SnapshotPara para = new TranscodingAPI.SnapshotPara();
        // Any exception while filling the parameters ends extraction silently: no dialog and no
        // task are started, and the list stays empty.
        try {
            para.setFilePath(videoPath);

            para.setStart(1000);
            para.setInterval(1 * 1000);
            para.setDuration(0);
            para.setOutWidth(0);
            para.setOutHeight(0);
            para.setSdk_record(true);

        }catch (Exception e){
            return;
        }
        TranscodingAPI transcodingAPI = TranscodingAPI.getInstance();// sdk 操作类
        //检测初始化
        boolean success = transcodingAPI.init(getApplicationContext(),  ApiEndpoints.getAppKey());
        if (!success) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
        } else {
            //执行任务
            loadTask=new AsyncTask<TranscodingAPI.SnapshotPara, Integer, Integer>() {
                // Owned by this task alone: the snapshot callback appends to it, and onPostExecute
                // reads it.
                private final List<Bitmap> frames = new ArrayList<>();
                @Override
                protected void onPreExecute() {
                    /**
                     * 任务启动，显示加载对话框
                     */
                    showLoadingDialog();
                }
                @Override
                protected Integer doInBackground(TranscodingAPI.SnapshotPara... params) {
                    TranscodingAPI.SnapshotPara para = params[0];
                    // Frames are collected in a separate list while snapShot runs in the background.
                    // They are moved to the adapter's list only in onPostExecute.
                    para.setCallBack(new TranscodingAPI.SnapshotPara.SnapshotCallback() {
                        @Override
                        public void result(Bitmap bitmap, int count, int progress) {
                            frames.add(bitmap);
                        }
                    });
                    // The value snapShot returns is handed to onPostExecute as result.
                    return TranscodingAPI.getInstance().snapShot(para);
                }
                @Override
                protected void onPostExecute(Integer result) {
                    /**
                     * 任务结束，关闭对话框
                     */
                    loadingDialog.dismiss();
                    // This runs on the main thread, so adding to the shared list and notifying the
                    // adapter here keeps the RecyclerView's data consistent.
                    coverBitmaps.addAll(frames);
                    coverAdapter.notifyDataSetChanged();
                    // When at least one frame exists, the first one is previewed, which matches
                    // the default selectedIndex of 0.
                    if (coverBitmaps.size()>0){
                        ivCover.setImageBitmap(coverBitmaps.get(0));
                        switch (result) {
                            default:
                                break;
                        }
                    }
                }

                @Override
                protected void onCancelled() {
                    // if cancelled
                }
                @Override
                protected void onProgressUpdate(Integer... values) {

                }
            };
            loadTask.execute(para);
        }
    }

    //保存封面
    private void saveCover(Bitmap bitmap) {
        // 创建文件夹
        File videoPath=getExternalFilesDir("record");
        if (!videoPath.exists()){
            videoPath.mkdir();
        }
        // The name is P followed by the current millisecond timestamp and .png, so each save
        // creates a new file and earlier covers remain.
        savedCoverPath=videoPath.getAbsolutePath()+"/"+"P"+System.currentTimeMillis()+".png";
        // 保存文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedCoverPath);
            // 通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Closing in finally releases the stream whether or not compress threw.
            if (fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
