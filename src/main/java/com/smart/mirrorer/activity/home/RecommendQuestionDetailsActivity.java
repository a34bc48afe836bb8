/*
 * Shows a two-column grid of questions or answers, one page at a time. An integer "type" extra
 * chooses the title, the endpoint and how pages are requested. onCreate reads the extras, sets the
 * title and wires the refresh and load-more callbacks, then sends message 1 to the handler. That
 * message starts an automatic refresh, whose listener resets the cursor and page and calls
 * loadFirstPage. Both loaders rebuild the url and parameters from the shared fields type, page,
 * lastId, searchType, fieldId and filterField, and add the returned rows to the questions list the
 * adapter shows. Filter screens, the radio group, the reload button and a bus event change those
 * fields and restart from the first page.
 */
package com.smart.mirrorer.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.look.SearchCategorySelectActivity;
import com.smart.mirrorer.activity.other.QuestionCategoryTypeChoiceActivity;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @descrpition :首页推荐列表分页页面
 */
public class RecommendQuestionDetailsActivity extends BaseActivity {

    /**
     * Request code for the category picker; the search filter screen uses request code 3.
     */
    private static final int CATEGORY_REQUEST_CODE = 0X30;
    /**
     * Replaced in full by buildRequestParams before each request; other code only adds keys to the
     * current map between loads.
     */
    Map<String, String> requestParams ;
    private RecommendDetailsAdapter2 adapter;
    /**
     * Index of the picked category, sent back to the picker as the "seleted" extra; -1 until a
     * pick returns.
     */
    private int categoryPosition = -1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.bottom_line)
    View bottom_line;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Chooses the title, endpoint and paging style; stays -1 when the intent has no "type" extra,
     * which matches no case.
     */
    private int type = -1;
    private String searchKey = "";
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;


    /**
     * Used by endpoints that page by number; it is incremented before each load-more and set back
     * to 1 on refresh.
     */
    private int page = 1;
    /**
     * Holds the getLastID value from the last successful response and is sent back as pg.curID by
     * endpoints that page by cursor.
     */
    private int lastId = 0;//列表某段的最后一个id值---第一次传0
    private String fieldId = "0";//行业id,全部为0
    /**
     * Comma-separated field ids from the search filter screen for types 14 and 15; while it is
     * "0", the videohot.field key is left out.
     */
    private String filterField = "0";
    private int searchType = 2;//1 最新，2 最热
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    /**
     * Set by buildRequestParams; it stays at its last value for a type that has no case there.
     */
    String url ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_question_details);
        // Views must be bound before initView and initTitle touch them.
        ButterKnife.bind(this);
        setCurrentContext(this);
        initView();
        initTitle();
        // initTitle must run before initListeners, because it creates requestParams and the radio
        // group listener writes to that map when initListeners checks a button.
        initListeners();
        // No request is made here; message 1 calls autoRefresh, and the refresh listener performs
        // the first load.
        handler.sendEmptyMessage(1);

    }

    private void initView() {

        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", -1);
            // String.valueOf on a null extra gives the text "null", so a missing "key" appears as
            // that word in titles and search requests.
            searchKey = String.valueOf(getIntent().getStringExtra("key"));
        }

        rlFilter.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        bottom_line.setVisibility(View.VISIBLE);
        // Kept disabled until the handler enters the loading state with message 1.
        ll_all.setEnabled(false);
        //2列，纵向，不翻转布局
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new RecommendDetailsAdapter2(this, questions);
        recyclerView.setAdapter(adapter);

    }

    private void initTitle() {
        // Created here so listeners can put keys into it before the first load; buildRequestParams
        // replaces it later.
        requestParams = new HashMap<>();
        switch (type) {
            case 0://猜你喜欢的提问
                tvTitle.setText(this.getString(R.string.guess_you_like_question));
                break;
            case 1://你可能感兴趣的提问
                tvTitle.setText(this.getString(R.string.you_intreasted_question));
                break;
            case 2://今日话题更多
                tvTitle.setText(this.getString(R.string.today_topic_collection));
                break;
            case 3://今日大咖精选更多
                tvTitle.setText(this.getString(R.string.today_master_collection));
                break;
            case 4://最新浏览
                tvTitle.setText(this.getString(R.string.recently_watched));
                break;
            case 5://最新回答
                tvTitle.setText(this.getString(R.string.the_latest_answer));
                break;
            case 6://最新提问
                tvTitle.setText(this.getString(R.string.new_question));
                break;
            case 7:
                tvTitle.setText(this.getString(R.string.guess_you_like_question));
                break;
            case 13:
                tvNodata.setText(this.getString(R.string.no_person_ask));
                tvTitle.setText(getString(R.string.conversation_txt6));
                tvTitle.setVisibility(View.VISIBLE);
                // Types 13 and 19 show the newest/hottest radio group and start sorted by newest
                // (searchType 1); type 13 also turns off load-more, so it shows one page of at
                // most 20 rows.
                rlFilter.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadmore(false);
                searchType = 1;
                break;
            case 14://搜索的答案
                // The title joins the search key and a label with a middle dot; for a key "java"
                // it reads "java·" followed by the answer label.
                tvTitle.setText(searchKey + "·" + this.getString(R.string.the_answer_txt));
                // For the two search types the save button becomes the field filter entry.
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setText(this.getString(R.string.all_fields));
                break;
            case 15://搜索的问题
                tvTitle.setText(searchKey + "·" + this.getString(R.string.the_question_txt));
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setText(this.getString(R.string.all_fields));
                break;
            case 19:
                tvTitle.setText(getString(R.string.conversation_txt7));
                rlFilter.setVisibility(View.VISIBLE);
                searchType = 1;
                break;
        }
    }
    /**
     * Builds a new map and url from type and the current paging and filter fields, so it must run
     * just before each request to send the latest lastId, page, searchType, fieldId and
     * filterField. Cursor endpoints send pg.curID and number endpoints send pg.curPage; a type
     * with no case leaves the map empty.
     */
    private void buildRequestParams(){
        requestParams = new HashMap<>();
        switch (type) {
            case 0://猜你喜欢的提问
                requestParams.put("answerid", mUid);
                // This endpoint asks for up to 100 rows per request, while most others ask for 10.
                requestParams.put("pg.limit", "100");
                requestParams.put("pg.curID", lastId + "");
                requestParams.put("searchType", searchType + "");
                requestParams.put("fieldId", fieldId);
                url = ApiEndpoints.searchNewQuestionToAnswerUrl;
                break;
            case 1://你可能感兴趣的提问
                requestParams.put("answerid", mUid);
                requestParams.put("pg.limit", "10");
                requestParams.put("pg.curID", lastId + "");
                url = ApiEndpoints.searchInterestedQuestionUrl;
                break;
            case 4://最新浏览
                requestParams.put("user.id", mUid);
                requestParams.put("pg.limit", "10");
                requestParams.put("pg.curPage", page + "");
                url = ApiEndpoints.searchLatestWatchDataUrl;

                break;
            case 5://最新回答
                requestParams.put("user.id", mUid);
                requestParams.put("pg.limit", "10");
                requestParams.put("pg.curPage", page + "");
                url = ApiEndpoints.searchLatestAnswerUrl;

                break;
            case 6://最新提问
                requestParams.put("user.id", mUid);
                requestParams.put("pg.limit", "10");
                requestParams.put("pg.curPage", page + "");
                url = ApiEndpoints.searchLatestQuestionUrl;
                break;
            case 7:
                requestParams.put("user.id", mUid);
                requestParams.put("pg.limit", "10");
                requestParams.put("pg.curID", lastId + "");
                url = ApiEndpoints.searchLatestAnswerByUserUrl;
                break;
            case 13:
                // Type 13 pages by number with 20 rows and also sends the sort order and the
                // category.
                requestParams.put("answerid", mUid);
                requestParams.put("pg.curPage", page + "");
                requestParams.put("pg.limit", "20");
                requestParams.put("searchtype", searchType + "");
                requestParams.put("fieldId", fieldId);
                url = ApiEndpoints.searchQuestionToAnswerNewUrl;
                break;
            case 14://搜索的答案
                requestParams.put("videohot.uid", mUid);
                requestParams.put("videohot.content", searchKey);
                if (!"0".equals(filterField)) {
                    requestParams.put("videohot.field", filterField);
                }
                requestParams.put("pg.limit", "10");
                requestParams.put("videohot.searchType", searchType + "");
                // Search results page by cursor when sorted by newest and by number when sorted by
                // hottest; any other searchType sends neither key.
                if (searchType == 1) {
                    //最新
                    requestParams.put("pg.curID", lastId + "");
                } else if (searchType == 2) {
                    //最热
                    requestParams.put("pg.curPage", page + "");
                }
                url = ApiEndpoints.findSearchAnswerListUrl;
                break;
            case 15://搜索的问题
                requestParams.put("videohot.uid", mUid);
                requestParams.put("videohot.content", searchKey);
                if (!"0".equals(filterField)) {
                    requestParams.put("videohot.field", filterField);
                }
                requestParams.put("pg.limit", "10");
                requestParams.put("videohot.searchType", searchType + "");
                if (searchType == 1) {
                    //最新
                    requestParams.put("pg.curID", lastId + "");
                } else if (searchType == 2) {
                    //最热
                    requestParams.put("pg.curPage", page + "");
                }
                url = ApiEndpoints.findSearchQuestionListUrl;
                break;
            case 19:
                // Type 19 sends both the cursor and the page number, and no limit.
                requestParams.put("answerid", mUid);
                requestParams.put("pg.curID", lastId + "");
                requestParams.put("pg.curPage", page + "");
                requestParams.put("searchtype", searchType + "");
                requestParams.put("fieldId", fieldId);
                url = ApiEndpoints.searchAnswerQuestionUrl;
                break;
        }


    }




    /**
     * 初始化第一页数据
     */
    private void loadFirstPage() {
        // Called from the refresh listener and from the filter result, each time after lastId and
        // page have been reset.
        buildRequestParams();

        OkHttpUtils.post().url(url).params(requestParams).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            // Helper on the anonymous callback; onResponse casts the raw response and passes it
            // here.
            public void handleResponse(ResultData2<QuestionDetailsModel> data, int id) {
                // A response counts as successful only with status 1 and a non-null data object;
                // anything else goes to the error state.
                if (data != null && data.getStatus() == 1 && data.getData() != null) {
                    if (!CollectionUtil.isNotEmpty(data.getData().getRows())) {
                        //表明没有数据
                        refreshLayout.finishRefresh(true);
                        // Message 2 hides the grid and shows the empty view; earlier rows stay in
                        // questions but are not shown.
                        handler.sendEmptyMessage(2);

                    } else {
                        // Only a response to a reset request (cursor 0 and page 1) replaces the
                        // list; any other response is appended.
                        if (lastId == 0 && page == 1) {
                            questions.clear();
                        }

                        LogUtil2.error("apiurl", "成功过====" + data.getStatus()+  data.getMsg() );

                        // Saves the server cursor so the next load-more continues after these
                        // rows.
                        lastId = data.getData().getLastID();
                        questions.addAll(data.getData().getRows());
                        // Message 3 updates the adapter and shows the grid.
                        handler.sendEmptyMessage(3);
                        refreshLayout.finishRefresh(true);
                    }

                } else {
                    refreshLayout.finishRefresh(false);
                    // Message -1 shows the error view and turns off pull-to-refresh; the reload
                    // button sends message 1, which turns it back on and refreshes.
                    handler.sendEmptyMessage(-1);
                    LogUtil2.error("apiurl", "出错");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure takes the same path as a bad status.
                e.printStackTrace();
                refreshLayout.finishRefresh(false);
                handler.sendEmptyMessage(-1);
                LogUtil2.error("apiurl", "onError请求失败");
            }
        });

    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Runs after onLoadmore has already incremented page.
        buildRequestParams();
        OkHttpUtils.post().url(url).params(requestParams).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2<QuestionDetailsModel> data, int id) {
                if (data != null && data.getStatus() == 1 && data.getData() != null) {
                    // An empty page finishes load-more as successful and leaves the list as it is.
                    if (!CollectionUtil.isNotEmpty(data.getData().getRows())) {
                        //表明下一页没有数据
                        refreshLayout.finishLoadmore(true);
                    } else if (lastId != 0 && data.getData().getLastID() == lastId) {
                        // A returned cursor equal to the one just sent adds nothing; for example,
                        // sending 57 and getting 57 back stops there. The check is skipped while
                        // lastId is still 0.
                        refreshLayout.finishLoadmore(true);

                    } else {
                        lastId = data.getData().getLastID();
                        questions.addAll(data.getData().getRows());
                        // Load-more updates the adapter itself instead of going through the
                        // handler, so the empty and error views do not change here.
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadmore(true);
                    }
                } else {
                    LogUtil2.error("apiurl", "出错");
                    refreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Undoes the increment made in onLoadmore so a retry asks for the same page; page
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadmore(false);
                LogUtil2.error("apiurl", "onError请求失败");

            }
        });

    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            // Event 215 empties the grid at once by clearing the rows and notifying the adapter,
            // then restarts loading the way onCreate does.
            case 215://重新刷新，接收到重新刷新的通知
                page = 1;
                lastId = 0;
                questions.clear();
                adapter.notifyDataSetChanged();
                handler.sendEmptyMessage(1);
                break;
        }

    }

    /**
     * Switches the view state for the network callbacks, which send message codes instead of
     * changing the empty and error views themselves. It is created during construction, so it uses
     * the main thread's looper and its messages run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://正在刷新数据的loading状态
                    refreshLayout.setEnableRefresh(true);
                    // autoRefresh shows the header and fires the onRefresh listener, which makes
                    // the actual request.
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);

                    // The category selector becomes usable here; initView disabled it.
                    ll_all.setEnabled(true);
                    break;
                case 2://没有数据
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;
                case -1://错误状态
                    refreshLayout.setEnableRefresh(false);
                        LogUtil2.error("apiurl", "datta_error");
                        flNetworkError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        flNodata.setVisibility(View.GONE);
                    break;
                case 3://正常的状态
                    refreshLayout.setEnableRefresh(true);
                    adapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);

                    break;
            }

        }
    };


    private void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50.0F);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Posting runs the reset and the request in a later message on the UI thread, not
                // inside the callback itself.
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        // Both paging fields go back to the start so loadFirstPage replaces the
                        // list instead of adding to it.
                        lastId = 0;
                        page = 1;
                        loadFirstPage();
                    }
                });
            }
        });

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Waits 500 ms, then increments page and loads; the increment happens only when
                // the runnable runs.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadNextPage();
                    }
                }, 500);
            }
        });

        //滚动到底部时触发加载更多
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the bottom of the grid starts the footer's load-more, which calls the
                // onLoadmore listener above.
                refreshLayout.autoLoadmore();
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each choice resets the cursor, sets the sort order and sends message 1 for a
                // full refresh; buildRequestParams sets the sort key again when that refresh runs.
                switch (checkedId) {
                    case R.id.rb_new://最新
                        lastId = 0;
                        searchType = 1;
                        requestParams.put("searchType", searchType + "");
                        handler.sendEmptyMessage(1);
                        break;
                    case R.id.rb_hot://最热
                        lastId = 0;
                        searchType = 2;
                        requestParams.put("searchType", searchType + "");
                        handler.sendEmptyMessage(1);
                        break;
                }
            }
        });

        // The listener is already attached, so this check runs it when the selection changes.
        // Types 13 and 19 select newest and all other types select hottest.
        if (searchType == 2) {
            //最热
            mRadioGroup.check(R.id.rb_hot);
        } else {
            //最新
            mRadioGroup.check(R.id.rb_new);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here: the screen finishes and posts bus event 231,
        // like the back icon. Repeated key events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            BusProvider.getInstance().post(new EventBusInfo<>(231));

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({2131755407, 2131755410, 2131755590, 2131755861, 2131755316})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            // The filter screen opens only for search types 14 and 15. Each passes the key, the
            // sort order and the current fields, with type extra 2 for answers and 1 for
            // questions. The result returns under request code 3.
            case R.id.tv_save://筛选、全部行业
                if (type== 14){

                    LogUtil2.info("keyWords", "SEARCH_ANSWERS=====" + filterField);
                    startActivityForResult(new Intent(this, SearchCategorySelectActivity.class).
                            putExtra("type", 2).
                            putExtra("key", searchKey).
                            putExtra("searchType", searchType).
                            putExtra("filed", filterField), 3);
                }
                else if (type== 15){

                    startActivityForResult(new Intent(this, SearchCategorySelectActivity.class).
                            putExtra("type", 1).
                            putExtra("key", searchKey).
                            putExtra("searchType", searchType).
                            putExtra("filed", filterField), 3);


                }

                break;
            case R.id.iv_back:
                this.finish();
                BusProvider.getInstance().post(new EventBusInfo<>(231));
                break;
            case R.id.tv_reload:
                // Resets paging and clears the rows; message 1 turns refresh back on and starts
                // it, and the adapter is updated when the response arrives.
                page = 1;
                lastId = 0;
                questions.clear();
                handler.sendEmptyMessage(1);
                break;
            case R.id.ll_all:
                // 刷新中或者正在加载更多中不可点击

                if (!(refreshLayout.isRefreshing() || refreshLayout.isLoading())) {
                    Intent intent = new Intent(this,QuestionCategoryTypeChoiceActivity.class);
                    intent.putExtra("seleted",categoryPosition);
                    startActivityForResult(intent,CATEGORY_REQUEST_CODE);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the search filter screen; the returned sort order and field list
        // replace the current ones before the first page is loaded again.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            //修改过

            searchType = data.getExtras().getInt("searchType", 2);
            filterField = data.getExtras().getString("filed");
            LogUtil2.error("field_new" + filterField.toString());
            if ("0".equals(filterField)) {
                tvSave.setText(this.getString(R.string.all_fields));
            } else {
                requestParams.put("videohot.field", filterField);
                // The label counts the comma-separated ids; for "4,9,12" it shows the filter text
                // followed by 3.
                tvSave.setText(this.getString(R.string.filter_txt) + "  " + Arrays.asList(filterField.split(",")).size());
            }

            // Restarts the cursor and page number for the new filter before loading the first page.
            lastId = 0;
            page = 1;
            loadFirstPage();

        }

        if (requestCode == CATEGORY_REQUEST_CODE && resultCode == RESULT_OK ){
            // Category "0" means all categories and resets fieldId; any other value is parsed as
            // an integer to look up its display name.
            if("0".equals(data.getExtras().getString("category"))){
                fieldId = "0";
                tvAll.setText(this.getString(R.string.all_category));
                categoryPosition=  data.getExtras().getInt("selectedPosition");
            }else {
                fieldId = data.getExtras().getString("category");
                tvAll.setText(UiStyles.findFieldById(Integer.parseInt(fieldId)).getField());
                categoryPosition = data.getExtras().getInt("selectedPosition");

            }
            LogUtil2.info("category", "___vv====" + fieldId);

            requestParams.put("fieldId", fieldId);
            lastId = 0;
            // Only lastId is reset here; message 1 starts a refresh whose listener also sets page
            // back to 1 and rebuilds the parameters with the new fieldId.
            handler.sendEmptyMessage(1);
        }

    }



}
