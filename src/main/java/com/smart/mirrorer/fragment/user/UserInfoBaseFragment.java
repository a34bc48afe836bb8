/*
 * Base for list fragments that load their data lazily, once, when the view exists and the page is
 * visible. onActivityCreated marks the view ready and setUserVisibleHint tracks visibility;
 * whichever comes last passes tryLoadData's check, calls fetchData and registers for bus events.
 * Subclasses provide the content view, adapter, items and fetch logic, while the helpers here end
 * paging, append a last batch or scroll back to the top. Registration is undone in onDestroy.
 */
package com.smart.mirrorer.fragment.user;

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
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class UserInfoBaseFragment extends BaseFragment {
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    protected Fragment parentFragment;
    protected int page = 1;
    //页面已经准备好
    private boolean viewCreated;
    //数据是否加载完成
    protected boolean dataLoaded;
    //页面是否可见
    protected boolean visible;
    protected View notLoadingView;


    public UserInfoBaseFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }


    public UserInfoBaseFragment() {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, then keeps visible in step and calls the
        // matching hook.
        if (getUserVisibleHint()) {
            visible = true;
            onUserVisible();
        } else {
            visible = false;
            onUserInvisible();
        }
    }

    public void onUserVisible() {
        tryLoadData();
    }

    /**
     * dataLoaded is set after fetchData, so each instance fetches once whatever the order of
     * onActivityCreated and the visibility hint; a subclass must reset it to fetch again.
     */
    protected void tryLoadData() {
        if (viewCreated && visible && !dataLoaded) {
            fetchData();
            // EventBus throws on registering the same subscriber twice, hence the check.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            dataLoaded = true;
        }
    }

    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created once and kept; hideLoadMore and appendItems read it, so they need onCreateView
        // to have run.
        if (notLoadingView == null) {
            notLoadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        return createContentView();
    }

    protected abstract View createContentView();

    protected abstract void initViews();

    protected abstract void fetchData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;

        tryLoadData();
    }

    protected abstract BaseQuickAdapter getAdapter();

    public abstract List<LookItemInfo4Hot.RowsBean> getItems();

    /**
     * Ends paging without new rows, turns off load more, drops footers and detaches notLoadingView
     * if it still has a parent.
     */
    protected void hideLoadMore() {
        BaseQuickAdapter adapter = getAdapter();
        if (null != adapter) {
            adapter.notifyDataChangedAfterLoadMore(false);
            adapter.removeAllFooterView();
            ViewParent parent = notLoadingView.getParent();
            if (null != parent)
                ((ViewGroup) parent).removeView(notLoadingView);
        }
    }

    /**
     * Like hideLoadMore, but adds the final batch of items before turning load more off.
     */
    protected void appendItems(List items) {
        BaseQuickAdapter adapter = getAdapter();
        if (null != adapter) {
            adapter.notifyDataChangedAfterLoadMore(items, false);
            adapter.removeAllFooterView();
            ViewParent parent = notLoadingView.getParent();
            if (null != parent)
                ((ViewGroup) parent).removeView(notLoadingView);
        }
    }

    /**
     * scrollToTop stays a no-op until a subclass calls this with both views.
     */
    protected void setScrollableViews(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    public void scrollToTop() {
        if (null != layoutManager && null != recyclerView) {
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in tryLoadData; the check skips fragments whose data never
        // loaded.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        //事件回调
    }
}
