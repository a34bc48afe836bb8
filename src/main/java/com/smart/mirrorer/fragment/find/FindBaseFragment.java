/*
 * Base for find-tab list fragments that load their data lazily. loadData runs once, only after the
 * activity exists and the fragment is marked visible, whichever of onActivityCreated and
 * setUserVisibleHint comes last. That first load also subscribes the fragment to the default
 * EventBus, which onDestroy undoes. Subclasses supply the content view, adapter, data list and
 * refresh. setListData and showEmpty hand rows to the adapter and keep one shared loading view as
 * its only footer. Event type 42 clears the list and reloads from page 1.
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
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class FindBaseFragment extends BaseFragment {
    protected View loadingView;
    /**
     * Page counter used by subclasses; the bus reset puts it back to 1.
     */
    protected int page = 1;
    private boolean isActivityCreated;
    protected boolean isVisibleToUser;
    /**
     * Set after the first lazy load and never cleared in this class, so loadData runs at most once
     * per instance.
     */
    protected boolean isLoaded;
    protected Fragment parentFragment;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    public FindBaseFragment() {
    }

    /**
     * parentFragment is set only through this constructor. A fragment the system recreates comes
     * through the no-argument constructor and has it null.
     */
    public FindBaseFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    // Loads once, after the activity is created and the fragment is visible
    protected void lazyLoad() {
        // All three must hold. For example, a visible hint that arrives before the activity exists
        // is skipped here, and onActivityCreated completes the load later.
        if (isActivityCreated && isVisibleToUser && !isLoaded) {
            loadData();
            // Checked first because EventBus throws when a subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            isLoaded = true;
        }
    }

    protected void onInvisible() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The loading footer is inflated once per instance and reused when the view is recreated.
        if (loadingView == null) {
            loadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        return createContentView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        lazyLoad();
    }

    protected abstract View createContentView();

    protected abstract void loadData();

    protected void showEmpty() {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            // Same steps as setListData, but without new rows: ends the load-more with the flag
            // false, then re-adds the footer.
            adapter.notifyDataChangedAfterLoadMore(false);
            adapter.removeAllFooterView();
            // loadingView may still belong to an earlier footer. Detaching it first avoids the
            // exception Android throws when a view that already has a parent is added again.
            ViewParent viewParent = loadingView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(loadingView);
            }
            adapter.addFooterView(loadingView);
        }
    }

    protected abstract BaseQuickAdapter getAdapter();

    protected void setListData(List rows) {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            // Passes rows to the adapter with the load-more flag false, then leaves loadingView as
            // the single footer.
            adapter.notifyDataChangedAfterLoadMore(rows, false);
            adapter.removeAllFooterView();
            ViewParent viewParent = loadingView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(loadingView);
            }
            adapter.addFooterView(loadingView);
        }
    }

    public abstract List<FocusListBean.DataBean.RowsBean> getDataList();

    protected void setScrollTarget(RecyclerView.LayoutManager layoutManager,RecyclerView recyclerView){
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    public void scrollToTop(){
        if (layoutManager != null&&recyclerView!=null){
            // Does nothing until setScrollTarget has supplied both the layout manager and the
            // list.
            layoutManager.smoothScrollToPosition(recyclerView,null,0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if lazyLoad registered this instance at some point.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void refreshData();

    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        switch (event.getType()) {
            // Clears the subclass's list when there is one, restarts paging at 1 and lets the
            // subclass reload.
            case 42:
                if (getDataList() != null) {
                    getDataList().clear();
                }
                page = 1;
                refreshData();
                break;
            default:
                break;
        }
    }
}
