/*
 * Lets the user pick a cover frame for a recorded short video and a field, then passes the video
 * path, question, cover image path and field id on to ChooseAnswerActivity. onCreate reads the
 * intent extras and sets up the horizontal frame list and the category list. It then shows a
 * loading dialog and starts a background task that pulls frames from the video through the
 * transcoding library. When the task ends, the frames are appended to frameBitmaps, the shared
 * list behind the frame adapter, and a tap on a thumbnail sets selectedIndex and the large
 * preview. On Next the chosen frame is written to app-specific external storage and its path
 * travels in the intent.
 */
package com.smart.mirrorer.activity.other;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.transcoding.TranscodingAPI;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.ask.ChooseAnswerActivity;
import com.smart.mirrorer.adapter.filter.RecordCategoryAdapter;
import com.smart.mirrorer.adapter.filter.VideoCoverAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.listener.CountListener;
import com.smart.mirrorer.listener.PageListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.widget.FlowLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择视频封面
 */
public class SelectShortVideoCoverActivity extends BaseActivity {

    /**
     * Bound fields are filled by the generated binding during ButterKnife.bind in onCreate and are
     * null before that call.
     */
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.v)
    View v;
    /**
     * The same list object is handed to VideoCoverAdapter, so it is only ever filled in place and
     * the adapter is notified, never reassigned.
     */
    private List<Bitmap> frameBitmaps = new ArrayList<>();

    private AsyncTask snapshotTask;
    private VideoCoverAdapter frameAdapter;
    private CountListener frameSelectListener;
    private RecordCategoryAdapter categoryAdapter;
    private PageListener categorySelectListener;
    private AlertDialog loadingDialog;
    /**
     * Index into frameBitmaps of the chosen frame; it starts at 0, matching the first frame that
     * finishSnapshot shows as the preview.
     */
    private int selectedIndex;
    /**
     * Set by saveBitmapToFile on every save; it stays null until a frame is saved and is forwarded
     * as-is.
     */
    private String coverPicPath;
    private String shortVideoPath;/*本地短视频路径*/
    private String question;
    /**
     * Backing list of RecordCategoryAdapter, likewise changed only in place so the adapter keeps
     * seeing it.
     */
    private List<FieldNewBean.RowsBean> fieldRows = new ArrayList<>();
    /**
     * When true, the question targets the single user in toAskUserInfo, whose account decides
     * which field list is loaded.
     */
    private boolean onlyOneUser = false;
    private MsgInfo toAskUserInfo;
    private String placeholderText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            shortVideoPath = getIntent().getStringExtra("saveShortVideoPath");
            question = getIntent().getStringExtra("question");
            onlyOneUser = getIntent().getBooleanExtra("onlyOneUser", false);
            AppLogger.LogUtil2.info("isOnlyOneUser", "isOnlyOneUser===" + onlyOneUser);
            if (onlyOneUser) {
                // Read only for a single target user; the object is logged right away, so these
                // extras must contain it.
                toAskUserInfo = getIntent().getExtras().getParcelable("to_ask_some_body_info");
                AppLogger.LogUtil2.error("wanggangurl", toAskUserInfo.toString());
            }
        }

        setContentView(R.layout.activity_select_short_video_cover);
        ButterKnife.bind(this);
        // initTopList must run before initCategoryList, because it creates categorySelectListener,
        // which the category adapter receives. The dialog is shown before extraction because the
        // task's finishing step dismisses it.
        initTopList();
        showLoadingDialog();
        extractCoverFrames();
        initCategoryList();
    }

    private void showLoadingDialog() {
        // The custom loading layout is put into the window after show(), and touches outside the
        // dialog do not cancel it.
        loadingDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        loadingDialog.show();
        loadingDialog.getWindow().setContentView(v);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initTopList() {
        tvSave.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(layoutManager);
        frameAdapter = new VideoCoverAdapter(this, frameBitmaps);
        topRecyclerView.setAdapter(frameAdapter);
        // Thumbnail taps report the tapped position. For example, the third thumbnail gives count
        // 2, so selectedIndex becomes 2 and the preview shows frameBitmaps.get(2).
        frameSelectListener = new CountListener() {
            @Override
            public void onCountUpdated(int count) {
                selectedIndex = count;
                ivCover.setImageBitmap(frameBitmaps.get(count));
            }
        };
        frameAdapter.setListener(frameSelectListener);

        // Picking a field only restyles Next with a red background and white text; the selection
        // itself is read from the adapter on click.
        categorySelectListener = new PageListener() {
            @Override
            public void onPageSelected(int position) {
                btnNext.setBackground(getResources().getDrawable(R.drawable.next_shape_red));
                btnNext.setTextColor(Color.parseColor("#FFFFFF"));
            }
        };
    }

    private void initCategoryList() {
        fieldRows.clear();
        FlowLayoutManager manager = new FlowLayoutManager();
        categoryRecyclerView.setLayoutManager(manager);
        // For a single target user, fieldRows stays empty until that account's field list arrives;
        // otherwise the app-wide MyApp.fieldList is copied in.
        if (onlyOneUser) {
            loadFields();
        } else {
            fieldRows.clear();
            fieldRows.addAll(MyApp.fieldList);
        }
        categoryAdapter = new RecordCategoryAdapter(this, fieldRows);
        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setListener(categorySelectListener);


    }


    private void loadFields() {
        AppLogger.LogUtil2.error("wanggangurl", "build====" + toAskUserInfo.getAccount());
        // The account becomes a string by concatenation. Every handler below calls
        // categoryAdapter, which is assigned only after this method returns.
        AppActions.fetchFieldList(MyApp.language, toAskUserInfo.getAccount() + "", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleFieldResponse((ResultData2<FieldNewBean>) response, id);
            }

            public void handleFieldResponse(ResultData2<FieldNewBean> response, int id) {

                // A null response or null data, or a status other than 1, leaves fieldRows empty.
                // A successful but empty row list falls back to MyApp.fieldList.
                if (response != null && response.getData() != null) {
                    FieldNewBean data = response.getData();
                    if (response.getStatus() == 1) {
                        if (data.getRows().size() > 0) {
                            fieldRows.clear();
                            fieldRows.addAll(response.getData().getRows());
                            categoryAdapter.notifyDataSetChanged();
                        } else {
                            fieldRows.clear();
                            fieldRows.addAll(MyApp.fieldList);
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }


                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a request error the app-wide field list is shown instead.
                fieldRows.clear();
                fieldRows.addAll(MyApp.fieldList);
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.m_iv_back, R.id.tv_save, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                // Back reports RESULT_OK to the caller without any data.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_save:
                // The save view is hidden in initTopList; this branch saves the selected frame and
                // returns its path to the caller as picPath.
                saveBitmapToFile(frameBitmaps.get(selectedIndex));
                Intent intent = new Intent();
                intent.putExtra("picPath", coverPicPath);
                setResult(RESULT_OK, intent);
                Toast.makeText(getApplicationContext(), getString(R.string.save_sucess), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.btn_next:
                // getSelectedPosition returns -1 while no field is chosen. If, say, position 3 is
                // picked, fieldRows.get(3).getFieldId() is sent as a string under "category".
                if (categoryAdapter.getSelectedPosition() == -1) {
                    ToastUtils.showShort(getString(R.string.please_chose_field));
                } else {
                    // With no extracted frames nothing is saved, and coverPicPath keeps its
                    // previous value, which is null if no frame was ever saved.
                    if (frameBitmaps.size() > 0) {
                        saveBitmapToFile(frameBitmaps.get(selectedIndex));
                    }
                    intent = new Intent(this, ChooseAnswerActivity.class);
                    intent.putExtra("question", question);
                    intent.putExtra("category", "" + fieldRows.get(categoryAdapter.getSelectedPosition()).getFieldId());
                    intent.putExtra("saveShortVideoPath", shortVideoPath);
                    intent.putExtra("videoCoverPic", coverPicPath);
                    intent.putExtra("onlyOneUser", onlyOneUser);
                    if (onlyOneUser) {
                        intent.putExtra("to_ask_some_body_info", toAskUserInfo);
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    //抽取视频截图
    private void extractCoverFrames() {
        // If any setter throws, the method returns without starting extraction.
        TranscodingAPI.SnapshotPara para = new TranscodingAPI.SnapshotPara();
        try {
            para.setFilePath(shortVideoPath);
            para.setStart(1000);
            para.setInterval(1000);
            para.setDuration(0);
            para.setOutWidth(0);
            para.setOutHeight(0);
            para.setSdk_record(true);
        } catch (Exception e) {
            return;
        }

        // The library must be initialised with the app key before snapshots; if that fails, only a
        // toast is shown.
        if (!TranscodingAPI.getInstance().init(getApplicationContext(), ApiEndpoints.getAppKey())) {
            Toast.makeText(getApplicationContext(), getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
        } else {
            snapshotTask = new AsyncTask() {
                // Task-local buffer for the callback's frames; the adapter's list is touched only
                // later, from onPostExecute on the UI thread.
                private final List<Bitmap> frames = new ArrayList<>();
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onProgressUpdate(Object[] values) {
                    publishSnapshotProgress((Integer[]) values);
                }

                @Override
                protected void onPostExecute(Object o) {
                    finishSnapshot((Integer) o);
                }

                @Override
                protected void onCancelled() {

                }

                @Override
                protected Object doInBackground(Object[] params) {
                    // The varargs are cast to SnapshotPara[]; execute passes exactly one element,
                    // the para built above.
                    return takeSnapshots((TranscodingAPI.SnapshotPara[]) params);
                }

                protected void publishSnapshotProgress(Integer[] values) {
                }

                protected void finishSnapshot(Integer errorCode) {
                    // Dismisses the dialog opened in onCreate, then appends every collected frame
                    // and previews the first if any exist, which matches selectedIndex 0. The
                    // switch on errorCode lists only 0 and takes no action.
                    loadingDialog.dismiss();
                    frameBitmaps.addAll(frames);
                    frameAdapter.notifyDataSetChanged();
                    if (frameBitmaps.size() > 0) {
                        ivCover.setImageBitmap(frameBitmaps.get(0));
                        switch (errorCode) {
                            case 0:
                                break;
                        }
                    }
                }

                protected Integer takeSnapshots(TranscodingAPI.SnapshotPara... paras) {
                    // Only the first parameter is used. The callback is attached before snapShot
                    // runs, and snapShot's int result becomes the task result handed to
                    // finishSnapshot.
                    TranscodingAPI.SnapshotPara bigPara = paras[0];
                    bigPara.setCallBack(new TranscodingAPI.SnapshotPara.SnapshotCallback() {
                        @Override
                        public void result(Bitmap frame, int index, int resultCode) {
                            // Frames are kept in callback order, apart until finishSnapshot. index
                            // and resultCode are not checked.
                            frames.add(frame);
                        }
                    });
                    return TranscodingAPI.getInstance().snapShot(bigPara);
                }
            }.execute(new TranscodingAPI.SnapshotPara[]{para});
        }
    }


    //图片保存在本地
    private void saveBitmapToFile(Bitmap bm) {
        // Creates the app's external "record" directory if it is absent.
        File file = getExternalFilesDir("record");
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is "P" plus the current time in milliseconds plus ".png", so each save makes a
        // new file, e.g. .../record/P<millis>.png.
        coverPicPath = file.getAbsolutePath() + "/P" + System.currentTimeMillis() + ".png";
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(coverPicPath);
            // The bitmap is written as JPEG at quality 90. Exceptions are only printed, and
            // coverPicPath was already set above even if the write fails.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);// 把数据写入文件
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released whether or not compress succeeds.
            try {
                // 关闭流
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
