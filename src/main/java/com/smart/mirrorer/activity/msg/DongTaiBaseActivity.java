/*
 * Base for paged list activities that loads data only once the activity is both created and
 * resumed, then subscribes itself to the default EventBus until onDestroy. Subclasses supply
 * loadData, loadMore, the BaseQuickAdapter and the backing list. showLoadedData and addData finish
 * a load-more round on that adapter, and re-attach one shared footer view whenever the list is
 * non-empty. bindRecyclerView must be called before scrollToTop has any effect.
 */
package com.smart.mirrorer.activity.msg;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class DongTaiBaseActivity<T> extends BaseActivity {

    protected boolean resumed;
    private boolean created;
    /**
     * Set after the first start, so startLoading calls loadData at most once while this stays
     * true.
     */
    protected boolean loadStarted;

    protected int page = 1;
    /**
     * One footer instance is reused across calls; an Android view can have only one parent, so it
     * is detached from its old parent before each re-add.
     */
    protected View notLoadingView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (notLoadingView == null) {
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        created = true;
        // On a fresh instance resumed is still false here, so the first load actually comes from
        // onResume through refresh.
        startLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        onPaused();
    }

    protected void refresh() {
        startLoading();
    }

    protected abstract  void loadData();

    protected void startLoading() {
        if (created && resumed && !loadStarted) {
            loadData();
            // EventBus throws if the same subscriber registers twice, hence the check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            loadStarted = true;
        }
    }

    protected void onPaused() {
    }

    protected abstract BaseQuickAdapter getAdapter();
    public abstract List<T> getData();
    protected abstract void loadMore();

    protected void showLoadedData() {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            // Closes the adapter's load-more state with false as the more-to-load flag, without
            // adding items.
            adapter.notifyDataChangedAfterLoadMore(false);
            // An empty list gets no footer, and any existing footers are left as they are.
            if (getData() != null && (getData().size() != 0)) {
                adapter.removeAllFooterView();
                ViewParent parent = notLoadingView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(notLoadingView);
                }
                adapter.addFooterView(notLoadingView);
            }
        }
    }

    protected void addData(List dataList) {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataChangedAfterLoadMore(dataList, false);
            if (getData() != null && (getData().size() != 0)) {
                adapter.removeAllFooterView();
                ViewParent parent = notLoadingView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(notLoadingView);
                }
                adapter.addFooterView(notLoadingView);
            }
        }
    }

    protected void bindRecyclerView(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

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

    @Override
    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        // There are no cases here; subclasses override this, call super and handle their own event
        // types.
        switch (info.getType()) {

        }
    }
}
