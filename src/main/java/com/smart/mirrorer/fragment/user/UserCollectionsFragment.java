/*
 * Shows the current user's collected items in a two-column grid, fetched page by page from the
 * collection endpoint. onAttach keeps the activity, whose mUid identifies the user, and loadData
 * then wires the grid, adapter, empty view and load-more hooks before requesting the first page.
 * loadCollections sends the user id, a limit and the cursor lastId, and its callback replaces or
 * extends items through the adapter. lastId and lastLoadTime are the shared state: a zero cursor
 * makes the next response replace the list, and reloads on visibility or resume are skipped within
 * three seconds of the last success.
 */
package com.smart.mirrorer.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recommend.TodayRecommendAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.TodayAnswerMasterDetailsModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.home.HomeBaseFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class UserCollectionsFragment extends HomeBaseFragment{
    private UserInfoBean userInfo;
    /**
     * Handed to the adapter in loadData; handleResult clears it when the cursor is 0, so the first
     * page replaces older rows.
     */
    private List<TodayRecommendModel> items = new ArrayList<>();
    private TodayRecommendAdapter adapter;
    private int pageSize = 10;
    /**
     * Paging cursor: 0 asks for the first page, and after each response that has rows it becomes
     * the server's getLastID for the next request.
     */
    private int lastId = 0;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_emptyview)
    EmptyView idEmptyview;
    private View notLoadingView;
    /**
     * Time of the last successful response, in milliseconds; refreshIfVisible compares against it.
     */
    private long lastLoadTime;
    private BaseActivity activity;

    public static UserCollectionsFragment newInstance() {
        UserCollectionsFragment fragment = new UserCollectionsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain both bound ids, or ButterKnife.bind throws.
        View rootView = View.inflate(AppUtils.getAppContext(), R.layout.fragment_guider_info_ask, null);
        ButterKnife.bind(this, rootView);

        // Inflated once per fragment instance and kept across view recreation; handleResult
        // detaches it from any parent when paging ends.
        if (notLoadingView == null) {
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity or this cast throws; loadCollections later reads mUid
        // from it.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView-time code paths that precede view binding, because
        // loadData touches the bound views.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.error("UserCollectionsFragment setUserVisibleHint:" + isVisibleToUser);
        refreshIfVisible();
    }

    private void refreshIfVisible() {
        // Both inherited flags must be set. Example: last success at 10000 ms, becoming visible at
        // 12500 gives 2500, so no reload; at 13500 the gap is 3500 and the list reloads from the
        // start.
        if (isVisibleToUser & isLoaded) {
            if (System.currentTimeMillis() - lastLoadTime > 3000) {
                // Resetting the cursor makes the response replace the list instead of appending a
                // duplicate first page.
                lastId = 0;
                loadCollections();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfVisible();
    }

    @Override
    protected void loadData() {
        LogUtil2.error("mUserInfo=" + userInfo);
        mRecyclerView.setFocusable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2
                , GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TodayRecommendAdapter(activity, items);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(idEmptyview);
        idEmptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastId = 0;
                loadCollections();
            }
        });
        // Load more is keyed to a page size of 10, the same count the request asks for.
        adapter.openLoadMore(pageSize,true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs loadCollections on a later pass of the message loop instead of inside the
                // adapter callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadCollections();
                    }
                });
            }
        });

        LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(AppUtils.getAppContext());
        loadingMoreFooter.setProgressStyle(17);
        adapter.setLoadingView(loadingMoreFooter);
        loadCollections();
    }

    /**
     * 获取收藏数据
     */
    protected void loadCollections() {
        Map<String, String> map = new HashMap<>();
        // With no attached activity the request goes out with an empty user id.
        map.put("user.id", activity == null ? "" : activity.mUid);
        // Hard-coded to match pageSize; changing one without the other breaks the full-page test
        // in handleResult.
        map.put("pg.limit", "10");
        map.put("pg.curID", "" + lastId);
        PostFormBuilder post = OkHttpUtils.post()
                .url(ApiEndpoints.findCollectionFavoriteListUrl);
        post.params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast assumes the callback hands over a ResultData2 of
                // TodayAnswerMasterDetailsModel; any other type throws ClassCastException.
                handleResult((ResultData2<TodayAnswerMasterDetailsModel>) response, id);
            }

            public void handleResult(ResultData2<TodayAnswerMasterDetailsModel> response, int id) {
                // Set for every response before the status is checked, while onError uses state 3
                // instead.
                idEmptyview.showState(1);

                // Success needs non-null data and status 1; the single & still evaluates getStatus
                // when data is null.
                boolean success = response.data != null & response.getStatus() == 1;
                if (success) {
                    lastLoadTime = System.currentTimeMillis();
                    if (lastId == 0) {
                        items.clear();
                    }
                    // Every successful response broadcasts the total row count on the bus,
                    // whatever page it is.
                    EventBusInfo eventBusInfo = new EventBusInfo(223, response.data.getTotalRows());
                    BusProvider.getInstance().post(eventBusInfo);
                    // A full page means more may follow: 10 rows advance the cursor and keep load
                    // more on, while 4 rows append, switch load more off and drop the footers.
                    if (response.data.getRows() != null && response.data.getRows().size() >= pageSize) {
                        LogUtil2.error("购买数据", response.data.getRows().toString());
                        lastId = response.data.getLastID();
                        adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);
                    } else if (response.data.getRows() != null) {
                        lastId = response.data.getLastID();
                        // Past the full-page branch the adapter is checked, so a response arriving
                        // before loadData has built it stops here.
                        if (adapter == null) {
                            return;
                        }
                        adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), false);
                        adapter.removeAllFooterView();
                        // notLoadingView may still sit in an earlier footer; removing it keeps it
                        // from being added to two parents.
                        ViewParent parent = notLoadingView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(notLoadingView);
                        }
                    } else {
                        // Null rows on success change nothing in items; the list is only redrawn.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request leaves items and the cursor unchanged and switches the empty
                // view to its error state.
                idEmptyview.showState(3);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
