/*
 * Shows a recommended user's banner page: a blurred header built from that user's avatar, name,
 * sex, certification, follow and favorite state (all read from a parcelable intent extra), above a
 * two-column grid of questions loaded page by page. onCreate binds views, fills the header in
 * initViews, then queues message 1 on uiHandler, which starts an automatic refresh. The refresh
 * listener clears the list and calls loadQuestions, and reaching the bottom of the grid calls
 * loadMoreQuestions. Both loaders share lastId as a page cursor and append into the questions list
 * shown by the adapter, while uiHandler messages switch between the content, empty and
 * network-error panels. Follow and favorite taps post to the server, and icons, the model and the
 * event bus change only when the reply has status 1.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.listener.RefreshListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import okhttp3.Call;

/**
 * Listens to the app bar's scroll offset so the toolbar can switch between an expanded look and a
 * compact look that shows the small avatar, follow icon and divider.
 */
public class RecommendAnswersMasterBannerActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.m_iv_renzheng_head)
    ImageView m_iv_renzheng_head;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.image_background)
    ImageView imageBackground;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_focus_open)
    ImageView ivFocusOpen;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.civ_head)
    CircleImageView civHead;

    /**
     * Page cursor sent as pg.curID. 0 asks for the first page. It is replaced by the server's
     * lastID after each successful non-empty page, and reset to 0 on pull-to-refresh and on
     * reload.
     */
    private int lastId = 0;
    /**
     * Read from the "todayRecommendModel" extra in initViews. initViews, the loaders and every
     * click handler dereference it, so the starting intent has to carry it.
     */
    private TodayRecommendModel recommendModel;
    /**
     * Backing list for the grid. It is passed to the adapter in initViews, and each load appends
     * rows to it before notifying the adapter.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    private RecommendDetailsAdapter2 adapter;
    /**
     * Mirrors recommendModel's favorite flag so onOffsetChanged can pick the filled or empty heart
     * without re-reading the model.
     */
    private boolean isFavorite = false;
    /**
     * 18, 11 and 9 each select a list endpoint in both loaders. Any other value, including the 0
     * default when the extra is missing, leaves the url empty. Type 18 also hides the ask button.
     */
    private int type; //决定请求哪个列表接口


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_answers_master_banner);
        ButterKnife.bind(this);
        setCurrentContext(this);
        setSupportActionBar(toolbar);
        appbar.addOnOffsetChangedListener(this);
        initViews();

        // sendEmptyMessage only queues the message, so it is handled after onCreate returns. By
        // then setupRefresh below has installed the refresh listener that autoRefresh will
        // trigger.
        uiHandler.sendEmptyMessage(1);
        setupRefresh();
    }

    /**
     * True while the header is scrolled by no more than 3/5 of its range, which includes the
     * starting offset of 0. The favorite callbacks use it to choose the same heart icon family
     * that onOffsetChanged would show.
     */
    private boolean isToolbarCollapsed = true;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) { //i是偏移量,向上滑为负数
        LogUtil2.info("heightoffset", "offset____" + i + "__________" + appBarLayout.getTotalScrollRange()/*(加总高度-toolbar高度)*/);
        // i is zero or negative, so -i is how far the header has been pushed up. For example, with
        // a total scroll range of 500 the threshold is 500*3/5 = 300; an offset of -350 gives 350
        // > 300, so the compact toolbar items appear.
        if (-i > appBarLayout.getTotalScrollRange() * 3 / 5) {//显示
            vLine.setVisibility(View.VISIBLE);
            ivHead.setVisibility(View.VISIBLE);
            ivFocus.setVisibility(View.VISIBLE);
            ivHeart.setVisibility(View.VISIBLE);
            // The compact toolbar uses the icon_collect pair, and the expanded header below uses
            // the recommend_like pair. Both follow isFavorite, so the heart stays consistent when
            // the state changes mid-scroll.
            ivHeart.setImageResource(isFavorite?R.mipmap.icon_collected:R.mipmap.icon_collect);
            isToolbarCollapsed = false;
            ivBack.setImageResource(R.mipmap.record_back);
        } else {
            vLine.setVisibility(View.GONE);
            ivHead.setVisibility(View.GONE);
            ivFocus.setVisibility(View.GONE);
            ivHeart.setVisibility(View.VISIBLE);
            ivHeart.setImageResource(isFavorite?R.mipmap.recommend_liked:R.mipmap.recommend_like);
            isToolbarCollapsed = true;
            ivBack.setImageResource(R.mipmap.record_left);
        }
    }

    /**
     * Requests one page of up to 50 questions for this recommendation (relation.pid) and this
     * user, starting after lastId. Outcomes are reported to uiHandler: a failure finishes the
     * refresh as unsuccessful and shows the error panel, an empty page shows the no-data panel,
     * and a non-empty page is appended and shown.
     */
    private void loadQuestions() {
        Map<String, String> params = new HashMap<>();
        params.put("user.id", mUid);
        params.put("pg.limit", "50");
        params.put("pg.curID", "" + lastId);
        params.put("relation.pid", "" + recommendModel.getId());

        // Stays empty when type matches none of the cases below. The request is still sent with
        // that url.
        String url = "";
        switch (type) {
            case 18:
                url = ApiEndpoints.findTodayAskerListUrl;
                break;
            case 11:
                url = ApiEndpoints.findCollectionAnswerListUrl;
                break;
            case 9:
                url = ApiEndpoints.findTodayAnswerListUrl;
                break;
        }

        OkHttpUtils.post().url(url)
                .params(params).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleQuestionsResult((ResultData2) response, id);
                    }

                    public void handleQuestionsResult(ResultData2<QuestionDetailsModel> result, int id) {
                        // A null result, a status other than 1 and a missing data body are all
                        // treated as one failure path.
                        if (result == null || result.getStatus() != 1 || null == result.data) {
                            refreshLayout.finishRefresh(false);
                            uiHandler.sendEmptyMessage(-1);
                            LogUtil2.error("debugurl", "出错");
                            return;
                        }
                        // An empty first page leaves lastId and the list untouched and only
                        // switches to the no-data panel.
                        if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                            refreshLayout.finishRefresh(true);//刷新完成
                            uiHandler.sendEmptyMessage(2);
                            return;
                        }

                        // The cursor is stored before the rows are appended so that the next
                        // loadMoreQuestions continues after this page.
                        lastId = result.getData().getLastID();
                        questions.addAll(result.data.getRows());
                        uiHandler.sendEmptyMessage(3);
                        refreshLayout.finishRefresh(true);//刷新完成
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh(false);
                        uiHandler.sendEmptyMessage(-1);
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });
    }

    /**
     * Same request as loadQuestions but for later pages. A failure only ends the footer animation
     * as failed and keeps the current list visible. An empty page ends it quietly, which is how
     * the end of the list is reached. New rows are appended and the adapter is notified directly,
     * because the content panel is already showing.
     */
    private void loadMoreQuestions() {
        LogUtil2.info("loadmore", "banner");
        Map<String, String> params = new HashMap<>();
        params.put("user.id", mUid);
        params.put("pg.limit", "50");
        params.put("pg.curID", "" + lastId);
        params.put("relation.pid", "" + recommendModel.getId());
        String url = "";
        switch (type) {
            case 18:
                url = ApiEndpoints.findTodayAskerListUrl;
                break;
            case 11:
                url = ApiEndpoints.findCollectionAnswerListUrl;
                break;
            case 9:
                url = ApiEndpoints.findTodayAnswerListUrl;
                break;
        }
        OkHttpUtils.post().url(url)
                .params(params).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleMoreQuestionsResult((ResultData2) response, id);
                    }

                    public void handleMoreQuestionsResult(ResultData2<QuestionDetailsModel> result, int id) {
                        if (result == null || result.getStatus() != 1 || null == result.data) {
                            LogUtil2.error("debugurl", "出错");
                            refreshLayout.finishLoadmore(false);
                            return;
                        }

                        if (!CollectionUtil.isNotEmpty(result.data.getRows())) {
                            refreshLayout.finishLoadmore(true);//加载完成
                            return;
                        }
                        // Logs the server's page size next to the number of rows actually
                        // returned.
                        LogUtil2.error("debugurl", "成功过====" + result.data.getPageSize() + "___" + result.data.getRows().size());
                        lastId = result.getData().getLastID();
                        questions.addAll(result.data.getRows());
                        adapter.notifyDataSetChanged();

                        refreshLayout.finishLoadmore(true);//加载完成
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishLoadmore(false);
                        LogUtil2.error("debugurl", "onError请求失败");
                    }
                });
    }

    /**
     * Must run after initViews, because the last step hands a listener to the adapter created
     * there.
     */
    private void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Posting defers the reset and request to the layout's next message-loop pass. The
                // cursor and list are cleared first, so a refresh replaces the grid instead of
                // appending to it.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        lastId = 0;
                        questions.clear();
                        adapter.notifyDataSetChanged();
                        loadQuestions();
                    }
                });
            }
        });
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(50f);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Waits 500 ms before requesting the next page. The footer stays in its loading
                // state until finishLoadmore is called in the callback.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreQuestions();
                    }
                }, 500);
            }
        });
        // When the grid's scroll listener reports the end of the list, autoLoadmore runs the
        // footer's load-more path, which triggers onLoadmore above.
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshLayout.autoLoadmore();
            }
        });
        // Handed to the adapter. Whenever it is invoked while the list is empty, the no-data panel
        // is shown.
        dataChangeListener = new RefreshListener() {
            @Override
            public void onRefresh() {
                if (questions.size() <= 0)
                    uiHandler.sendEmptyMessage(2);
            }
        };
        adapter.setListener(dataChangeListener);
    }

    private RefreshListener dataChangeListener;
    /**
     * Built with the no-argument constructor while the activity is being created, so messages are
     * handled on the main thread. Codes: 1 is before a request, 2 is no data, -1 is a failed
     * request and 3 is data received.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://请求前
                    refreshLayout.setEnableRefresh(true);
                    // autoRefresh runs the OnRefreshListener from setupRefresh, which clears the
                    // list and calls loadQuestions.
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2://没有数据
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;
                case -1://请求完成后出错
                    // Pull-to-refresh is disabled while the error panel shows, so the reload
                    // button is the way back. Reload sends message 1, which enables refresh again.
                    refreshLayout.setEnableRefresh(false);
                    LogUtil2.error("debugurl", "datta_error");
                    flNetworkError.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 3://收到数据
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
     * Fills the header from the intent's model and creates the grid adapter. Glide loads the same
     * avatar url three times: blurred as the background, and as the small and large circular
     * heads.
     */
    private void initViews() {
        if (getIntent() != null) {
            recommendModel = getIntent().getParcelableExtra("todayRecommendModel");
            type = getIntent().getIntExtra("type", 0);
        }

        if (type == 18) {//隐藏提问按钮
            tvAsk.setVisibility(View.INVISIBLE);
        }

        // The background is the avatar blurred with radius 180 and center-cropped.
        Glide.with(this).load(recommendModel.getUser().getHeadImgUrl()).bitmapTransform(new BlurTransformation(this, 180), new CenterCrop(this)).into(imageBackground);

        Glide.with(this).load(recommendModel.getUser().getHeadImgUrl()).asBitmap().placeholder(R.mipmap.ic_default_head_img).into(ivHead);
        Glide.with(this).load(recommendModel.getUser().getHeadImgUrl()).asBitmap().placeholder(R.mipmap.ic_default_head_img).into(civHead);
        // The certification badge is shown only when getCertified() returns 3.
        m_iv_renzheng_head.setVisibility(recommendModel.getUser().getCertified() == 3 ? View.VISIBLE : View.GONE);
        tvName.setText(recommendModel.getUser().getNickName());

        // 0 shows the female icon and 1 the male icon. Any other value hides the sex icon.
        if (recommendModel.getUser().getSex() == 0) {//女
            ivSex.setImageResource(R.mipmap.icon_female);
            ivSex.setVisibility(View.VISIBLE);
        }else if (recommendModel.getUser().getSex() == 1) {//男
            ivSex.setImageResource(R.mipmap.icon_male);
            ivSex.setVisibility(View.VISIBLE);
        }else{
            ivSex.setVisibility(View.GONE);
        }

        if (recommendModel.getIsfavorite() != 0) {//已经收藏
            ivHeart.setImageResource(R.mipmap.recommend_liked);
            isFavorite = true;
        } else {//没有收藏
            ivHeart.setImageResource(R.mipmap.recommend_like);
            isFavorite = false;
        }
        LogUtil2.info("focus", "是否关注===" + recommendModel.getUser().getIsFollow());
        if (recommendModel.getUser().getIsFollow() != 0) {//已经关注
            // When MyApp.language is "zh" one image set is used for both follow buttons, and
            // otherwise the banner_ images are used. The follow callbacks below repeat the same
            // choice.
            ivFocusOpen.setImageResource(MyApp.language.equals("zh") ? R.mipmap.recommend_focused : R.mipmap.banner_followed);
            ivFocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focused : R.mipmap.banner_followed_red);
        } else {//没有关注
            ivFocusOpen.setImageResource(MyApp.language.equals("zh") ? R.mipmap.recommend_focus : R.mipmap.banner_follow);
            ivFocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focus : R.mipmap.banner_follow_red);
        }

        tvContent.setText(recommendModel.getContent());

        // Adds 300 px of top padding so the no-data panel sits below the header area.
        flNodata.setPadding(0,300, 0, 0);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the questions list, so later appends only need a notify call.
        adapter = new RecommendDetailsAdapter2(this, questions);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_reload, R.id.iv_back, R.id.tv_ask, R.id.iv_focus, R.id.iv_heart, R.id.iv_share, R.id.iv_focus_open, R.id.civ_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                Intent intent = new Intent(this, UserInfomationActivity.class);
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", recommendModel.getUser().getId());
                AppUtils.startActivityWithFade(this, intent);
                break;
            // Resets the cursor and list, then sends message 1. Message 1 hides the error panel,
            // re-enables refresh and auto-refreshes, and the refresh runnable clears the list
            // again before loading the first page.
            case R.id.tv_reload:
                lastId = 0;
                questions.clear();
                uiHandler.sendEmptyMessage(1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ask:
                // Ignores repeated taps within the throttle window so only one ask screen opens.
                // The ask screen gets this user's id, avatar, name, company and position.
                if (ClickThrottle500ms.allowClick()) {
                    MsgInfo msgInfo = new MsgInfo();
                    msgInfo.setAccount("" + recommendModel.getUser().getId());
                    msgInfo.setHeadImgUrl(recommendModel.getUser().getHeadImgUrl());
                    msgInfo.setNickName(recommendModel.getUser().getNickName());
                    msgInfo.setCompany(recommendModel.getUser().getCompany());
                    msgInfo.setPosition(recommendModel.getUser().getPosition());
                    AppActions.openAskActivity(this, msgInfo);
                }
                break;
            case R.id.iv_share:
                // Sharing only shows a toast.
                ToastUtils.showShort("分享");
                break;
            // Both the compact toolbar icon and the expanded header icon toggle the same follow
            // state.
            case R.id.iv_focus:
            case R.id.iv_focus_open:
                toggleFollow();
                break;
            case R.id.iv_heart:
                toggleFavorite();
                break;
        }
    }

    /**
     * Uses the model's favorite flag, not the icon, to decide between adding and removing. The
     * flag, isFavorite, the icon and the bus event 211 (1 for added, 0 for removed) change only
     * when the reply status is 1. Any other status or a request error leaves the state as it was
     * and shows a failure toast.
     */
    private void toggleFavorite() {
        if (recommendModel.getIsfavorite() == 0) {//没有收藏
            AppActions.postCommentAction("" + recommendModel.getId(), mUid, new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleFavoriteResult((ResultData2) response, id);

                }

                public void handleFavoriteResult(ResultData2 result, int id) {
                    if (result.getStatus() == 1) {
                        // Chooses the expanded or compact icon family by isToolbarCollapsed,
                        // matching what onOffsetChanged would draw at the current scroll position.
                        ivHeart.setImageResource(isToolbarCollapsed?R.mipmap.recommend_liked:R.mipmap.icon_collected);
                        recommendModel.setIsfavorite(1);
                        BusProvider.getInstance().post(new EventBusInfo<Integer>(211, 1));
                        ToastUtils2.showShort(getString(R.string.collection_sucess));
                        isFavorite = true;
                    } else {
                        ToastUtils2.showShort(getString(R.string.collection_failed));
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showShort(getString(R.string.collection_failed));
                }
            });
        } else {
            AppActions.postCommentCancel("" + recommendModel.getId(), mUid, new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleCancelFavoriteResult((ResultData2) response, id);
                }

                public void handleCancelFavoriteResult(ResultData2 result, int id) {
                    if (result.getStatus() == 1) {
                        ivHeart.setImageResource(isToolbarCollapsed?R.mipmap.recommend_like:R.mipmap.icon_collect);
                        recommendModel.setIsfavorite(0);
                        BusProvider.getInstance().post(new EventBusInfo<Integer>(211, 0));
                        ToastUtils2.showShort(getString(R.string.collection_cancel));
                        isFavorite = false;
                    } else {
                        ToastUtils2.showShort(getString(R.string.collection_cancel_failed));
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showShort(getString(R.string.collection_cancel_failed));
                }
            });
        }
    }

    /**
     * Decides by the user's isFollow flag on the model, which followUser and unfollowUser update
     * on success. The analytics event is recorded when a follow request is sent, before its
     * outcome is known, and never for unfollow.
     */
    private void toggleFollow() {
        if (recommendModel.getUser().getIsFollow() != 0) {
            unfollowUser();
        } else {
            followUser();
            MobclickAgent.onEventValue(this, "FollowEvent", new HashMap<String, String>(), 16);
        }
    }

    /**
     * Posts the current user id as uid and the shown user's id as buid. On status 1 both follow
     * icons switch to the followed images, the model's isFollow becomes 1 and event 213 with value
     * 1 is posted. Otherwise only a failure toast appears.
     */
    private void followUser() {
        OkHttpUtils.post().url(ApiEndpoints.addFollowUrl)
                .addParams("uid", mUid)
                .addParams("buid", "" + recommendModel.getUser().getId())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleFollowResult((ResultData2) response, id);

                    }

                    public void handleFollowResult(ResultData2 result, int id) {
                        if (result.getStatus() == 1) {
                            ivFocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focused : R.mipmap.banner_followed_red);
                            ivFocusOpen.setImageResource(MyApp.language.equals("zh") ? R.mipmap.recommend_focused : R.mipmap.banner_followed);
                            recommendModel.getUser().setIsFollow(1);
                            BusProvider.getInstance().post(new EventBusInfo<Integer>(213, 1));
                            ToastUtils2.showShort(getString(R.string.focus_sucessed));
                        } else {
                            ToastUtils2.showShort(getString(R.string.focus_failed));
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(getString(R.string.focus_failed));
                    }
                });
    }

    /**
     * Same uid/buid request against the unfollow endpoint. On status 1 both icons return to the
     * follow images, isFollow becomes 0 and event 213 with value 0 is posted.
     */
    private void unfollowUser() {
        OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl)
                .addParams("uid", mUid)
                .addParams("buid", "" + recommendModel.getUser().getId())
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleCancelFollowResult((ResultData2) response, id);

                    }

                    public void handleCancelFollowResult(ResultData2 result, int id) {
                        if (result.getStatus() == 1) {
                            ivFocus.setImageResource(MyApp.language.equals("zh") ? R.mipmap.focus : R.mipmap.banner_follow_red);
                            ivFocusOpen.setImageResource(MyApp.language.equals("zh") ? R.mipmap.recommend_focus : R.mipmap.banner_follow);
                            recommendModel.getUser().setIsFollow(0);
                            BusProvider.getInstance().post(new EventBusInfo<Integer>(213, 0));
                            ToastUtils2.showShort(getString(R.string.cancel_focus));
                        } else {
                            ToastUtils2.showShort(getString(R.string.cancel_focus_failed_txt));
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort(getString(R.string.cancel_focus_failed_txt));
                    }
                });
    }
}
