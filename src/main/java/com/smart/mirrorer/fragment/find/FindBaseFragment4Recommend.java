/*
 * Base for recommendation list fragments that load lazily: nothing is fetched until the fragment
 * is visible to the user and its activity has been created, and then only once. Subclasses supply
 * the content view, adapter, item list, fetchData and resetData. This class keeps a shared loading
 * footer, scrolls a bound RecyclerView to the top, and holds an EventBus subscription that starts
 * on first load and ends in onDestroy. An event of type 42 clears the items and restarts paging at
 * page 1.
 */
package com.smart.mirrorer.fragment.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.focus.RecommendListBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class FindBaseFragment4Recommend extends BaseFragment {
    protected Fragment parentFragment;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    protected int page = 1;

    public FindBaseFragment4Recommend() {
    }

    public FindBaseFragment4Recommend(Fragment fragment) {
        parentFragment = fragment;
    }

    protected boolean userVisible;

    private boolean activityCreated;

    // 懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: if the hint arrives as true before onActivityCreated, loadData returns early
        // because activityCreated is still false. onActivityCreated then calls loadData and the
        // fetch happens.
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void lazyLoad() {
        loadData();
    }

    /**
     * Runs fetchData once, when both flags are set, whichever of setUserVisibleHint and
     * onActivityCreated comes last. loaded stays true afterwards, so later visibility changes do
     * not fetch again.
     */
    protected void loadData() {
        if (activityCreated && userVisible) {
            if (!loaded) {
                fetchData();
                // The isRegistered check keeps a second register call from reaching EventBus,
                // which rejects an already registered subscriber with an exception.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                loaded = true;
            }
        }
    }

    protected void onUserInvisible() {
    }

    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The footer is inflated once per instance and outlives any recreation of the view. The
        // returned layout comes entirely from createContentView.
        if (loadingView == null) {
            loadingView = AppUtils.inflateWithParent(R.layout.not_loading, null);
        }
        return createContentView();
    }

    protected boolean loaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        loadData();
    }

    protected abstract View createContentView();

    protected abstract void fetchData();

    public abstract List<RecommendListBean.DataBean.RowsBean> getItems();

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void resetData();

    /**
     * Ends load-more on the adapter and re-adds the loading footer. It does nothing while the
     * subclass has no adapter.
     */
    protected void showLoading() {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataChangedAfterLoadMore(false);
            adapter.removeAllFooterView();
            // A View can have only one parent, so loadingView is removed from any earlier parent
            // before it is added again as a footer.
            ViewParent parent = loadingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(loadingView);
            }
            adapter.addFooterView(loadingView);
        }
    }

    protected void setData(List data) {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataChangedAfterLoadMore(data, false);
            adapter.removeAllFooterView();
            ViewParent parent = loadingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(loadingView);
            }
            adapter.addFooterView(loadingView);
        }
    }

    protected void bindRecycler(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    /**
     * Smoothly scrolls to position 0. It does nothing until bindRecycler has stored both objects.
     */
    public void scrollToTop() {
        if (layoutManager != null && recyclerView != null) {
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        switch (eventBusInfo.getType()) {
            case 42:
                // getItems may return null, hence the check. loaded stays true here, so the reload
                // is left to resetData and not to loadData.
                if (getItems() != null) {
                    getItems().clear();
                }
                page = 1;
                resetData();
                break;
        }
    }
}
