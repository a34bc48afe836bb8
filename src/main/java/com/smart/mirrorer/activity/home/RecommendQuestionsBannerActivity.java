/*
 * Shows one recommended topic passed in through the intent (its image, title, text and a favorite
 * heart) above a two-column grid of related questions fetched from the server in pages of 50.
 * Loading runs through a main-thread Handler: message 1 starts the refresh layout's auto refresh,
 * whose listener clears the list and calls loadFirstPage. That request answers with message 3, 2
 * or -1 to show the grid, the empty panel or the error panel. More pages are appended through the
 * load-more footer, using lastId as a cursor. The heart toggles the favorite state on the server,
 * with icons chosen by whether the app bar is collapsed.
 */
package com.smart.mirrorer.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.RefreshListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecommendQuestionsBannerActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.iv_share)
    ImageView          ivShare;
    @BindView(R.id.iv_heart)
    ImageView          ivHeart;
    @BindView(R.id.image_background)
    ImageView          imageBackground;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.tv_content)
    TextView           tvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_ask)
    TextView           tvAsk;
    @BindView(R.id.appbar)
    AppBarLayout       appbar;
    @BindView(R.id.toolbar)
    Toolbar            toolbar;
    @BindView(R.id.iv_back)
    ImageView          ivBack;
    @BindView(R.id.tv_title_top)
    TextView           tvTitleTop;
    @BindView(R.id.v_line)
    View               vLine;
    @BindView(R.id.recycler_view)
    RecyclerView       recyclerView;
    @BindView(R.id.fl_networkError)
    FrameLayout        flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout        flNodata;
    @BindView(R.id.tv_reload)
    TextView           tvReload;

    /**
     * Read from the intent extra "todayRecommendModel" in initViews and dereferenced there and in
     * every request, which sends its id as relation.pid.
     */
    private TodayRecommendModel recommendModel;
    /**
     * Intent extra that picks the list endpoint; 8 and 10 map to the two URLs in the load methods,
     * and any other value leaves the URL empty.
     */
    private int type;

    /**
     * Paging cursor sent as pg.curID: 0 asks for the first page, and each non-empty response
     * replaces it with the server's last id; refresh and reload reset it to 0.
     */
    private int lastId = 0;
    private RecommendDetailsAdapter2 adapter;
    /**
     * The same list instance is handed to the adapter, so changes made here reach the grid once
     * the adapter is notified.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();

    /**
     * Mirrors the model's favorite flag so onOffsetChanged can pick the filled or empty heart for
     * the current app bar state.
     */
    private boolean isFavorite = false;  //是否收藏
    /**
     * Tracks whether the app bar is short of the collapse threshold; toggleFavorite reads it to
     * pick the matching icon set.
     */
    private boolean expanded = true; //toolvar的显示
    private RefreshListener dataObserver;

    /**
     * Order matters: views must be bound before initViews reads them, and initViews creates the
     * adapter that setupListeners registers with. The message sent here is only queued, so it is
     * handled after onCreate returns, by which time the refresh listener it relies on is set.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_questions_banner);
        ButterKnife.bind(this);
        setCurrentContext(this);
        setSupportActionBar(toolbar);
        appbar.addOnOffsetChangedListener(this);
        initViews();
        handler.sendEmptyMessage(1);
        setupListeners();
    }

    /**
     * 监听toolvar的显示
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Treats the bar as collapsed once it has scrolled more than three fifths of its range, in
        // integer math; with a range of 500, 500 * 3 / 5 = 300, so an offset of -301 collapses it
        // and -300 does not. Collapsed shows the divider and top title with the icon_collect and
        // record_back set; expanded hides them and uses the recommend_like and record_left set.
        if (-verticalOffset > appBarLayout.getTotalScrollRange() * 3 / 5) {
            vLine.setVisibility(View.VISIBLE);
            tvTitleTop.setVisibility(View.VISIBLE);
            ivHeart.setVisibility(View.VISIBLE);
            ivHeart.setImageResource(isFavorite ? R.mipmap.icon_collected : R.mipmap.icon_collect);
            ivBack.setImageResource(R.mipmap.record_back);
            expanded = false;
        } else {
            vLine.setVisibility(View.GONE);
            tvTitleTop.setVisibility(View.GONE);
            ivHeart.setVisibility(View.VISIBLE);
            ivHeart.setImageResource(isFavorite ? R.mipmap.recommend_liked : R.mipmap.recommend_like);
            ivBack.setImageResource(R.mipmap.record_left);
            expanded = true;
        }
    }

    /**
     * Requests the page after lastId, which the refresh listener has just reset to 0, and reports
     * back through handler messages: rows are appended and send 3, an empty row list sends 2, and
     * a bad status or null body marks the refresh failed and sends -1. Unlike loadNextPage, it
     * sends user.id for both types.
     */
    private void loadFirstPage() {
        Map<String, String> params = new HashMap<>();
        String url = "";
        params.put("pg.limit", "50");
        params.put("pg.curID", "" + lastId);
        params.put("relation.pid", "" + recommendModel.getId());
        params.put("user.id", mUid);
        switch (type) {
            case 8:
                url = ApiEndpoints.findTodayAskerListAltUrl;
                break;
            case 10:
                url = ApiEndpoints.findCollectionAnswerListUrl;
                break;
        }

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override public void onResponse(Object response, int id) {
                        callback((ResultData2) response, id);
                    }

                    // Reached only through onResponse, which casts the untyped response; status 1
                    // with a non-null data block counts as success.
                    public void callback(ResultData2<QuestionDetailsModel> data, int id) {
                        if (data != null && data.getStatus() == 1 && data.getData() != null) {
                            if (CollectionUtil.isNotEmpty(data.getData().getRows())) {
                                LogUtil2.error("debugurl", "成功过====" + data.getStatus() + data.getMsg());
                                LogUtil2.error("debugurl", "成功过====" + data.getData().getPageSize() + "___" + data.getData().getRows().size());
                                lastId = data.getData().getLastID();
                                questions.addAll(data.data.getRows());
                                handler.sendEmptyMessage(3);
                                refreshLayout.finishRefresh(true);
                            } else {
                                // An empty first page still finishes the refresh as successful;
                                // message 2 then shows the empty panel instead of the error panel.
                                refreshLayout.finishRefresh(true);
                                handler.sendEmptyMessage(2);
                            }

                        } else {
                            // Failure disables pull-to-refresh through message -1, which leaves
                            // the reload button in the error panel as the way to retry.
                            refreshLayout.finishRefresh(false);
                            handler.sendEmptyMessage(-1);
                            LogUtil2.error("debugurl", "出错");
                        }
                    }

                    @Override public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh(false);
                        handler.sendEmptyMessage(-1);
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });
    }

    /**
     * Appends the page after lastId and updates the grid directly instead of through the handler,
     * so a failure only marks the footer as failed and keeps loaded rows visible. An empty page
     * ends the load as successful and leaves lastId unchanged, so the next pull asks for the same
     * position.
     */
    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        String url = "";
        params.put("pg.limit", "50");
        params.put("pg.curID", "" + lastId);
        params.put("relation.pid", "" + recommendModel.getId());
        switch (type) {
            case 8:
                url = ApiEndpoints.findTodayAskerListAltUrl;
                break;
            case 10:
                // Here user.id is sent only for type 10, while loadFirstPage sends it for both
                // types.
                params.put("user.id", mUid);
                url = ApiEndpoints.findCollectionAnswerListUrl;
                break;
        }

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new SimpleCallback() {
                    @Override public void onResponse(Object response, int id) {
                        callback((ResultData2) response, id);
                    }

                    public void callback(ResultData2<QuestionDetailsModel> data, int id) {
                        if (data != null && data.getStatus() == 1 && data.getData() != null) {
                            if (CollectionUtil.isNotEmpty(data.getData().getRows())) {
                                LogUtil2.error("debugurl", "成功过====" + data.getStatus() + data.getMsg());
                                lastId = data.getData().getLastID();
                                questions.addAll(data.data.getRows());
                                // Notified here because nothing else redraws the grid for rows
                                // appended on this path.
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishLoadmore(true);
                            } else {
                                refreshLayout.finishLoadmore(true);
                            }

                        } else {
                            LogUtil2.error("debugurl", "出错");
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishLoadmore(false);
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });
    }

    /**
     * Installs the pull-to-refresh and load-more handlers, the scroll trigger for load-more and
     * the adapter's empty-list callback; it needs the adapter that initViews creates.
     */
    private void setupListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50.0F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(final RefreshLayout refreshlayout) {
                // Posted to the layout's queue; the list is cleared and the adapter notified
                // before fetching, so old rows are dropped while the cursor restarts at 0.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override public void run() {
                        lastId = 0;
                        questions.clear();
                        adapter.notifyDataSetChanged();
                        loadFirstPage();
                    }
                });
            }
        });


        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override public void onLoadmore(final RefreshLayout refreshlayout) {
                // The next-page fetch starts 500 ms after the footer begins loading.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override public void run() {
                        loadNextPage();
                    }
                }, 500);
            }
        });

        // When the scroll listener reports onLoadMore, it starts the refresh layout's own
        // load-more flow, so the footer animation and the onLoadmore handler above run instead of
        // a direct call to loadNextPage.
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });

        // Given to the adapter; whenever the adapter calls it while the list is empty, message 2
        // switches to the empty panel.
        dataObserver = new RefreshListener() {
            @Override
            public void onRefresh() {
                if (questions.size() <= 0) {
                    handler.sendEmptyMessage(2);
                }
            }
        };
        adapter.setListener(dataObserver);
    }

    /**
     * Reads the topic and list type from the intent and sets the heart from the model's favorite
     * flag, where any non-zero value counts as favorited. It then fills the header and builds the
     * vertical two-column grid, whose adapter shares the questions list.
     */
    private void initViews() {
        if (getIntent() != null) {
            recommendModel = getIntent().getParcelableExtra("todayRecommendModel");
            type = getIntent().getIntExtra("type", 0);
        }
        if (recommendModel.getIsfavorite() != 0) {
            ivHeart.setImageResource(R.mipmap.recommend_liked);
            isFavorite = true;
        } else {
            ivHeart.setImageResource(R.mipmap.recommend_like);
            isFavorite = false;
        }

        Glide.with(this).load(recommendModel.getImgdetails()).centerCrop().into(imageBackground);
        tvTitle.setText(recommendModel.getTitle());
        tvTitleTop.setText(recommendModel.getTitle());
        tvContent.setText(recommendModel.getContent());

        // Padding is in pixels, not dp, so this offset varies with screen density.
        flNodata.setPadding(0, 300, 0, 0);

        //设置grid
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new RecommendDetailsAdapter2(this, questions);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_ask, R.id.iv_share, R.id.iv_heart, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_ask:
                // An empty login account sends the user to phone registration; otherwise the video
                // question screen opens, and ClickThrottle500ms decides whether this click may
                // start it.
                if (TextUtils.isEmpty(mSettings.loginAccount.get())) {
                    AppActionUtils.goToMobileRegister(this, false);
                } else {
                    Intent intent = new Intent(RecommendQuestionsBannerActivity.this, TakeVideoShortActivity.class);
                    intent.putExtra("onlyOneUser", false);
                    if (ClickThrottle500ms.allowClick()) {
                        RecommendQuestionsBannerActivity.this.startActivity(intent);
                    }
                }
                break;
            case R.id.iv_share:
                ToastUtils.showShort("分享");
                break;
            case R.id.iv_heart:
                toggleFavorite();
                break;
            case R.id.tv_reload:
                // Reload resets the cursor and list, then sends message 1, which re-enables
                // refresh and starts the auto refresh that loads the first page again.
                lastId = 0;
                questions.clear();
                handler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * Created with no explicit Looper during activity construction, so it runs on the main thread.
     * It maps message codes to screen states: -1 shows the error panel with pull-to-refresh
     * disabled, 1 starts an automatic refresh, 2 shows the empty panel and 3 shows the grid.
     * Message 1 leaves the grid's visibility alone; only 3 or 2 changes it.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    refreshLayout.setEnableRefresh(false);
                    LogUtil2.error("debugurl", "datta_error");
                    flNetworkError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 1:
                    refreshLayout.setEnableRefresh(true);
                    // autoRefresh fires the onRefresh listener, which clears the list and calls
                    // loadFirstPage.
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2:
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    refreshLayout.setEnableRefresh(true);
                    adapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Chooses add or cancel from the model's flag, not from isFavorite. The heart, the model,
     * isFavorite and the bus are updated only after the server answers with status 1; any other
     * status or a network error just shows a failure toast and leaves the state as it was.
     */
    private void toggleFavorite() {
        LogUtil2.error("debugurl", "收藏===" + recommendModel.getIsfavorite());
        if (recommendModel.getIsfavorite() == 0) {
            AppActions.postCommentAction("" + recommendModel.getId(), mUid, new SimpleCallback() {
                @Override public void onResponse(Object response, int id) {
                    callback((ResultData2) response, id);
                }

                @Override public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showShort(getString(R.string.collection_failed));
                }

                public void callback(ResultData2 data, int id) {
                    if (data.getStatus() == 1) {
                        // The icon follows the app bar state: the filled banner heart when
                        // expanded and the collected icon when collapsed, the same pairs
                        // onOffsetChanged uses.
                        ivHeart.setImageResource(expanded ? R.mipmap.recommend_liked : R.mipmap.icon_collected);
                        recommendModel.setIsfavorite(1);
                        isFavorite = true;
                        // Broadcasts the new favorite state 1 on the event bus under code 212.
                        BusProvider.getInstance().post(new EventBusInfo(212, 1));
                        ToastUtils2.showShort(getString(R.string.collection_sucess));
                    } else {
                        ToastUtils2.showShort(getString(R.string.collection_failed));
                    }
                }
            });
        } else {
            AppActions.postCommentCancel("" + recommendModel.getId(), mUid, new SimpleCallback() {
                @Override public void onResponse(Object response, int id) {
                    callback((ResultData2) response, id);
                }

                @Override public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showShort(getString(R.string.collection_cancel_failed));
                }

                public void callback(ResultData2 data, int id) {
                    if (data.getStatus() == 1) {
                        // Mirrors the add branch with the empty icons and state 0, which is also
                        // broadcast under code 212.
                        ivHeart.setImageResource(expanded ? R.mipmap.recommend_like : R.mipmap.icon_collect);
                        recommendModel.setIsfavorite(0);
                        isFavorite = false;
                        BusProvider.getInstance().post(new EventBusInfo(212, 0));
                        ToastUtils2.showShort(getString(R.string.collection_cancel_sucess));
                    } else {
                        ToastUtils2.showShort(getString(R.string.collection_cancel_failed));
                    }

                }
            });
        }
    }
}
