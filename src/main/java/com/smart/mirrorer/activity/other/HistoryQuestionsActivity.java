/*
 * Shows a paged list of earlier questions for the current user (mUid) and a target user passed in
 * as the "desUid" extra, and lets the user send one of them straight to that target again. A
 * refresh resets the paging cursor lastID to 0 and loads the first page, which replaces the list.
 * Load-more, started by the footer or by scrolling, sends the same request with the cursor the
 * server last returned and appends the rows. Tapping a row opens a confirmation dialog; its button
 * opens a blocking sending dialog and posts the question, with the latest location taken from the
 * event bus if one has arrived. The fields questions, lastID and location are the state these
 * callbacks share.
 */
package com.smart.mirrorer.activity.other;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.filter.RecommendQuestionAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.listener.QuestionSelectListener;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HistoryQuestionsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Handed to the adapter in initViews and afterwards only changed in place (clear, addAll),
     * each change followed by notifyDataSetChanged, so the list on screen follows this collection.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();

    private static String TAG = "historyquestion";
    private RecommendQuestionAdapter questionsAdapter;
    private QuestionSelectListener questionClickListener;
    private TextView loadingText;
    private AlertDialog sendingDialog;
    private AlertDialog questionDialog;
    /**
     * Stays null until an event of type 111 arrives; while it is null, sendQuestion sends "0" for
     * both coordinates.
     */
    private BDLocation location;
    /**
     * Paging cursor sent as pg.curID. 0 asks for the first page; after each non-empty page it
     * takes the server's getLastID value, so the next load-more continues from there.
     */
    private int lastID = 0;
    /**
     * Read from the "desUid" extra and stays null if the extra is absent. It is sent as user.buid
     * when listing and as answerslist when sending a question.
     */
    private String targetUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_questions);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            targetUid = getIntent().getStringExtra("desUid");
            LogUtil2.info(TAG, "desUid=====" + targetUid);
        }
        // initViews must run before initListeners, because initListeners calls setListener on the
        // adapter that initViews creates.
        initViews();
        mRefreshLayout.autoRefresh();
        initListeners();
        Intent intent = new Intent(this, LocationService.class);
        startService(intent);
    }


    private void initViews() {
        tvTitle.setText(getString(R.string.history_txt));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        questionsAdapter = new RecommendQuestionAdapter(HistoryQuestionsActivity.this, questions);
        recyclerview.setAdapter(questionsAdapter);
        recyclerview.setEmptyView(emptyview);
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.autoRefresh();
    }

    /**
     * Fetches up to 20 rows after the cursor. A non-empty answer updates the cursor, appends the
     * rows and ends the refresh with success. An empty successful answer ends it with success and
     * shows empty state 1. A null answer, a status other than 1, missing data or a request error
     * ends it with failure and shows state 3. Example: a refresh sets lastID to 0; the reply has
     * rows and lastID 57, so the list is replaced and the next load-more sends pg.curID=57.
     */
    private void loadHistoryQuestions() {
        /** 网络请求开始 */
        LogUtil2.info("history", "muid==" + mUid);
        LogUtil2.info("history", "desUid==" + targetUid);
        Map<String, String> params = new HashMap<>();
        params.put("user.id", mUid);
        params.put("user.buid", targetUid);
        params.put("pg.limit", "20");
        params.put("pg.curID", lastID + "");

        OkHttpUtils.post().url(ApiEndpoints.findMyHistoryQuestionUrl)
                .params(params).build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        // The untyped SimpleCallback delivers an Object, so the result is cast to
                        // the list model here.
                        handleResponse((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResponse(ResultData2<QuestionDetailsModel> modelResultData2, int id) {
                        if (modelResultData2 != null && modelResultData2.getStatus() == 1 && modelResultData2.data != null) {
                            if (CollectionUtil.isNotEmpty(modelResultData2.data.getRows())) {
                                // The old rows are cleared only on a first-page answer that has
                                // rows, so a refresh that returns nothing keeps the rows already
                                // shown.
                                if (lastID == 0) {
                                    questions.clear();
                                }
                                // The cursor is moved before the rows are appended, so a load-more
                                // started right after this reply continues from the new page.
                                lastID = modelResultData2.getData().getLastID();
                                questions.addAll(modelResultData2.data.getRows());
                                mRefreshLayout.finishRefresh(true);
                                questionsAdapter.notifyDataSetChanged();
                            } else {
                                mRefreshLayout.finishRefresh(true);
                                emptyview.showState(1);
                            }
                        } else {
                            mRefreshLayout.finishRefresh(false);
                            emptyview.showState(3);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        mRefreshLayout.finishRefresh(false);
                        emptyview.showState(3);
                        LogUtil2.error("janedoeurl", "onError请求失败");
                    }
                });
        /** 网络请求结束 */
    }

    /**
     * Sends the same request as loadHistoryQuestions but never clears the list and ends the
     * load-more state instead of the refresh state. An empty page ends load-more with success and
     * leaves lastID unchanged. A failure ends it with failure and does not touch the empty view.
     */
    private void loadMoreQuestions() {
        Map<String, String> params = new HashMap<>();
        params.put("user.id", mUid);
        params.put("user.buid", targetUid);
        params.put("pg.limit", "20");
        params.put("pg.curID", lastID + "");

        OkHttpUtils.post().url(ApiEndpoints.findMyHistoryQuestionUrl)
                .params(params).build()
                .execute(new SimpleCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<QuestionDetailsModel>) response, id);
                    }

                    public void handleResponse(ResultData2<QuestionDetailsModel> modelResultData2, int id) {
                        if (modelResultData2 != null && modelResultData2.getStatus() == 1 && modelResultData2.data != null) {
                            if (CollectionUtil.isNotEmpty(modelResultData2.data.getRows())) {
                                lastID = modelResultData2.getData().getLastID();
                                questions.addAll(modelResultData2.data.getRows());
                                mRefreshLayout.finishLoadmore(true);
                                questionsAdapter.notifyDataSetChanged();
                            } else {
                                mRefreshLayout.finishLoadmore(true);
                            }
                        } else {
                            mRefreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        mRefreshLayout.finishLoadmore(false);

                        LogUtil2.error("janedoeurl", "onError请求失败");
                    }
                });
    }


    private void initListeners() {


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resetting the cursor first makes loadHistoryQuestions take its first-page branch
                // and replace the list rather than append to it.
                lastID = 0;
                loadHistoryQuestions();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {

                loadMoreQuestions();
            }
        });

        // Reaching the end of the list by scrolling asks the refresh layout to start loading more,
        // which then calls onLoadmore below.
        recyclerview.addOnScrollListener(new LoadMoreListener() {


            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();

            }
        });

        // A selected row goes to showQuestionDialog, so each tap on a question opens the resend
        // confirmation.
        questionClickListener = new QuestionSelectListener() {
            @Override
            public void onQuestionSelected(QuestionsRecommendModel questionsRecommendModel) {
                showQuestionDialog(questionsRecommendModel);

            }
        };
        questionsAdapter.setListener(questionClickListener);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setHeaderHeight(40f);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setFooterHeight(40f);
    }

    /**
     * Only type 111 is handled, and its data is cast to BDLocation. The coordinates are stored for
     * the next sendQuestion call. Every other type goes only to the superclass.
     */
    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType()) {
            case 111:
                location = (BDLocation) eventBusInfo.getData();
                LogUtil2.info(TAG, "定位信息==" + location.getLatitude() + "___________" + location.getLongitude());
                break;
        }
    }

    /**
     * A new dialog is built on every tap and replaces the field. The custom layout is set on the
     * window after show(), so it takes the place of the dialog's own content. A touch outside the
     * dialog closes it without sending.
     */
    private void showQuestionDialog(final QuestionsRecommendModel model) {
        questionDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.history_questions_dialog, null);

        TextView tvKonw = (TextView) dialogView.findViewById(R.id.tv_konw);
        tvKonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: sendingDialog is created before the request starts, so every
                // callback of sendQuestion has a dialog to dismiss.
                questionDialog.dismiss();
                showSendingDialog();
                sendQuestion(model);
            }
        });
        questionDialog.show();
        questionDialog.getWindow().setContentView(dialogView);
        questionDialog.setCanceledOnTouchOutside(true);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
        }
    }

    /**
     * Posts the chosen question's text, field id and media to the target user, with a 10 second
     * connect timeout. Only the file names of the media paths are sent. Success shows send_sucess;
     * a bad status or an error shows server_busy. All three outcomes dismiss sendingDialog.
     */
    private void sendQuestion(final QuestionsRecommendModel questionBean) {
        String locationLat = "0";
        String locationLng = "0";
        if (location != null) {
            locationLat = location.getLatitude() + "";
            locationLng = location.getLongitude() + "";
        }
        HashMap<String, String> partParams = new HashMap<>();
        partParams.put("content", questionBean.getAsk().getContent());
        partParams.put("uid", mUid);
        // File.getName keeps only the last path segment, e.g. "a/b/pic.jpg" becomes "pic.jpg".
        partParams.put("pictureurl", new File(questionBean.getAsk().getVideo().getPicUrl()).getName());
        partParams.put("videourl", new File(questionBean.getAsk().getVideo().getVUrl()).getName());
        partParams.put("locationlat", locationLat);
        partParams.put("locationlng", locationLng);
        partParams.put("fieldId", questionBean.getAsk().getFieldId() + "");
        partParams.put("answerslist", targetUid);
        OkHttpUtils.post().url(ApiEndpoints.insertDirectQuestionUrl)
                .params(partParams).build().connTimeOut(10 * 1000)
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<Integer>) response, id);
                    }

                    public void handleResponse(ResultData2<Integer> response, int id) {
                        if (response != null && response.getStatus() == 1) {
                            ToastUtils.showShort(getString(R.string.send_sucess));
                            sendingDialog.dismiss();
                        } else {
                            ToastUtils.showShort(getString(R.string.server_busy));
                            sendingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showShort(getString(R.string.server_busy));
                        sendingDialog.dismiss();
                    }
                });
    }

    /**
     * The dialog cannot be closed by an outside touch or by back, so only the callbacks in
     * sendQuestion close it.
     */
    private void showSendingDialog() {
        // 加载动画
        sendingDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        final View sendingView = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        sendingView.setVisibility(View.VISIBLE);
        loadingText = (TextView) sendingView.findViewById(R.id.emptyText);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getString(R.string.sending));
        sendingDialog.show();
        sendingDialog.getWindow().setContentView(sendingView);
        sendingDialog.setCanceledOnTouchOutside(false);
        sendingDialog.setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) finishes the activity; the key is still
        // passed on to the superclass either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
