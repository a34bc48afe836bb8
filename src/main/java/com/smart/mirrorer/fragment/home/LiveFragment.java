/*
 * Shows a live-section screen made of three parts: a rotating banner of live previews, a list of
 * followed videos, and, when that list comes back empty, a two-column grid of the latest answers.
 * A refresh starts from the fragment becoming visible, resuming, an event-bus event or a pull-down
 * gesture. It then runs the preview request and the followed-list request side by side, and the
 * followed-list request chains to the answer request when it has no rows. Results drive a message
 * handler whose codes 1, 2, 3 and -1 toggle the error, no-data and list panels. The isPrepared
 * flag and the two empty flags are shared by all of these paths. The activity reference is stored
 * in onAttach, which runs before onCreateView uses it.
 */
package com.smart.mirrorer.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.LivePreviewActivity;
import com.smart.mirrorer.activity.other.VideoCommentDialogActivity;
import com.smart.mirrorer.adapter.item.QuestionRecommendAdapter;
import com.smart.mirrorer.adapter.item.LiveBannerAdapter;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.home.HomeFocusModel;
import com.smart.mirrorer.bean.home.LivePreviewBean;
import com.smart.mirrorer.bean.home.LivePreviewChildBean;
import com.smart.mirrorer.bean.home.ShunYuAcount;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoLikeBean;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionActionListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.qiniu.core.activity.DaShangeForPlayBackActivity;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Each list row's actions (reward, comment, like, menu, follow) reach this fragment through
 * listener objects set on the list adapter, and each action becomes one form POST whose reply
 * updates the row or shows a toast.
 */
public class LiveFragment extends BaseFragment {
    private View view;
    private QuestionRecommendAdapter adapter;
    private LiveBannerAdapter previewAdapter;
    /**
     * Banner items. It is cleared and refilled with at most three rows on each successful preview
     * load, and it is the same list handed to previewAdapter.setItems.
     */
    private List<LivePreviewChildBean> previews = new ArrayList<>();
    /**
     * Backing list for the followed-video adapter. Rows are appended by loadRecommendList, so
     * every path that starts a reload clears it first; the adapter only shows changes after a
     * notify call.
     */
    private List<QuestionsRecommendModel> followedVideos = new ArrayList<>();
    private TextView tvLook;
    private QuestionsRecommendListener rewardListener;
    private QuestionVideoListener commentListener;
    private FlagListener praiseListener;
    private QuestionOrVideoListener moreMenuListener;
    private QuestionActionListener followListener;
    /**
     * Index of the row whose comment button was last pressed; it is set by the comment listener
     * before the comment dialog opens.
     */
    private int position = -1;
    /**
     * Both empty flags start true and are only compared together by handler messages 2 and -1, so
     * the no-data and error panels appear only when neither the preview banner nor the followed
     * list has rows.
     */
    private boolean isPreviewEmpty = true;
    private boolean isFocusEmpty = true;
    /**
     * Backing list for answersAdapter. Its contents are replaced only when loadAnswerList gets a
     * non-empty successful reply.
     */
    private List<QuestionsRecommendModel> latestAnswers = new ArrayList<>();// 精选答案集合
    Unbinder unbinder;
    private RecommendDetailsAdapter2 answersAdapter;
    /**
     * True from onActivityCreated until onDestroyView. Refresh triggers, the handler and the
     * list callbacks check it so they never reach unbound views.
     */
    private boolean isPrepared;
    /**
     * Host activity, cast to BaseActivity in onAttach. It is the context for the adapters, the
     * toasts and the activity launches.
     */
    private BaseActivity activity;

    /**
     * Static factory that takes no arguments and passes no arguments bundle.
     */
    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_answers)
    RecyclerView recyclerView_answers;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.btn_tip)
    Button btnTip;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.banner_view)
    LinearLayout banner_view;
    @BindView(R.id.live_no_data)
    View nullInfo;

    /**
     * The bind, register and init steps must stay in this order: initViews and initRefresh touch
     * ButterKnife-bound views, and initListener needs the adapter that initViews creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration on the event bus is undone in onDestroyView, which keeps the 233-type event
        // from reaching a fragment with no view.
        BusProvider.getInstance().register(this);
        initViews();
        initRefresh();
        initListener();
        return view;
    }

    /**
     * isPrepared is only set here, after the view exists. This is why a setUserVisibleHint call
     * that arrives before the view is built does not trigger a refresh.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    /**
     * Two list setups share the screen. The followed list uses a vertical LinearLayoutManager with
     * nested scrolling off, so it scrolls with its parent. The answers grid uses a two-span
     * GridLayoutManager, plus text headers and a footer that are built in code instead of
     * inflated.
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps the followedVideos reference, so later addAll and clear calls on that
        // list change what it shows once notified.
        adapter = new QuestionRecommendAdapter(activity, followedVideos);
        recyclerView.setAdapter(adapter);


        initBanner();
        tvNodata.setText(getString(R.string.no_live_txt));

        answersAdapter = new RecommendDetailsAdapter2(activity, latestAnswers);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApp.getInstance().getBaseContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView_answers.setLayoutManager(gridLayoutManager);
        recyclerView_answers.setAdapter(answersAdapter);
        recyclerView_answers.setNestedScrollingEnabled(false);
        TextView headerView = new TextView(activity);
        headerView.setText(getString(R.string.no_live_and_watch_new_video));
        headerView.setTextColor(getResources().getColor(R.color.text_black_30alpha));
        headerView.setTextSize(16);
        headerView.setPadding(0, AppUtils.dp2px(16), 0, 0);
        headerView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Two header views are added: a grey prompt line and a bold title. Both are plain
        // TextViews sized in sp via setTextSize, with padding converted from dp by AppUtils.dp2px.
        answersAdapter.addHeaderView(headerView);

        TextView topView = new TextView(activity);
        topView.setText(getString(R.string.most_new_answer));
        topView.setTextColor(Color.BLACK);
        topView.setTextSize(23);
        topView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topView.setPadding(AppUtils.dp2px(16), AppUtils.dp2px(16), AppUtils.dp2px(16), 0);
        answersAdapter.addHeaderView(topView);

        TextView footerView = new TextView(activity);
        footerView.setText(getString(R.string.no_exercise_no_bottom_line));
        footerView.setTextColor(getResources().getColor(R.color.text_black_30alpha));
        footerView.setTextSize(14);
        footerView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The footer is a single centred grey line placed after the answer cells.
        answersAdapter.addFooterView(footerView);

    }




    /**
     * Wires five adapter callbacks. Only the question-side methods do work; the video-side and
     * onNotice overrides are empty, so those events are dropped here.
     */
    private void initListener() {
        rewardListener = new QuestionsRecommendListener() {
            @Override
            public void onVideoItemSelected(VideoListItemBean.RowsBean itemBean) {

            }

            @Override
            public void onQuestionRecommend(QuestionsRecommendModel itemBean) {
                // Reward needs the user's gold balance first, so this starts an account lookup,
                // and the reward screen opens only from its reply.
                loadAccountAndReward(itemBean.getAnswer().getVideo().getId());
            }

        };
        adapter.setRewardListener(rewardListener);
        commentListener = new QuestionVideoListener() {
            @Override
            public void onVideoItemClick(VideoListItemBean.RowsBean itemBean, int pos) {

            }

            @Override
            public void onQuestionItemClick(QuestionsRecommendModel itemBean, int pos) {
                position = pos;
                openCommentDialog(itemBean);
            }
        };
        adapter.setCommentListener(commentListener);
        praiseListener = new FlagListener() {
            @Override
            public void onToggle(String id, boolean isChecked) {
                // The toggle's new state picks the endpoint: checked sends a like, unchecked
                // removes it. The row's id string is passed as the video id.
                if (isChecked) {
                    likeVideo(id);
                } else {
                    cancelLikeVideo(id);
                }
            }
        };
        adapter.setPraiseListener(praiseListener);
        moreMenuListener = new QuestionOrVideoListener() {
            @Override
            public void onVideoAt(int position, VideoListItemBean.RowsBean itemBean) {

            }

            @Override
            public void onQuestionAt(int position, QuestionsRecommendModel itemBean) {
                // The switch argument is a menu code, not a list index. Code 26 unfollows only
                // when the answer's author is already followed (isFollow 1), and code 27 reports
                // the answer's video. Any other code does nothing.
                switch (position) {
                    case 26:
                        if (itemBean.getAnswer().getUser().getIsFollow() == 1) {
                            unfollowUser(itemBean);
                        }
                        break;
                    case 27:
                        reportVideo(itemBean.getAnswer().getVideo().getId());
                        break;
                }
            }
        };
        adapter.setMoreMenuListener(moreMenuListener);
        followListener = new QuestionActionListener() {
            @Override
            public void onNotice(String msg) {

            }

            @Override
            public void onQuestionAction(int position, QuestionsRecommendModel itemBean) {
                followUser(position, itemBean);
            }

        };
        adapter.setFollowListener(followListener);
    }

    //关注用户
    private void followUser(final int position, final QuestionsRecommendModel itemBean) {
        // Posts uid (the current user) and buid (the answer author's id turned into a string) to
        // the add-follow endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("uid", mBaseAct.mUid);
        map.put("buid", itemBean.getAnswer().getUser().getId() + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.addFollowUrl);
        builder.params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ResultData2<VideoListItemBean> resultData = (ResultData2) response;
                if (resultData.getStatus() == 1) {
                    Toast.makeText(activity, getString(R.string.focus_sucessed), Toast.LENGTH_SHORT).show();
                    // On status 1 the model is marked followed in place and only that row is
                    // redrawn. This relies on the position from the adapter matching the row
                    // index.
                    itemBean.getAnswer().getUser().setIsFollow(1);
                    adapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(activity, getString(R.string.focus_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(activity, getString(R.string.focus_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取账户
    private void loadAccountAndReward(final String vid) {
        // This request takes the uid from MyApp's user manager, not from mBaseAct like the other
        // calls in this class. The untyped callback delivers the reply as Object, which is cast to
        // ShunYuAcount.
        OkHttpUtils.post()
                .url(ApiEndpoints.findAccountUserUrl)
                .addParams("uid", MyApp.getUserManager().userInfo.getUid())
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ShunYuAcount data = (ShunYuAcount) response;
                onAccountLoaded(data, vid);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
            }
        });
    }

    //获取账户之后的打赏
    private void onAccountLoaded(ShunYuAcount data, String vid) {
        // The reward page opens only when the reply is non-null, has status 1 and carries data.
        // Any other reply shows the same account-failure toast as a network error.
        if (data != null && data.getStatus() == 1 && data.getData() != null) {
            openRewardPage(data.getData().getGold(), vid);
        } else {
            ToastUtils2.showShort(getString(R.string.get_acount_failed_txt));
        }
    }

    //打赏弹框
    private void openRewardPage(int diamonds, String vid) {
        // The gold balance is passed under the extra name "diamonds", next to the video id.
        Intent intent = new Intent(activity, DaShangeForPlayBackActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("diamonds", diamonds);
        startActivity(intent);
    }

    //评论弹框
    private void openCommentDialog(QuestionsRecommendModel itemBean) {
        // The dialog activity gets the current uid, the answer's video id and a fixed type of 1.
        Intent intent = new Intent(activity, VideoCommentDialogActivity.class);
        intent.putExtra("uid", mBaseAct.mUid);
        intent.putExtra("vid", itemBean.getAnswer().getVideo().getId());
        intent.putExtra("type", 1);
        startActivity(intent);
        // Called right after startActivity, so the incoming screen uses the custom slide-in
        // animation; 0 means the outgoing screen has no exit animation.
        activity.overridePendingTransition(R.anim.activity_video_comment_start, 0);
    }

    //点赞
    private void likeVideo(String vid) {
        // Like and unlike send the keys "uId" and "vId" with this casing, unlike the lowercase
        // keys of the other requests.
        Map<String, String> map = new HashMap<>();
        map.put("uId", mBaseAct.mUid);
        map.put("vId", vid);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.insertLikeAltUrl);
        builder.params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The reply is cast but never read, and onError is empty, so nothing in this
                // fragment changes after a like or unlike request.
                ResultData2<VideoLikeBean> resultData = (ResultData2) response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
    //取消点赞
    private void cancelLikeVideo(String vid) {
        Map<String, String> map = new HashMap<>();
        map.put("uId", mBaseAct.mUid);
        map.put("vId", vid);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.deleteLikeAltUrl);
        builder.params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ResultData2<VideoLikeBean> resultData = (ResultData2) response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
    //举报视频
    private void reportVideo(String vid) {

        // The report body is the current uid, the video id and a fixed localized sentence as its
        // content. Status 1 gives the success toast; any other status or a network error gives the
        // failure toast.
        Map<String, String> map = new HashMap<>();
        map.put("uid", mBaseAct.mUid);
        map.put("vid", vid);
        map.put("content", "" + getString(R.string.i_report_this_video_txt));
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.addVideoReportUrl);
        builder.params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ResultData2<VideoListItemBean> resultData = (ResultData2) response;
                if (resultData.getStatus() == 1) {
                    Toast.makeText(activity, getString(R.string.report_sucessed), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, getString(R.string.report_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(activity, getString(R.string.report_failed), Toast.LENGTH_SHORT).show();

            }
        });
    }
    //取消关注用户
    private void unfollowUser(final QuestionsRecommendModel itemBean) {
        // Mirrors followUser, but no row index is passed in, so on success the whole list is
        // redrawn after isFollow is set to 0.
        Map<String, String> map = new HashMap<>();
        map.put("uid", mBaseAct.mUid);
        map.put("buid", itemBean.getAnswer().getUser().getId() + "");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.deleteFollowUrl);
        builder.params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                ResultData2<VideoListItemBean> resultData = (ResultData2) response;
                if (resultData.getStatus() == 1) {
                    Toast.makeText(activity, getString(R.string.cancel_focus_sucess_txt), Toast.LENGTH_SHORT).show();
                    itemBean.getAnswer().getUser().setIsFollow(0);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, getString(R.string.cancel_focus_failed_txt), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(activity, getString(R.string.cancel_focus_failed_txt), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The header views come from the included banner_view layout. The "all" link opens
     * LivePreviewActivity, and its enabled state and colour are set later by each preview load.
     */
    private void initBanner() {
        TextView titleType = (TextView) banner_view.findViewById(R.id.tv_type);
        tvLook = (TextView) banner_view.findViewById(R.id.tv_all);
        titleType.setText(getString(R.string.live_preview));

        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, LivePreviewActivity.class));
            }
        });
        // 直播预告
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams();
        // The banner height follows a 750:260 width-to-height ratio using integer maths. For
        // example, a 1080-pixel-wide screen gives 1080 * 260 / 750 = 374 pixels.
        params.height = AppUtils.getScreenWidth(activity) * 260 / 750;
        rollPagerView.setLayoutParams(params);
        //设置适配器
        previewAdapter = new LiveBannerAdapter(rollPagerView);
        rollPagerView.setAdapter(previewAdapter);
        rollPagerView.setPlayDelay(4000);
        rollPagerView.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.LTGRAY));
        // The dot indicator's bottom padding is 80% of the banner height, which puts the dots near
        // the top. For example, a height of 374 gives (int) 299.2 = 299.
        int bottomMargin = (int) (params.height * 0.8);
        // Pages rotate every 4000 ms, with white and light-grey dots.
        rollPagerView.setHintPadding(0, 0, 40, bottomMargin);

    }

    /**
     * Only pull-to-refresh is enabled; load-more is turned off because every request asks for a
     * single page.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(40f);
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Posted to the refresh layout, so the loads run later on the UI thread. followedVideos is
                // cleared just before loadRecommendList, which appends its rows. Without the
                // clear, each refresh would add the followed list again.
                refreshlayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        loadLivePreview();
                        followedVideos.clear();
                        adapter.notifyDataSetChanged();
                        loadRecommendList();
                    }
                });

            }
        });
    }

    /**
     * Visible-to-user hints only start a refresh once the view is prepared. The 200 ms delay runs
     * on the activity's main looper before message 1 is queued.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil2.info("setUserVisibleHint:" + isVisibleToUser + "||isPrepared:" + isPrepared);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared)
            new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 200);

    }

    /**
     * Handler created with the no-argument constructor, so it uses the looper of the thread that
     * builds the fragment. Every message is dropped once isPrepared is false, which also covers
     * replies that arrive after onDestroyView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isPrepared) return;
            switch (msg.what) {
                case 1:
                    // Message 1 starts a refresh only when ClickThrottle500ms.allowClick() returns
                    // true, which gates the visibility, resume and reload triggers that can arrive
                    // close together. autoRefresh runs the onRefresh listener set in initRefresh.
                    if (ClickThrottle500ms.allowClick()) {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.autoRefresh();
                        flNetworkError.setVisibility(View.GONE);
                        flNodata.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Message 2 comes from an empty answer reply. It shows the no-data panel only
                    // if both the preview and followed sections are also empty; otherwise the
                    // current layout stays.
                    if (isPreviewEmpty && isFocusEmpty) {
                        refreshLayout.setEnableRefresh(true);
                        flNetworkError.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        flNodata.setVisibility(View.VISIBLE);
                        recyclerView_answers.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Message 3 follows a non-empty followed list. It redraws the adapter, shows
                    // the list and ends the refresh animation.
                    refreshLayout.setEnableRefresh(true);
                    adapter.notifyDataSetChanged();
                    flNetworkError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    refreshLayout.finishRefresh(true);
                    break;
                case -1:
                    if (isPreviewEmpty && isFocusEmpty) {
                        // Message -1 disables pull-to-refresh while the error panel shows, so the
                        // reload button is the way back. Message 1 sets refresh back to enabled.
                        refreshLayout.setEnableRefresh(false);
                        flNetworkError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        flNodata.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    /**
     * An event of type 233 starts the same auto-refresh as a pull-down. Other event types are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        switch (event.getType()) {
            case 233:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both operands of & are always evaluated here. A refresh is sent only when the fragment
        // is both visible and prepared.
        if (getUserVisibleHint() & isPrepared) {
            handler.sendEmptyMessage(1);
        }
    }

    //直播预告
    private void loadLivePreview() {
        // Sends the current user id as "user.id".
        OkHttpUtils.post().addParams("user.id", mBaseAct.mUid)
                .url(ApiEndpoints.findLivePreviewDataUrl).build()
                .execute(new SimpleCallback<ResultData2<LivePreviewBean>>() {
                    @Override
                    public void onResponse(ResultData2<LivePreviewBean> response, int id) {
                        // Replies that arrive after onDestroyView return here before touching
                        // unbound views.
                        if (!isPrepared) return;
                        ResultData2<LivePreviewBean> resultData = response;
                        if (resultData == null) return;
                        if (resultData.getStatus() == 1 && resultData.data != null) {
                            previews.clear();
                            if (CollectionUtil.isNotEmpty(resultData.data.getRows())) {
                                // At most three previews are kept. For example, five rows give
                                // subList(0, 3), three items; two rows are added as they are.
                                if (resultData.data.getRows().size() > 3) {
                                    previews.addAll(resultData.data.getRows().subList(0, 3));
                                } else {
                                    previews.addAll(resultData.data.getRows());
                                }

                                // isPreviewEmpty is updated only when the reply has status 1 and
                                // data. A failed status leaves the flag, the banner and previews
                                // as they were.
                                previewAdapter.setItems(previews);
                                isPreviewEmpty = false;
                                nullInfo.setVisibility(View.GONE);
                                rollPagerView.setVisibility(View.VISIBLE);
                            } else {
                                isPreviewEmpty = true;
                                nullInfo.setVisibility(View.VISIBLE);
                                rollPagerView.setVisibility(View.GONE);
                            }
                            // The link and banner visibility depend on previews after the refill.
                            // An empty row list therefore disables the link and hides the whole
                            // banner block as well as the pager.
                            if (!previews.isEmpty()) {
                                tvLook.setEnabled(true);
                                tvLook.setTextColor(activity.getResources().
                                        getColor(R.color.app_theme_text_ff5722));
                                banner_view.setVisibility(View.VISIBLE);
                            } else {
                                tvLook.setEnabled(false);
                                tvLook.setTextColor(activity.getResources().
                                        getColor(R.color.text_black_30alpha));
                                banner_view.setVisibility(View.GONE);
                            }
                            previewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!isPrepared) return;
                        // On a network failure the link follows whatever the last successful load
                        // left in previews.
                        if (previews.isEmpty()) {
                            tvLook.setEnabled(false);
                            tvLook.setTextColor(activity.getResources().
                                    getColor(R.color.text_black_30alpha));
                            banner_view.setVisibility(View.GONE);
                        } else {
                            tvLook.setEnabled(true);
                            tvLook.setTextColor(activity.getResources().
                                    getColor(R.color.app_theme_text_ff5722));
                            banner_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    //直播关注
    private void loadRecommendList() {
        // Requests the followed live videos for the current user. This method never clears
        // followedVideos itself; the refresh runnable and the reload button do.
        Map<String, String> map = new HashMap<>();
        map.put("user.id", mBaseAct.mUid);

        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findLiveVideoAppUrl);
        builder.params(map).build().execute(new SimpleCallback<ResultData2<HomeFocusModel>>() {
            @Override
            public void onResponse(ResultData2<HomeFocusModel> response, int id) {
                if (!isPrepared) return;
                ResultData2<HomeFocusModel> result = response;
                // Status 1 with data: non-empty rows are appended to followedVideos, and that list is
                // shown. An empty followed list marks isFocusEmpty and falls back to the answer
                // grid.
                if (result != null && result.getStatus() == 1 && result.data != null) {
                    if (CollectionUtil.isNotEmpty(result.data.getRows())) {
                        isFocusEmpty = false;
                        followedVideos.addAll(result.data.getRows());
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView_answers.setVisibility(View.GONE);
                        // Message 3 also calls finishRefresh, so on this path the refresh is
                        // finished twice, once via the handler and once just below.
                        handler.sendEmptyMessage(3);
                    } else {
                        isFocusEmpty = true;
                        // An empty followed list switches to the answer request. The final panel
                        // state then depends on that reply and on isPreviewEmpty.
                        loadAnswerList();
                    }
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishRefresh(true);
                    // A non-success reply, or a null reply or null data, goes to message -1. It
                    // shows the error panel only if the preview section is also empty.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (!isPrepared) return;
                refreshLayout.finishRefresh(true);
                handler.sendEmptyMessage(-1);
            }
        });
    }

    //请求精选答案集合
    private void loadAnswerList() {
        // Asks for page 1 with a limit of 10 latest answers, so the grid shows at most one page.
        OkHttpUtils.post().url(ApiEndpoints.searchLatestAnswerUrl)
                .addParams("user.id", mBaseAct.mUid)
                .addParams("pg.limit", "10")
                .addParams("pg.curPage", "1").build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                if (!isPrepared) return;
                ResultData2<QuestionDetailsModel> resultData = (ResultData2) response;
                if (resultData != null && resultData.getStatus() == 1
                        && resultData.getData() != null
                        && CollectionUtil.isNotEmpty(resultData.getData().getRows())) {
                    // latestAnswers is replaced only by a non-empty successful result. Otherwise the grid
                    // is hidden and message 2 decides whether the no-data panel shows.
                    latestAnswers.clear();
                    latestAnswers.addAll(resultData.getData().getRows());
                    answersAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    recyclerView_answers.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView_answers.setVisibility(View.GONE);
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // This onError has no isPrepared check of its own; handleMessage drops message -1
                // when the view is gone.
                handler.sendEmptyMessage(-1);
            }
        });
    }


    /**
     * The cast means the host must be a BaseActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isPrepared is cleared before unbinding, so any callback or queued message that arrives
        // after this point returns without touching the released views.
        isPrepared = false;
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Both the reload text and the tip button are bound. Only the reload text has a case: it
     * clears followedVideos and sends message 1, which re-enables refresh and starts an
     * auto-refresh.
     */
    @OnClick({R.id.tv_reload, R.id.btn_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                followedVideos.clear();
                handler.sendEmptyMessage(1);
                break;
        }
    }
}
