/*
 * Lets the user send a recorded video question to answerers, chosen in one of three ways: the
 * system picks, the user selects followed users from a list, or a single user is passed in by the
 * calling screen. onCreate reads the question, category, video and cover paths from the intent and
 * starts LocationService; location results arrive later through the event bus. commit shows a
 * progress dialog and uploads the cover and the video, each after fetching its own upload token.
 * Each upload success sets a flag and posts message 1 to uiHandler, which sends the question only
 * once both flags are set. A successful send shows a count dialog and deletes the local record
 * folder.
 */
package com.smart.mirrorer.activity.ask;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.other.AskSearchActivity;
import com.smart.mirrorer.activity.other.QuestionProcessActivity;
import com.smart.mirrorer.adapter.filter.FocusListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.FileUtils;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择回答者界面
 * 分为右侧默认选项
 * 系统默认 和 微博好友
 */

public class ChooseAnswerActivity extends BaseActivity {
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.m_rl_3)
    RelativeLayout mRl3;
    @BindView(R.id.m_ll_match_weibo)
    LinearLayout mLlMatchWeibo;
    @BindView(R.id.m_iv_sys_choose)
    ImageView mIvSysChoose;
    @BindView(R.id.m_iv_match)
    ImageView mIvMatch;
    @BindView(R.id.m_iv_weibo_choose)
    ImageView mIvWeiboChoose;
    @BindView(R.id.m_iv_weibo_match)
    ImageView mIvWeiboMatch;
    @BindView(R.id.m_tv_commit)
    Button mTvCommit;
    /**
     * Question text, category id and file paths all come from the launching intent; sendQuestion
     * sends the category as fieldId and the file names of both paths.
     */
    private String question;
    private String category;
    private String videoPath;
    /**
     * Overwritten in onCreate by the videoCoverPic extra, which is null when absent; sendQuestion
     * tests it with TextUtils.isEmpty, which treats null and "" alike.
     */
    private String coverPicPath = "";
    /**
     * Number returned by the server on a successful send; showSuccessDialog displays it.
     */
    private int personCount;
    private FocusListAdapter adapter;
    private ChooseAnswerActivity self;
    /**
     * Latest location from EVENT_GET_LOCATION_DATA; stays null until such an event arrives, and
     * sendQuestion then sends "0" for both coordinates.
     */
    BDLocation location;

    /**
     * Recreated by showUploadDialog on every commit; every upload failure, token failure and send
     * result dismisses it.
     */
    private AlertDialog loadingDialog;
    /**
     * Set only when onlyOneUser is true; initView and sendQuestion read it without a null check in
     * that mode.
     */
    private MsgInfo toAskUser;
    private boolean onlyOneUser = false;
    @BindView(R.id.m_civ_head_img)
    CircleImageView mCivHeadImg;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_position_and_company)
    TextView mTvPositionAndCompany;
    @BindView(R.id.rl_all_user)
    RelativeLayout rlAllUser;
    @BindView(R.id.rl_only_one_user)
    RelativeLayout rlOnlyOneUser;

    /**
     * The extras are read before initView runs, because initView branches on onlyOneUser and fills
     * the single-user card from toAskUser.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentContext(this);

        Intent intent = getIntent();
        if (intent != null) {
            question = intent.getStringExtra("question");
            category = intent.getStringExtra("category");
            videoPath = intent.getStringExtra("saveShortVideoPath");
            coverPicPath = intent.getStringExtra("videoCoverPic");
            onlyOneUser = intent.getBooleanExtra("onlyOneUser", false);
            // A caller that sets onlyOneUser must also put a parcelable under
            // "to_ask_some_body_info" in the extras.
            if (onlyOneUser) {
                //这2个是其他页面跳转过来的
                toAskUser = getIntent().getExtras().getParcelable("to_ask_some_body_info");
            }
        }
        setContentView(R.layout.activity_choose_answer);
        ButterKnife.bind(this);
        self = this;
        initView();
        // Nothing here reads a location directly; onEventMainThread stores it when an
        // EVENT_GET_LOCATION_DATA event arrives.
        Intent serviceIntent = new Intent(this, LocationService.class);
        startService(serviceIntent);

    }

    private void loadDefaultList() {
        // mUid is the current user's id, supplied by BaseActivity; requestAnswerList also compares
        // each row against it.
        requestAnswerList(mUid);
    }

    /**
     * One-based page index. It is advanced after every response that carries data, and page 1
     * clears focusList first.
     */
    private int curPage = 1;

    /**
     * Fetches users who can answer in the current category (user.isAnswer=1). Results go into the
     * shared adapter, or the empty view is shown when no rows come back or the request fails.
     */
    private void requestAnswerList(String uid) {
        LogUtil2.error("askfg", "URL=" + ApiEndpoints.listFeedbackUrl + "?" + "fo.uid=" + uid + "&pg.curPage=" + curPage + "&pg.limit=10&fo.field=" + category + "&user.isAnswer=1");
        OkHttpUtils.post()
                .url(ApiEndpoints.listFeedbackUrl)
                .addParams("fo.uid", uid)
                .addParams("pg.curPage", "" + curPage)
                .addParams("pg.limit", "100")
                .addParams("fo.fieldId", category)
                .addParams("user.isAnswer", "1")
                .build()
                .execute(new SimpleCallback<ResultData2<FocusListBean.DataBean>>() {
                    @Override
                    public void onResponse(ResultData2<FocusListBean.DataBean> obj, int id) {
                        // A response whose data is null changes nothing, and curPage stays where
                        // it was.
                        ResultData2<FocusListBean.DataBean> response = (ResultData2) obj;
                        if (response.data != null) {
                            // Clearing on the first page keeps a reload from appending the same
                            // rows twice to the list the adapter holds.
                            if (curPage == 1) {
                                focusList.clear();
                            }
                            curPage++;
                            if (response.data != null && response.data.getRows().size() > 0) {
                                List<FocusListBean.DataBean.RowsBean> rows = response.data.getRows();
                                //自己不能回答自己
                                for (int i = 0; i < rows.size(); i++) {
                                    if (rows.get(i).getId() == Integer.valueOf(mUid)) {
                                        rows.remove(i);
                                        break;
                                    }
                                }

                                // Fewer than 10 rows is treated as the last page: showAnswerers
                                // passes false and marks loading complete. For example, 10 rows
                                // that include the user shrink to 9 and take this path, while 10
                                // rows without the user go to the other branch with true, meaning
                                // more may follow.
                                if (response.data.getRows().size() < 10) {
                                    showAnswerers(response.data.getRows());
                                } else {
                                    adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);
                                }
                            } else {
                                showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        showEmptyView();
                    }
                });
    }


    /**
     * The hint text is hidden and its click listener does nothing, so the empty view is a bare
     * placeholder installed on the adapter.
     */
    private void showEmptyView() {
        View emptyView = AppUtils.inflate(R.layout.layout_empty_view_no_focus);
        TextView tvHint = (TextView) emptyView.findViewById(R.id.tv_hint);
        tvHint.setVisibility(View.GONE);
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adapter.setEmptyView(true, emptyView);
    }

    /**
     * Passing false marks this batch as the end of the list, and loadComplete ends the adapter's
     * loading state.
     */
    protected void showAnswerers(List<FocusListBean.DataBean.RowsBean> result) {
        adapter.notifyDataChangedAfterLoadMore(result, false);
        adapter.loadComplete();
    }


    /**
     * The adapter is built over this same list instance, so clearing it in requestAnswerList also
     * empties what the adapter shows.
     */
    private List<FocusListBean.DataBean.RowsBean> focusList = new ArrayList<>();

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Builds one of two layouts: the single-user card, or the followed-user list with its own
     * request. The search icon is configured but stays hidden in both cases.
     */
    private void initView() {
        mTvTitle.setText(getString(R.string.send_to));
        mIvSave.setVisibility(View.VISIBLE);
        mIvSave.setImageResource(R.mipmap.search);
        mIvSave.setVisibility(View.GONE);//默认搜索是隐藏的

        if (onlyOneUser) {
            rlOnlyOneUser.setVisibility(View.VISIBLE);
            rlAllUser.setVisibility(View.GONE);
            mIvSave.setVisibility(View.GONE);//默认搜索是隐藏的

            //加载头像
            Glide.with(this).load(toAskUser.getHeadImgUrl()).into(mCivHeadImg);
            mTvName.setText(toAskUser.getNickName());
            // Builds "position · company". Position P and company C give "P · C"; company alone
            // gives " · C"; neither gives "".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            if (!TextUtils.isEmpty(toAskUser.getPosition())) {
                stringBuilder.append(toAskUser.getPosition());
            }
            if (!TextUtils.isEmpty(toAskUser.getCompany())) {
                stringBuilder.append(" · " + toAskUser.getCompany());
            }
            mTvPositionAndCompany.setText(stringBuilder);
        } else {
            //关注列表
            rlOnlyOneUser.setVisibility(View.GONE);
            rlAllUser.setVisibility(View.VISIBLE);
            mIvSave.setVisibility(View.GONE);//默认搜索是隐藏的
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is created only once, so the list and its selection survive if initView
            // runs again.
            if (adapter == null) {
                adapter = new FocusListAdapter(this, focusList);
                mRecyclerView.setAdapter(adapter);
            }
            // The empty view is installed before the request, so it shows until rows arrive or
            // stays if none do.
            showEmptyView();
            loadDefaultList();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the back icon: it returns RESULT_OK and finishes instead
        // of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.m_iv_back, R.id.m_iv_sys_choose, R.id.m_tv_commit, R.id.m_iv_save, R.id.m_iv_weibo_choose, R.id.tv_only_one_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            // Toggling the system choice, on or off, clears any rows picked in the list.
            // syncSysChoose handles the reverse direction when rows are picked.
            case R.id.m_iv_sys_choose:
                sysChoose = !sysChoose;
                setCheckIcon(mIvSysChoose, sysChoose);
                if (adapter.getSelectedRows().size() > 0) {
                    adapter.clearSelection();
                }
                break;
            // Both commit buttons, one per layout, go through the same click throttle before
            // commit.
            case R.id.m_tv_commit:
                if (ClickThrottle500ms.allowClick())
                    commit();
                break;
            // Checking the Weibo box starts a share at once. The share listener unchecks it again
            // on success, error or cancel, so it never stays checked.
            case R.id.m_iv_weibo_choose:
                weiboChoose = !weiboChoose;
                setCheckIcon(mIvWeiboChoose, weiboChoose);
                if (weiboChoose) {
                    shareToWeibo();
                }
                break;
            case R.id.tv_only_one_commit:
                if (ClickThrottle500ms.allowClick()) {
                    commit();
                }
                break;
            case R.id.m_iv_save://搜索
                // The search screen receives the same category and question so it can continue the
                // ask flow.
                Intent intent = new Intent(this, AskSearchActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("question", question);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shares to SHARE_MEDIA.SINA a text in the form prefix:"question",suffix. For a question Q the
     * body reads <asking text>:"Q",<come and watch text>. Each outcome resets the checkbox and
     * shows a toast.
     */
    private void shareToWeibo() {
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                resetWeiboChoice();
                ToastUtils2.showShort(getString(R.string.share_sucess));
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                resetWeiboChoice();
                ToastUtils2.showShort(getString(R.string.share_feiled));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                resetWeiboChoice();
                ToastUtils2.showShort(getString(R.string.share_cancel));
            }
        };
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                .withText(getString(R.string.iam_asking_questions_in_mirrorer) + ":\"" + question + "\"," + getString(R.string.come_and_watch))
                .setCallback(shareListener)
                .share();

    }

    private void resetWeiboChoice() {
        setCheckIcon(mIvWeiboChoose, false);
        weiboChoose = false;
    }

    /**
     * Starts true, so a user who picks nobody can still commit and lets the system choose
     * answerers.
     */
    private boolean sysChoose = true;
    private boolean weiboChoose = false;

    /**
     * 检测网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when there is no active network; otherwise it reports whether the active
        // network is available.
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr.getActiveNetworkInfo() != null) {
            return mgr.getActiveNetworkInfo().isAvailable();
        } else {
            return false;
        }
    }

    /**
     * 提交选择好友界面
     * 1 如果是系统默认，则直接提交
     * 2 如果是从关注列表选择好友，则一定要有选中的
     */
    private void commit() {
        // In list mode, committing needs either the system choice or at least one selected row.
        // Single-user mode skips this check.
        if (!onlyOneUser && !sysChoose && adapter.getSelectedRows().size() == 0) {
            ToastUtils2.showShort(this,getString(R.string.chose_one_ask_way));
            return;
        }

        if (!isNetworkAvailable(this)) {
            ToastUtils2.showShort(this,getString(R.string.check_network));
            return;
        }

        if (!onlyOneUser && !sysChoose && adapter.getSelectedRows().size() == 0) {
            ToastUtils2.showShort(this,getString(R.string.chose_one_ask_way));
            return;
        }
        // The dialog is shown before any upload starts, and every failure path in the upload and
        // send callbacks dismisses it.
        showUploadDialog();

        // The flags persist across commits, so a retry after a failure only repeats the steps that
        // have not finished. If the picture already uploaded on an earlier attempt, only the video
        // is uploaded again.
        if (!photoUploaded) {
            uploadPicture();
        }

        // If the video is already uploaded, no success callback will arrive to post message 1, so
        // the question is sent directly when the picture is also uploaded, unless an earlier send
        // succeeded. Otherwise the picture's success callback posts message 1.
        if (!videoUploaded) {
            uploadVideo();
        } else {
            if (!answerSent && photoUploaded)
                sendQuestion(location);
        }
    }


    /**
     * The same two icons serve both the system checkbox and the Weibo checkbox.
     */
    private void setCheckIcon(ImageView iv, boolean isChecked) {
        iv.setImageResource(isChecked ? R.mipmap.video_to_checked : R.mipmap.video_to_default);
    }


    /**
     * 接收eventBus的实现方法
     */
    //在主线程中执行
    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        // EVENT_TYPE_CLICK_FOCUS_ASK makes the system choice follow the adapter's current
        // selection. EVENT_GET_LOCATION_DATA replaces the stored location, which the next send
        // uses.
        switch (event.getType()) {
            case EventType.EVENT_TYPE_CLICK_FOCUS_ASK:
                syncSysChoose();
                break;
            case EventType.EVENT_GET_LOCATION_DATA:
                location = (BDLocation) event.getData();
                LogUtil2.error("devurl", "location===" + location.getLongitude());
                break;
        }
    }


    /**
     * Any selected row turns the system choice off, and an empty selection turns it back on. After
     * this runs, sysChoose is false only while at least one row is selected.
     */
    private void syncSysChoose() {
        if (adapter.getSelectedRows().size() > 0) {
            sysChoose = false;
            setCheckIcon(mIvSysChoose, false);
        } else {
            sysChoose = true;
            setCheckIcon(mIvSysChoose, true);
        }

    }



    /**
     * 视频和图片都上传完毕后，发送问题
     *
     * @param location
     */
    private void sendQuestion(BDLocation location) {
        // Without a location both coordinates go out as the string "0".
        String latitude = "0";
        String longitude = "0";
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";

        }

        Map<String, String> params = new HashMap<>();
        params.put("content", question);
        params.put("uid", mSettings.userId.get());
        // Only bare file names are sent, the same names used as upload keys in uploadPicture and
        // uploadVideo. With no cover, pictureurl is "". videoPath must be non-null here, because
        // new File(null) throws.
        String coverPicName = TextUtils.isEmpty(coverPicPath) ? "" : new File(coverPicPath).getName();
        params.put("pictureurl", coverPicName);
        params.put("videourl", new File(videoPath).getName());
        params.put("locationlat", latitude);
        params.put("locationlng", longitude);
        params.put("fieldId", category);

        String url = "";

        // Endpoint choice: single-user mode and list selections use the direct endpoint with an
        // answerslist, while the system choice uses the alternative endpoint with no answerslist.
        // Single-user mode sends the user's account, and list mode sends each row's buid.
        if (onlyOneUser) {
            url = ApiEndpoints.insertDirectQuestionUrl;
            params.put("answerslist", "" + toAskUser.getAccount());
        } else {
            if (sysChoose) {
                url = ApiEndpoints.insertQuestionAltUrl;
            } else {
                if (adapter.getSelectedRows().size() > 0) {
                    url = ApiEndpoints.insertDirectQuestionUrl;

                    StringBuilder answerslist = new StringBuilder();
                    List<FocusListBean.DataBean.RowsBean> list = adapter.getSelectedRows();
                    // Joins the selected buids with commas and no trailing comma. For example,
                    // buids 3, 8 and 15 become "3,8,15".
                    for (int i = 0; i < list.size(); i++) {
                        answerslist.append(list.get(i).getBuid());
                        if (i < list.size() - 1) {
                            answerslist.append(",");//最后一个人不加逗号
                        }
                    }
                    params.put("answerslist", answerslist.toString());
                }
            }
        }
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .connTimeOut(10000)
                .execute(new SimpleCallback<ResultData2<Integer>>() {
                    @Override
                    public void onResponse(ResultData2<Integer> response, int id) {
                        // Status 1 means success, and data holds the number of people the question
                        // reached.
                        if (response != null && response.getStatus() == 1) {
                            // Setting answerSent keeps commit's already-uploaded path from sending
                            // the same question a second time.
                            answerSent = true;
                            ToastUtils.showShort(getString(R.string.send_sucess));
                            personCount = response.getData();
                            loadingDialog.dismiss();
                            showSuccessDialog();

                            //删除缓存文件夹 record
                            FileUtils.deleteRecursively(getExternalFilesDir("record"));
                        } else {
                            // Both upload flags stay true after a failed send, so the next commit
                            // skips both uploads and calls sendQuestion directly.
                            answerSent = false;
                            loadingDialog.dismiss();
                            ToastUtils.showShort(getString(R.string.send_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        answerSent = false;
                        loadingDialog.dismiss();
                        ToastUtils.showShort(getString(R.string.server_busy));
                    }
                });
    }


    /**
     * 显示成功发送提问的dialog
     */
    private void showSuccessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.question_send_sucess_dialog, null);
        TextView tvPersonCount = (TextView) dialogView.findViewById(R.id.tv_person_count);
        TextView tvKnow = (TextView) dialogView.findViewById(R.id.tv_konw);
        LinearLayout llAskProcess = (LinearLayout) dialogView.findViewById(R.id.ll_ask_process);


        tvPersonCount.setText("" + personCount);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //跳转到首页
                Intent intent = new Intent(ChooseAnswerActivity.this, MainActivity.class);
                startActivity(intent);
                BusProvider.getInstance().post(new EventBusInfo<Void>(EventType.EVENT_TYPE_ME_KNOW_GOTO_SHOUYE_FOCUS_DETAILS));
                finish();
            }
        });
        llAskProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到问题进度
                Intent intent = new Intent(ChooseAnswerActivity.this, QuestionProcessActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // AlertDialog sets up its own window content while showing, so the custom view is placed
        // on the window after show() in order to take its place.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Assigned in showUploadDialog and updated by the video onProgress callback, so it belongs to
     * the dialog from the latest commit.
     */
    private TextView progressText;

    /**
     * 显示视频上传dialog
     */
    private void showUploadDialog() {
        // Non-cancelable, so the user cannot leave the dialog while uploads and the send are
        // running; only the callbacks close it.
        loadingDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        dialogView.setVisibility(View.VISIBLE);
        progressText = (TextView) dialogView.findViewById(R.id.emptyText);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(getString(R.string.video_uploading));
        loadingDialog.show();
        Window window = loadingDialog.getWindow();
        window.setContentView(dialogView);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @BindView(R.id.pb_videoupload)
    ProgressBar pbVideoupload;

    /**
     * These three flags carry the upload and send progress between commits and callbacks: uploads
     * set them, failures clear them, and uiHandler and commit read them.
     */
    private boolean photoUploaded = false;//封面是否上传完毕
    private boolean videoUploaded = false;//视频是否上传完毕
    private boolean answerSent = false;//回答问题是否发送成功

    /**
     * 上传封面
     */
    private void uploadPicture() {
        // Fetches an upload token for this user, then uploads the cover under its bare file name.
        // A failed or non-1 status response dismisses the dialog with a toast, and an empty token
        // dismisses it with no toast.
        OkHttpUtils.post()
                .url(ApiEndpoints.qiniuTokenUrl)
                .addParams("uid", mSettings.userId.get())
                .build()
                .execute(new SimpleCallback<ResultData2<String>>() {
                    @Override
                    public void onResponse(ResultData2<String> response, int id) {
                        if (response == null || response.getStatus() != 1) {
                            loadingDialog.dismiss();
                            LogUtil2.error("获取上传凭证失败");
                            ToastUtils2.showShort(getString(R.string.upload_head_failed));
                            return;
                        }
                        String token = response.getData();
                        if (TextUtils.isEmpty(token)) {
                            loadingDialog.dismiss();
                        } else {
                            File file = new File(coverPicPath);
                            QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(ChooseAnswerActivity.this), file, picUploadCallback, token, file.getName());
                        }
                    }
                });
    }

    /**
     * 封面上传回调
     */
    private QiniuUploader.UploadCallback picUploadCallback = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSuccess(String fileKey, String fileUrl) {
            LogUtil2.error("devurl", "上传图片成功");
            photoUploaded = true;
            //发送消息而已
            uiHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFail(String errorMsg) {
            photoUploaded = false;
            loadingDialog.dismiss();
            LogUtil2.error("上传图片 失败");
            ToastUtils2.showShort(getString(R.string.upload_pic_failed));
        }
    };

    /**
     * 视频上传回调
     */
    private QiniuUploader.UploadListener videoUploadCallback = new QiniuUploader.UploadListener() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSuccess() {
            videoUploaded = true;
            //发送消息而已
            uiHandler.sendEmptyMessage(1);
            LogUtil2.error("devurl", "上传视频成功");
        }

        @Override
        public void onFail(String errorMsg) {
            videoUploaded = false;
            loadingDialog.dismiss();
            LogUtil2.error("上传视频失败");
            //弹出提示
            ToastUtils2.showShort(getString(R.string.upload_video_failed));
        }

        /**
         *
         * @param percent 接收到已发的百分比数据
         */
        @Override
        public void onProgress(final double percent) {
            // percent arrives as a fraction, so 0.42 becomes 42 on the bar and "42%" after the
            // uploading text. The text update is posted to the UI thread.
            pbVideoupload.setProgress((int) (percent * 100));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {//更新进度
                    progressText.setText(getString(R.string.video_uploading) + (int) (percent * 100) + "%");
                }
            });
        }
    };

    /**
     * 收到2个上传的回调后开始发问题到后台
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //收到2个上传的回调后开始发问题到后台
            if (msg.what == 1 && photoUploaded && videoUploaded) {
                sendQuestion(location);
            }
        }
    };

    /**
     * Same token-then-upload flow as uploadPicture, but with a five-second connect timeout, the
     * video token endpoint, and an upload that reports progress to videoUploadCallback.
     */
    private void uploadVideo() {
        OkHttpUtils.post()
                .url(ApiEndpoints.qiniuVideoTokenUrl)
                .addParams("uid", mSettings.userId.get())
                .build()
                .connTimeOut(5000)
                .execute(new SimpleCallback<ResultData2<String>>() {
                    @Override
                    public void onResponse(ResultData2<String> response, int id) {
                        if (response == null || response.getStatus() != 1) {
                            loadingDialog.dismiss();
                            LogUtil2.error("获取上传凭证失败");
                            ToastUtils2.showShort(getString(R.string.upload_video_failed));
                            return;
                        }
                        String token = response.getData();

                        if (TextUtils.isEmpty(token)) {
                            LogUtil2.error("上传视频 视频上传凭证获取失败");
                            loadingDialog.dismiss();
                        } else {
                            LogUtil2.error("devurl", "上传视频===" + videoPath);
                            File file = new File(videoPath);
                            QiniuUploader.uploadFileWithProgress(MyApp.getUploadManagerFrom(ChooseAnswerActivity.this), file, videoUploadCallback, token, file.getName());
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
