/*
 * Lists the questions waiting for the current user to answer, in a two-column grid fetched page by
 * page from searchQuestionToAnswerUrl with the current sort type and category. loadQuestions
 * fetches page 1 and replaces the list. loadMoreQuestions, fired by the adapter's load-more
 * footer, appends the next page. Pull-to-refresh, the new/hot radio buttons, the reload button and
 * a category picked in QuestionCategoryTypeChoiceActivity all reset page to 1 and call
 * loadQuestions. Each request reports its outcome by sending a state code to the handler, which
 * switches between the loading, no-data, network-error and list views. Returning from the details
 * screen with RESULT_OK removes that question from the list.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.adapter.question2.QuestionToBeAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.listener.QuestionToBeListener;
import com.smart.mirrorer.listener.ViewListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * A Class that represents questions to be answered for an answerer
 */
public class QuestionsToBeAnsweredActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.onrefresh)
    ExactSwipeRefreshLayout onrefresh;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.handle_exception)
    LinearLayout handleException;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    // The currently selected category position
    private int selectedCategoryPosition = -1;

    /**
     * 1-based page sent as pg.curPage. Every path into loadQuestions sets it to 1, and only
     * loadMoreQuestions moves it past 1.
     */
    private int page = 1;
    private int pageSize = 20;

    // Holds the questions
    private List<QuestionToBeBean.RowsBean> questions = new ArrayList<>();

    // Holds the sort type 1:最新 2:最热
    private String sortType = "1";

    // Holds the request category "ALL" or the one selected
    private String category = "ALL";

    // Views of the load-more footer
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;

    private QuestionToBeAdapter adapter;
    private View loadMoreView;

    private static final int REQUEST_CATEGORY = 10001;
    private static final int REQUEST_DETAILS = 10002;

    /**
     * Created on the main thread in the field initializer, so handleMessage runs there and may
     * touch views. The codes are -1 network error, 1 loading, 2 no data and 3 success. Each case
     * sets the visibility of all four areas so no earlier state shows through.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1://网络错误

                    mRecyclerView.setVisibility(View.GONE);
                    onrefresh.setRefreshing(false);
                    onrefresh.setVisibility(View.GONE);
                    flNetworkError.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;

                case 1://加载中
                    onrefresh.setRefreshing(true);
                    onrefresh.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;

                case 2://没有数据
                    mRecyclerView.setVisibility(View.GONE);
                    onrefresh.setRefreshing(false);
                    // The refresh layout stays visible with no data, so the user can still pull to
                    // retry.
                    onrefresh.setVisibility(View.VISIBLE);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);

                    break;

                case 3://请求成功

                    onrefresh.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    onrefresh.setRefreshing(false);
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    // The list was already changed in the response callback; this redraws it.
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_to_be_answered);
        ButterKnife.bind(this);

        setCurrentContext(this);

        // Initialize views
        initViews();

        // Shows the loading state before the first request, so the spinner is up while it runs.
        handler.sendEmptyMessage(1);
        // Make a network request
        loadQuestions();

        // Bind any necessary listeners
        bindListeners();

    }

    /**
     * Initialize views
     */
    private void initViews() {
        onrefresh.setOnRefreshListener(this);
        onrefresh.setColorSchemeResources(R.color.bg_header);
        // Draws the refresh spinner from 0 down to 80 dp, converted to pixels for this screen.
        onrefresh.setProgressViewOffset(false, 0, DensityUtil.dp2px(getApplicationContext(),80.0F));

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Set the adapter for the recycler view
        adapter = new QuestionToBeAdapter(getApplicationContext(), questions);
        mRecyclerView.setAdapter(adapter);

        // Inflated against the recycler's parent for correct layout params but not attached; the
        // adapter shows it as the load-more footer.
        loadMoreView = getLayoutInflater().inflate(R.layout.view_load_more, ((ViewGroup) mRecyclerView.getParent()), false);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.loadmore_text);
        loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.progressBar);

        tvNodata.setText("暂无人向你提问");
    }

    private ViewListener itemClickListener;
    private QuestionToBeListener detailsListener;

    /**
     * Bind listeners
     */
    private void bindListeners() {
        itemClickListener = new ViewListener() {
            @Override
            public void onViewClick(View v) {
                showQuestionPopup(v);
            }
        };

        adapter.setPopListener(itemClickListener);

        adapter.openLoadMore(0, true);
        adapter.setLoadingView(loadMoreView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Defers the next-page request to a later pass of the main loop instead of running
                // it inside the adapter's load-more callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreQuestions();
                    }
                });
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    // Sort by new
                    case R.id.rb_new:
                        // A new sort starts again from page 1, so the response replaces the list
                        // instead of adding to it.
                        page = 1;
                        sortType = "1";
                        loadQuestions();

                        break;

                    // Sort by hot
                    case R.id.rb_hot:
                        page = 1;
                        sortType = "2";
                        loadQuestions();

                        break;
                }
            }
        });

        detailsListener = new QuestionToBeListener() {
            @Override
            public void onQuestionToBeSelected(QuestionToBeBean.RowsBean bean) {
                Intent intent = new Intent(QuestionsToBeAnsweredActivity.this, QuestionVideoDetailsActivity.class);
                intent.putExtra("userInfo", bean);
                startActivityForResult(intent, REQUEST_DETAILS);
            }
        };

        adapter.setAnswerListener(detailsListener);
    }

    /**
     * Load the necessary Questions
     */
    private void loadQuestions() {
        LogUtil2.debug("debugurl","url=="+ApiEndpoints.searchQuestionToAnswerUrl + "?answerid=" + 1773 + "&questionstatus=" + 0
                + "&pg.curPage=" + 1 + "&pg.limit=" + 10
                + "&searchtype=" + 1 + "&field=" + "ALL");
        // answerid is the current user's id from BaseActivity, and questionstatus is fixed at 0.
        // The paging, sort and category fields carry the activity's current state.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchQuestionToAnswerUrl)
                .addParams("answerid", mUid)
                .addParams("questionstatus", 0 + "")
                .addParams("pg.curPage", page + "")
                .addParams("pg.limit", pageSize + "")
                .addParams("searchtype", sortType)
                .addParams("field", category)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<QuestionToBeBean>) response, id);
                    }

                    public void handleResponse(ResultData2<QuestionToBeBean> response, int id) {
                        // A null response or any status other than 1 is shown as a network error.
                        if (response != null && response.getStatus() == 1) {
                            // An empty or missing row list shows the no-data state and leaves
                            // questions unchanged; the recycler is hidden, so the old items are
                            // not visible.
                            if (response.data != null && CollectionUtil.isNotEmpty(response.data.getRows())) {
                                // Clear questions for a new fetch so that android recycler does not
                                // Duplicate data/items
                                if (page == 1) {
                                    // Every caller sets page to 1 first, so a successful fetch
                                    // replaces the whole list.
                                    questions.clear();
                                }
                                LogUtil2.debug("debugurl","成功");
                                questions.addAll(response.getData().getRows());
                                handler.sendEmptyMessage(3);

                            } else {
                                LogUtil2.debug("debugurl","没有数据");
                                handler.sendEmptyMessage(2);

                            }
                        } else {
                            LogUtil2.debug("debugurl","出错");
                            handler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        handler.sendEmptyMessage(-1);
                    }
                });
    }

    /**
     * Load more questions as a response to a pagination request
     */
    private void loadMoreQuestions() {
        // page advances before the request and steps back if the request fails.
        page++;
        LogUtil2.debug("debugurl","pull url=="+ApiEndpoints.searchQuestionToAnswerUrl + "?answerid=" + 1773 + "&questionstatus=" + 0
                + "&pg.curPage=" + 1 + "&pg.limit=" + 10
                + "&searchtype=" + 1 + "&field=" + "ALL");
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchQuestionToAnswerUrl)
                .addParams("answerid", mUid)
                .addParams("questionstatus", 0 + "")
                .addParams("pg.curPage", page + "")
                .addParams("pg.limit", pageSize + "")
                .addParams("searchtype", sortType)
                .addParams("field", category)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<QuestionToBeBean>) response, id);
                    }
                    public void handleResponse(ResultData2<QuestionToBeBean> response, int id) {
                        // response is not null-checked here, unlike in loadQuestions.
                        if (response.getStatus() == 1) {

                            // When rows come back, the footer is reset to its loading text.
                            // notifyDataChangedAfterLoadMore(true) redraws and leaves load-more
                            // open for the next page.
                            if (response.getData() != null && response.data.getRows() != null && response.data.getRows().size() > 0) {
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.loading_data_txt));
                                loadMoreProgress.setVisibility(View.VISIBLE);
                                questions.addAll(response.data.getRows());
                                adapter.notifyDataChangedAfterLoadMore(true);
                            } else {
                                // An empty page leaves page advanced and only changes the footer
                                // to the no-data text. For example, if page 3 comes back empty,
                                // page stays 3.
                                loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                                loadMoreProgress.setVisibility(View.GONE);
                            }
                        } else {
                            loadMoreText.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                            loadMoreProgress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed page keeps the list, steps page back and ends the loading state
                        // so a later scroll can request it again.
                        super.onError(call, e, id);
                        page--;
                        adapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
    }


    /**
     * Update questions to be answered when there is a pull
     */
    @Override
    public void onRefresh() {
        // The pull gesture already shows the spinner, so only the page is reset before fetching.
        page = 1;
        loadQuestions();
    }

    @OnClick({R.id.m_iv_back, R.id.tv_reload, R.id.ll_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;

            case R.id.tv_reload:
                // Shows the loading view at once and starts the fetch 1000 ms later; onDestroy
                // cancels the request if it is still pending.
                handler.sendEmptyMessage(1);
                page = 1;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadQuestions();
                    }
                }, 1000);
                break;
            case R.id.ll_all:
                // Request for the categories
                Intent intent = new Intent(QuestionsToBeAnsweredActivity.this, QuestionCategoryTypeChoiceActivity.class);
                // The extra key is spelled "seleted"; the chooser has to read that exact key.
                intent.putExtra("seleted", selectedCategoryPosition);
                startActivityForResult(intent, REQUEST_CATEGORY);
                break;
        }
    }

    private void showQuestionPopup(View v) {
        View view = View.inflate(getApplicationContext(), R.layout.question_pop, null);
        // Sized to its content. It is focusable and given a transparent background, so it takes
        // focus while shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        //place the popup below the anchor view, shifted to its left
        int sx = location[0] - v.getWidth() - v.getPaddingRight();
        int sy = location[1] + v.getHeight();

        //show the popup
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, sx, sy);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "ALL" result sets the fixed label "全部类别"; any other result shows the category string
        // itself. In both cases the returned position is kept and the list reloads from page 1.
        if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK) {
            String categoryString = data.getExtras().getString("category");
            if ("ALL".equals(categoryString)) {
                category = "ALL";
                tvAll.setText("全部类别");
                selectedCategoryPosition = data.getExtras().getInt("selectedPosition");
            } else {
                category = data.getExtras().getString("category");
                tvAll.setText(data.getExtras().getString("category"));
                selectedCategoryPosition = data.getExtras().getInt("selectedPosition");
            }
            page = 1;

            loadQuestions();
        } else if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK) {
            // Removes every item with the returned question id, duplicates included. It uses the
            // iterator's remove so the list can be changed during the loop without a
            // ConcurrentModificationException.
            int delQuestionsId = data.getExtras().getInt("questionId");
            Iterator<QuestionToBeBean.RowsBean> it = questions.iterator();
            while (it.hasNext()) {
                if (delQuestionsId == it.next().getQuestionid()) {
                    it.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued state messages and the delayed reload runnable, so none of them runs
        // against this activity's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
