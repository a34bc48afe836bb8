/*
 * Shows the signed-in user's feed of followed content as a paged list. When that feed is empty, it
 * shows a checklist of recommended users to follow instead. Network callbacks and bus events route
 * their UI changes through one Handler, whose codes switch between the list, the no-data view and
 * the network-error view: -1 is an error, 1 starts a refresh, 2 means empty and 3 means there is
 * data. Code 1 starts the refresh header, whose listener resets pageIndex and calls loadFocusList,
 * while load-more advances pageIndex and appends. Row actions from RecommendVideoAdapter call back
 * here to post form requests and prune questionList, and the follow button sends the checked user
 * ids and then refreshes the feed.
 */
package com.smart.mirrorer.fragment.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.TakeVideoShortActivity;
import com.smart.mirrorer.activity.other.InviteMyFriendActivity;
import com.smart.mirrorer.activity.other.VideoCommentDialogActivity;
import com.smart.mirrorer.adapter.feed.RecommendVideoAdapter;
import com.smart.mirrorer.adapter.find.ManualRecommendFocusAdapter;
import com.smart.mirrorer.adapter.find.SysRecommendFocusAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.conversation.QuestionActionBean;
import com.smart.mirrorer.bean.home.HomeFocusModel;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.other.PageUserNewBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.bean.video.VideoLikeBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.FullyLinearLayoutManager;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shared state: questionList backs the feed adapter and is changed in place before each notify
 * call. userList backs the recommended-user adapter. pageIndex is the feed page most recently
 * requested.
 */
public class HomeVideoFocusFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;
    private BaseActivity activity;
    Unbinder unbinder;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context context;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    private RecommendVideoAdapter recommendAdapter;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * initViewPager reads this array with the same index it uses for tabTitles, so it needs at
     * least as many entries as there are titles.
     */
    int[] iconResIds = {R.mipmap.ad_close};
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    String[] tabTitles;
    private List<View> pageViews = new ArrayList<>();
    private RecyclerView pagerRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    private SysRecommendFocusAdapter focusAdapter;
    @BindView(R.id.iv_focus_banner_empty)
    ImageView iv_focus_empty;
    /**
     * Recommended users for the empty state. loadRecommendUsers fills it, the focus adapter
     * displays it, and getCheckedBuids and countChecked read its checked flags.
     */
    private List<PageUserNewBean.DataBean.SysRecommendBean> userList = new ArrayList<>();
    private ManualRecommendFocusAdapter findAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v)
    View v;

    /**
     * The feed page number, starting at 1. Refresh, reload and event 69 reset it to 1, and
     * loadMoreFocus increments it before each request.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is given to RecommendVideoAdapter, so every add or remove here must
     * be followed by a notify call on that adapter.
     */
    private List<QuestionsRecommendModel> questionList = new ArrayList<>();
    private static int pageLimit = 1000;
    private View rootView;
    @BindView(R.id.focus_button)
    Button focus_button;

    public static HomeVideoFocusFragment newInstance() {
        return new HomeVideoFocusFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered in onCreate and unregistered in onDestroy, so events still
        // arrive after onDestroyView. Cases 69 and 691 check their bound views for null because of
        // this.
        BusProvider.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. Views are bound first because every init step uses them, and
        // tabTitles must exist before initViewPager. initViews creates recommendAdapter before
        // initListeners attaches listeners to it. Message 1 is sent last so the first refresh
        // starts only after everything is wired.
        rootView = inflater.inflate(R.layout.fragment_home_video_focus_fragment_video_test, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // activity is assigned in onAttach, which the framework calls before onCreateView, so it
        // is already set here.
        context = activity;
        tabTitles = new String[]{getString(R.string.edit_carefully)};
        initViews();
        initRefreshLayout();
        initViewPager();
        requestConfig();
        initListeners();
        // Message 1 calls autoRefresh, which fires the OnRefreshListener set in initRefreshLayout;
        // this is how the first page gets loaded.
        handler.sendEmptyMessage(1);
        return rootView;
    }

    private void initViews() {
        ivAddFriend.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        ivAddFriend.setImageResource(R.mipmap.ren_add);
        v.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.home_amaster_txt));
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setImageResource(R.mipmap.home_center);
        // The feed adapter holds questionList itself, so later changes to that list appear after
        // notifyDataSetChanged.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new RecommendVideoAdapter(activity, questionList);
        recyclerview.setAdapter(recommendAdapter);
        // This call also hides the empty banner until the follow button is pressed.
        adjustEmptyImageHeight();
    }

    /**
     * Wires pull-to-refresh, the load-more footer, and the scroll trigger that starts load-more
     * from the feed list.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(40f);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(40f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Posting to the layout runs the reload on a later main-loop pass, after the
                // refresh header has started. pageIndex is reset first so that loadFocusList
                // clears questionList before adding page 1.
                refreshlayout.getLayout().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                pageIndex = 1;
                                AppLogger.info("focusfragmentsRefresh");
                                requestConfig();
                                loadFocusList();

                            }
                        }
                );

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Waits 200 ms before requesting the next page. Every callback path in
                // loadMoreFocus calls finishLoadmore, so the footer animation always ends.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreFocus();
                    }
                }, 200);
            }
        });

        // This listener only asks the refresh layout to show its footer; the footer then fires
        // onLoadmore above, which performs the actual request.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {

                refreshLayout.autoLoadmore();
            }
        });
    }

    /**
     * Builds the tab strip and a one-page pager. The single page is a RecyclerView of recommended
     * users, held in pageViews.
     */
    private void initViewPager() {
        for (int i = 0; i < tabTitles.length; i++) {
            // The same icon is used for both the selected and unselected state, and index i must
            // be valid in iconResIds.
            tabEntities.add(new TabEntity(tabTitles[i], iconResIds[i], iconResIds[i]));
        }
        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                viewPage.setCurrentItem(position, false); //false为不需要切换动画
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        pagerRecyclerView = new RecyclerView(activity);
        // setChangeDuration(0) removes the cross-fade when a row in the recommended list is
        // redrawn with notifyItemChanged.
        pagerRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        pagerRecyclerView.getItemAnimator().setChangeDuration(0);
        pageViews.add(pagerRecyclerView);
        viewPage.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The one page view is reused on every instantiateItem call, so it is first
                // detached from any earlier parent. Adding a view that still has a parent throws
                // IllegalStateException.
                if (pageViews.get(position).getParent() != null) {
                    container.removeView(pageViews.get(position));
                }
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        });

        // The follow button is shown while the list is idle or scrolling up (dy <= 0) and hidden
        // while scrolling down. For example, dy = 12 hides it, while dy = 0 or dy = -5 shows it.
        pagerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy <= 0) {
                    focus_button.setVisibility(View.VISIBLE);
                } else {
                    focus_button.setVisibility(View.GONE);
                }

            }
        });

        //初始化数据
        focusAdapter = new SysRecommendFocusAdapter(mBaseAct, userList);
        // focusAdapter gets the same userList instance that loadRecommendUsers later appends to,
        // so notifyDataSetChanged is enough to show new users.
        pagerRecyclerView.setAdapter(focusAdapter);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, and callbacks post here with sendEmptyMessage. Code -1 shows only the error view,
     * 2 only the no-data view, and 3 only the list. Code 1 hides both overlays and starts a
     * refresh without changing the list's visibility.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1://网络请求失败,必须在主线程更新UI
                    // Pull-to-refresh is turned off here, so the user retries through tv_reload,
                    // which sends message 1 again. Load-more is left in its current state.
                    refreshLayout.setEnableRefresh(false);
                    flNetworkError.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);

                    break;
                case 1:
                    // autoRefresh plays the header and fires onRefresh, which resets pageIndex to
                    // 1 and reloads. Reload, a successful follow and event 69 all arrive through
                    // this case.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadmore(true);
                    refreshLayout.autoRefresh();
                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
                case 2://无数据
                    // Both gestures are disabled while the no-data view shows. Recommended users
                    // are fetched only while userList is empty, because loadRecommendUsers appends
                    // to the list and a repeat fetch would add the same users again.
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadmore(false);
                    flNetworkError.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    if (userList.isEmpty()) {
                        loadRecommendUsers();
                    }
                    break;
                case 3://有数据
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadmore(true);
                    // The caller fills questionList before sending 3, so a full notify redraws the
                    // new rows.
                    recommendAdapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Fetches recommended users for the empty state and marks every one as checked. It then
     * redraws the pager list and posts event 691, so onEventMainThread writes the checked count on
     * the follow button. A null response or a request error sends message -1, which shows the
     * network-error view.
     */
    private void loadRecommendUsers() {
        Map<String, String> params = new HashMap<>();
        params.put("fo.uid", mBaseAct.mUid);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findRecommendFollowDataUrl);
        builder.params(params)
                .build()
                .execute(new SimpleCallback<PageUserNewBean>() {
                    @Override
                    public void onResponse(PageUserNewBean response, int id) {
                        PageUserNewBean bean = response;
                        if (bean != null && bean.getData() != null && bean.getData() != null) {
                            // This appends rather than replaces; the isEmpty check in message 2
                            // keeps the load to one time.
                            userList.addAll((bean.getData().getSysRecommend()));
                            //默认选中全部
                            for (int i = 0; i < userList.size(); i++) {
                                userList.get(i).setChecked(true);
                            }
                            focusAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusInfo<>(691));
                        } else {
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
     * 获取邀请码
     */
    private void requestInviteCode() {
        // On status 1 the invite code is saved in settings, and the invite screen then opens with
        // the code as an extra. Any other status, a null response or a request error shows only
        // the failure toast.
        AppActionUtils.getUserBaseInfo(mBaseAct.mUid, new SimpleCallback<ResultData2<UserBaseInfo>>() {
            @Override
            public void onResponse(ResultData2<UserBaseInfo> response, int id) {
                ResultData2<UserBaseInfo> data = response;
                if (data != null && data.getStatus() == 1 && data.getData() != null) {
                    String inviteCode = data.getData().getCode();
                    mBaseAct.mSettings.inviteCode.set(inviteCode);
                    Intent intent = new Intent(getActivity(), InviteMyFriendActivity.class);
                    intent.putExtra("intent_key_invite_code", inviteCode);
                    startActivity(intent);
                } else {
                    ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
            }
        });

    }

    /**
     * 调整空白图片的高度,按720*170的比例进行控制
     **/
    private void adjustEmptyImageHeight() {

        // The height is screen width times 170 / 720; a 1080-pixel-wide screen gives 1080 * 170 /
        // 720 = 255 pixels. Multiplying before dividing keeps integer division from truncating 170
        // / 720 to zero. The image's parent must be a LinearLayout, or the cast throws
        // ClassCastException.
        final WindowManager windowManager = activity.getWindowManager();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_focus_empty.getLayoutParams();
        lp.height = (screenWidth * 170 / 720);
        iv_focus_empty.setLayoutParams(lp);
        // The banner is hidden here and becomes visible when focus_button is clicked.
        iv_focus_empty.setVisibility(View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Posts to the attention top-picture endpoint with no parameters. Neither callback changes the
     * UI.
     */
    private void requestConfig() {
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.getAttentionTopPicUrl);
        builder.build()
                .execute(new SimpleCallback<ResultData2<String>>() {
                    @Override
                    public void onResponse(ResultData2<String> response, int id) {
                        ResultData2<String> data = response;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Requests the next page of followed videos, 50 rows per page, and appends it. pageIndex
     * advances before the request is sent and is reset only by refresh, reload or event 69. An
     * empty page ends the footer as a success without changing the list.
     */
    private void loadMoreFocus() {
        pageIndex++;
        Map<String, String> params = new HashMap<>();
        params.put("user.id", mBaseAct.mUid);
        params.put("pg.curPage", String.valueOf(pageIndex));
        params.put("pg.limit", "50");
        params.put("video.isfollow", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findMyFollowVideoListUrl);
        builder.params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<HomeFocusModel>>() {
                    @Override
                    public void onResponse(ResultData2<HomeFocusModel> response, int id) {
                        ResultData2<HomeFocusModel> data = response;
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            // Because isNotEmpty is negated, this branch runs when there are no
                            // rows to add.
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                refreshLayout.finishLoadmore(true);
                                return;
                            }
                            questionList.addAll(response.getData().getRows());
                            recommendAdapter.notifyDataSetChanged();
                            refreshLayout.finishLoadmore(true);
                        } else {
                            refreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishLoadmore(false);
                    }
                });
    }

    private QuestionsRecommendListener answerListener;
    private QuestionVideoListener commentListener;
    private FlagListener likeListener;
    private QuestionOrVideoListener itemActionListener;

    /**
     * Builds the four adapter callbacks. It must run after initViews has created recommendAdapter,
     * or the setter calls would hit null.
     */
    private void initListeners() {
        answerListener = new QuestionsRecommendListener() {

            @Override
            public void onQuestionRecommend(QuestionsRecommendModel position) {
                //打赏
                loadAccountAndPay(position.getAnswer().getVideo().getId());
                // The reward analytics event is sent immediately, before the account lookup
                // started above has finished.
                Map<String, String> map = new HashMap<>();
                MobclickAgent.onEventValue(activity, "Reward", map, 15);
            }

            @Override
            public void onVideoItemSelected(VideoListItemBean.RowsBean item) {

            }
        };
        recommendAdapter.setActionListener(answerListener);

        commentListener = new QuestionVideoListener() {
            @Override
            public void onQuestionItemClick(QuestionsRecommendModel item, int position) {
                // The row index is stored so that event 207 can later update this row's comment
                // count.
                clickedPosition = position;
                openCommentDialog(item);
                Map<String, String> map = new HashMap<>();
                MobclickAgent.onEventValue(activity, "Comment", map, 14);
            }

            @Override
            public void onVideoItemClick(VideoListItemBean.RowsBean item, int position) {

            }
        };
        recommendAdapter.setCommentListener(commentListener);

        likeListener = new FlagListener() {
            @Override
            public void onToggle(String itemId, boolean isOn) {
                // isOn true sends a like request and false sends an unlike request. Only the like
                // path logs an analytics event.
                if (isOn) {
                    likeVideo(itemId);
                    Map<String, String> map = new HashMap<>();
                    MobclickAgent.onEventValue(activity, "Like", map, 13);
                } else {
                    unlikeVideo(itemId);
                }
            }
        };
        recommendAdapter.setLikeListener(likeListener);
        //条目菜单操作
        itemActionListener = new QuestionOrVideoListener() {
            @Override
            public void onQuestionAt(int position, QuestionsRecommendModel item) {
                // position here is a menu action code, not a list index. Codes 25 and 30 remove
                // rows immediately, without waiting for the server. Code 28 removes rows only
                // after the server confirms, and codes 26 and 29 remove rows only after the
                // unfollow succeeds.
                switch (position) {
                    //视频不感兴趣
                    case 25:
                        removeVideoRecommend(item);
                        break;
                    // 取消关注
                    case 26:
                        AppLogger.info("cancelfocus", "取消关注sss");
                        // The answerer is checked first. The answer's asker is unfollowed only
                        // when the answerer is not followed, and isAnswer tells
                        // removeFollowedAnswers which user id to match.
                        if (item.getAnswer().getUser().getIsFollow() == 1) {
                            AppLogger.info("cancelfocus", "取消关注");
                            cancelFollow(item.getAnswer().getUser().getId() + "", true);
                        } else if (item.getAnswer().getAsk().getUser().getIsFollow() == 1) {
                            cancelFollow(item.getAnswer().getAsk().getUser().getId() + "", false);
                        }
                        break;
                    // 举报
                    case 27:
                        reportVideo(item.getAnswer().getVideo().getId());
                        break;
                    //问题不感兴趣
                    case 28:
                        notInterested(item);
                        break;
                    // 取消关注提问者
                    case 29:
                        // This case reads the follow flag from the item's own ask, whereas case 26
                        // reaches the asker through the answer.
                        if (item.getAsk().getUser().getIsFollow() == 1) {
                            cancelFollowByType("" + item.getAsk().getUser().getId(), item.getType());
                        } else {
                            ToastUtils.showShort(getString(R.string.you_not_focus));
                        }
                        break;
                    // 移除问题
                    case 30:
                        // The detail request's reply is not used; the rows below are removed
                        // whatever that reply is.
                        AppActions.fetchDetailById("" + item.getAsk().getId(), new SimpleCallback() {
                            @Override
                            public void onResponse(Object response, int id) {
                                ResultData2 data = (ResultData2) response;
                            }
                        });
                        // Removes every type 1 row with this ask id. Removing through the iterator
                        // avoids the ConcurrentModificationException that list.remove would throw
                        // during the loop.
                        Iterator<QuestionsRecommendModel> iterator = questionList.iterator();
                        while (iterator.hasNext()) {
                            QuestionsRecommendModel question = iterator.next();
                            if (question.getType() == 1 &&
                                    item.getAsk().getId().equals(question.getAsk().getId())) {
                                iterator.remove();
                            }
                        }
                        recommendAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onVideoAt(int position, VideoListItemBean.RowsBean item) {
            }
        };
        recommendAdapter.setMenuListener(itemActionListener);
    }

    /**
     * The index of the row whose comment dialog was opened last. It stays -1 until a comment click
     * sets it, and event 207 reads it.
     */
    private int clickedPosition = -1;

    /**
     * Sends the user id, the video id and a fixed report text taken from resources. The status
     * decides between the success and failure toasts, and a request error shows the failure toast.
     */
    private void reportVideo(String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mBaseAct.mUid);
        params.put("vid", videoId);
        params.put("content", getString(R.string.i_report_this_video_txt));
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.addVideoReportUrl);
        builder.params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        ResultData2<VideoListItemBean> data = response;
                        if (data.getStatus() == 1) {
                            Toast.makeText(context, getString(R.string.report_sucessed), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, getString(R.string.report_failed), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, getString(R.string.report_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Flags the video on the server and immediately removes every type 2 row with the same video
     * id, without waiting for the reply. The flag reply does not change anything.
     */
    private void removeVideoRecommend(QuestionsRecommendModel videoItem) {

        AppActions.postVideoFlag(mBaseAct.mUid, videoItem.getAnswer().getVideo().getId(), "1", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ResultData2 data = (ResultData2) response;
                if (data.getStatus() == 1) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });


        Iterator<QuestionsRecommendModel> iterator = questionList.iterator();
        while (iterator.hasNext()) {
            QuestionsRecommendModel question = iterator.next();
            if (question.getType() == 2 &&
                    videoItem.getAnswer().getVideo().getId().equals(question.getAnswer().getVideo().getId())) {
                iterator.remove();
            }

        }

        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the question id with type "1". Only on status 1 does it remove every type 1 row with
     * that ask id and show the success toast; any other status shows the failure toast.
     */
    private void notInterested(QuestionsRecommendModel question) {

        Map params = new HashMap();
        params.put("uid", mBaseAct.mUid);
        params.put("qid", question.getAsk().getId() + "");
        params.put("type", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.questionActionUrl);
        builder.params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<QuestionActionBean>>() {
                    @Override
                    public void onResponse(ResultData2<QuestionActionBean> response, int id) {
                        ResultData2<QuestionActionBean> data = response;
                        if (data.getStatus() == 1) {
                            Iterator<QuestionsRecommendModel> iterator = questionList.iterator();
                            while (iterator.hasNext()) {
                                QuestionsRecommendModel questionsRecommendModel = iterator.next();
                                if (questionsRecommendModel.getType() == 1 &&
                                        question.getAsk().getId().equals(questionsRecommendModel.getAsk().getId())) {
                                    iterator.remove();
                                }
                            }
                            recommendAdapter.notifyDataSetChanged();
                            ToastUtils.showShort(getString(R.string.no_intrested_handle_sucess_txt));
                        } else {
                            ToastUtils.showShort(getString(R.string.no_intrested_handle_failed_txt));
                        }


                    }
                });
    }

    //成功时提示“取消关注成功”并从列表中移除该用户的回答，isAnswer 决定按回答者还是提问者匹配
    private void cancelFollow(String buid, boolean isAnswer) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mBaseAct.mUid);
        params.put("buid", buid);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl);
        builder.params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        ResultData2<VideoListItemBean> data = response;
                        if (data.getStatus() == 1) {
                            ToastUtils.showShort(getString(R.string.cancel_focus_sucess_txt));
                            // buid and isAnswer are effectively final parameters, which lets the
                            // anonymous callback read them after the request returns.
                            removeFollowedAnswers(buid, isAnswer);
                        } else {
                            ToastUtils.showShort(getString(R.string.cancel_focus_failed_txt));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, getString(R.string.cancel_focus_failed_txt), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the same unfollow request as cancelFollow, but on success it removes the question rows
     * asked by uid instead of answer rows.
     */
    private void cancelFollowByType(String uid, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mBaseAct.mUid);
        params.put("buid", uid);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl);
        builder.params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoListItemBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoListItemBean> response, int id) {
                        ResultData2<VideoListItemBean> data = response;
                        if (data.getStatus() == 1) {
                            ToastUtils.showShort(getString(R.string.cancel_focus_sucess_txt));
                            removeFollowedAsks(uid);
                        } else {
                            ToastUtils.showShort(getString(R.string.cancel_focus_failed_txt));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, getString(R.string.cancel_focus_failed_txt), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Removes type 2 rows whose answerer (when isAnswer is true) or whose answer's asker (when
     * false) has the given id. Ids are compared as strings, so uid "42" matches getId() 42 through
     * String.valueOf.
     */
    private void removeFollowedAnswers(String uid, boolean isAnswer) {
        Iterator<QuestionsRecommendModel> iterator = questionList.iterator();
        while (iterator.hasNext()) {
            QuestionsRecommendModel question = iterator.next();
            if (question.getType() == 2 &&
                    uid.equals(isAnswer ?
                            String.valueOf(question.getAnswer().getUser().getId())
                            : String.valueOf(question.getAnswer().getAsk().getUser().getId()))) {
                iterator.remove();
            }

        }
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Removes type 1 rows whose asker id, turned into a string, equals uid, then redraws the feed.
     */
    private void removeFollowedAsks(String uid) {
        Iterator<QuestionsRecommendModel> iterator = questionList.iterator();
        while (iterator.hasNext()) {
            QuestionsRecommendModel question = iterator.next();
            if (question.getType() == 1 &&
                    uid.equals(String.valueOf(question.getAsk().getUser().getId()))) {
                iterator.remove();
            }

        }
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Loads page pageIndex of followed videos, 50 rows per page. If rows arrive, message 3 shows
     * the list. Status 1 with no rows, or status 0, sends message 2 (the empty state with
     * recommendations). Any other case, including a null response or a request error, sends -1.
     */
    private void loadFocusList() {
        com.socks.library.KLog.e("当前参数 user.id = " + mBaseAct.mUid + ",pg.curPage = " + pageIndex);
        AppLogger.error("urlkkk", "url===" + ApiEndpoints.findMyFollowVideoListUrl + "?user" +
                ".id=" + mBaseAct.mUid + "&pg.curPage=1&pg.limit=10&video" +
                ".type=2&video.isfollow=1");
        Map<String, String> params = new HashMap<>();
        params.put("user.id", mBaseAct.mUid);
        params.put("pg.curPage", String.valueOf(pageIndex));
        params.put("pg.limit", "50");
        params.put("video.isfollow", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findMyFollowVideoListUrl);
        builder.params(params)
                .build()
                .execute(new SimpleCallback<ResultData2<HomeFocusModel>>() {
                    @Override
                    public void onResponse(ResultData2<HomeFocusModel> response, int id) {
                        ResultData2<HomeFocusModel> data = response;
                        if (data != null && data.getStatus() == 1 && data.data != null) {
                            AppLogger.error("devurl", "成功过====" + data.getStatus() + data.getMsg());
                            if (!CollectionUtil.isNotEmpty(data.data.getRows())) {
                                refreshLayout.finishRefresh(true);
                                AppLogger.error("devurl", "为空");
                                // Status 1 with no rows is treated as an empty feed, which starts
                                // the recommended-users flow.
                                handler.sendEmptyMessage(2);
                            } else {
                                // Only page 1 replaces the list. Refresh always sets pageIndex to
                                // 1 before calling here, so a refresh rebuilds the feed from
                                // scratch.
                                if (pageIndex == 1) questionList.clear();
                                questionList.addAll(data.data.getRows());
                                AppLogger.error("devurl", "成功");
                                handler.sendEmptyMessage(3);
                                refreshLayout.finishRefresh(true);
                            }
                        } else {
                            AppLogger.error("devurl", "出错");
                            refreshLayout.finishRefresh(false);
                            // Status 0 is shown as the no-data view rather than as a network
                            // error.
                            if (data != null && data.getStatus() == 0) {
                                handler.sendEmptyMessage(2);
                            } else {
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.sendEmptyMessage(-1);
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Looks up the account using the user id from MyApp's user manager, then passes the reply on
     * with the video id. A request error only shows a toast.
     */
    private void loadAccountAndPay(final String vid) {
        OkHttpUtils.post().url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().userId.get())
                .build().execute(new SimpleCallback<ShunYuAcount>() {
            @Override
            public void onResponse(ShunYuAcount response, int id) {
                ShunYuAcount acount = response;
                com.socks.library.KLog.e("获取账户 ok " + acount);
                openPlaybackIfAccount(acount, vid);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
            }
        });
    }

    /**
     * The reward screen opens only for status 1 with non-null data, with the account's gold passed
     * as the diamonds extra. Any other reply is only logged.
     */
    private void openPlaybackIfAccount(ShunYuAcount data, String vid) {
        if (data != null && data.getStatus() == 1 && data.getData() != null) {
            openRewardActivity(data.getData().getGold(), vid);
        } else {
            com.socks.library.KLog.e("获取账户失败");
        }
    }

    /**
     * 打赏
     */
    private void openRewardActivity(int diamonds, String vid) {
        Intent intent = new Intent(context, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("diamonds", diamonds);
        startActivity(intent);
    }

    /**
     * The type extra is fixed at 1 and the video id comes from the item's answer.
     */
    private void openCommentDialog(QuestionsRecommendModel item) {
        Intent intent = new Intent(context, VideoCommentDialogActivity.class);
        intent.putExtra("uid", mBaseAct.mUid);
        intent.putExtra("vid", item.getAnswer().getVideo().getId());
        intent.putExtra("type", 1);
        startActivity(intent);
        // overridePendingTransition applies to the activity start just made, so it has to follow
        // startActivity. An exit animation of 0 means none.
        activity.overridePendingTransition(R.anim.activity_video_comment_start, 0);
    }

    /**
     * The reply is not inspected and questionList is not changed here.
     */
    private void likeVideo(String videoId) {
        Map<String, String> map = new HashMap<>();

        map.put("uId", "" + mBaseAct.mUid);
        map.put("vId", videoId);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.insertLikeAltUrl);
        builder.params(map)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoLikeBean> response, int id) {
                        ResultData2<VideoLikeBean> data = response;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * This mirrors likeVideo with the delete endpoint, and its reply is not inspected either.
     */
    private void unlikeVideo(String videoId) {
        Map<String, String> map = new HashMap<>();

        map.put("uId", "" + mBaseAct.mUid);
        map.put("vId", videoId);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.deleteLikeAltUrl);
        builder.params(map)
                .build()
                .execute(new SimpleCallback<ResultData2<VideoLikeBean>>() {
                    @Override
                    public void onResponse(ResultData2<VideoLikeBean> response, int id) {
                        ResultData2<VideoLikeBean> data = response;

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Sends all checked user ids as one comma-separated list in a single follow request. On status
     * 1, message 1 refreshes the feed, which may now contain rows. If nothing is checked, it only
     * shows a toast, and request errors are ignored.
     */
    private void followSelected() {
        String buids = getCheckedBuids();
        if (TextUtils.isEmpty(buids)) {
            ToastUtils.showShort(getString(R.string.you_not_focus_person));
        } else {
            //发送请求
            Map<String, String> map = new HashMap<>();
            map.put("fo.uid", "" + mBaseAct.mUid);
            map.put("fo.buidList", buids);

            PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.insertFollowListDataUrl);
            builder.params(map)
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            ResultData2 data = (ResultData2) response;
                            if (data != null && data.getStatus() == 1) {
                                handler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        }
    }

    /**
     * Collects the checked buids in list order, skipping duplicates, and joins them with commas.
     * For example, buids 5, 7, 5, all checked, give "5,7": the first append sees an empty buffer,
     * so no leading comma is added. With no users, or none checked, it returns an empty string.
     */
    private String getCheckedBuids() {
        List<Integer> buids = new ArrayList<>();

        if (!userList.isEmpty()) {
            for (int i = 0; i < userList.size(); i++) {
                boolean notCollected = !buids.contains(userList.get(i).getBuid());
                // Both operands of & are evaluated, and the result is the same as it would be with
                // &&.
                if (notCollected & userList.get(i).isChecked()) {
                    buids.add(userList.get(i).getBuid());
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("");
        for (int i = 0; i < buids.size(); i++) {
            sb.append((TextUtils.isEmpty(sb.toString()) ? "" : ",") + buids.get(i));
        }

        return sb.toString();
    }

    /**
     * Counts checked entries including duplicates, so the number can be higher than the count of
     * ids getCheckedBuids sends.
     */
    private int countChecked() {
        int count = 0;
        if (!userList.isEmpty()) {
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound view fields to null, which is why the event handlers
        // check refreshLayout and focus_button first.
        unbinder.unbind();
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo jsonObject) {
        int type = jsonObject.getType();
        switch (type) {
            case 69:
                //通知刷新。。。
                pageIndex = 1;
                // Message 1 goes through autoRefresh, whose listener resets pageIndex again. The
                // null check skips the refresh once the view has been unbound.
                if (refreshLayout != null) {
                    handler.sendEmptyMessage(1);
                }
                break;
            case 207://评论成功
                // Relies on clickedPosition from the last comment click. The event data is cast to
                // int as the new comment count, and only that row is redrawn.
                questionList.get(clickedPosition).getAnswer().setCommentCount((int) jsonObject.getData());
                recommendAdapter.notifyItemChanged(clickedPosition);
                break;
            case 691://关注列表有选中的
                if (focus_button == null) {
                    break;
                }
                // The count is recomputed on every event so the label follows the current checks;
                // it is formatted into R.string.focus_count.
                int count = countChecked();
                focus_button.setText(String.format(getString(R.string.focus_count), count));
                break;

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast throws ClassCastException during attach.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate.
        BusProvider.unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.tv_reload, R.id.iv_add_friend, R.id.focus_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // ClickThrottle500ms limits rapid repeated taps. A user with no saved mobile
                // number is sent to registration instead of the recording screen.
                if (ClickThrottle500ms.allowClick()) {
                    //引导进入注册页面
                    if (TextUtils.isEmpty(mBaseAct.mSettings.mobile.get())) {
                        AppActionUtils.goToMobileRegister(activity, false);
                        return;
                    }

                    Map<String, String> map = new HashMap<>();
                    MobclickAgent.onEventValue(activity, "recordVideo", map, 5);
                    startActivity(new Intent(activity, TakeVideoShortActivity.class));
                }
                break;

            case R.id.tv_reload:
                // Follows the same path as pull-to-refresh: message 1 re-enables refresh, hides
                // the error view and starts autoRefresh.
                pageIndex = 1;
                handler.sendEmptyMessage(1);
                break;
            case R.id.iv_add_friend:
                requestInviteCode();//加好友
                break;
            case R.id.focus_button:
                // Shows the banner that adjustEmptyImageHeight hid, before the follow request is
                // sent.
                iv_focus_empty.setVisibility(View.VISIBLE);
                followSelected();
                break;
        }
    }
}
