/*
 * Base for the profile-tab fragments. It runs the subclass's `loadData` exactly once, when the
 * view has been created and the tab is visible to the user, whichever of the two happens last. On
 * that first load it registers with EventBus, and it unregisters in `onDestroy`. Events of type 29
 * and 30 find the row with the same id in the subclass's `getItems` list and refresh only that
 * adapter position. `bindLayoutManager` stores the pieces `scrollToTop` needs.
 */
package com.smart.mirrorer.fragment.otheruser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class OtherUserInfoBaseFragment extends BaseFragment {

    private boolean visible;

    protected BaseActivity activity;

    /**
     * Set after the first `loadData` and never reset in this class, so each instance loads at most
     * once.
     */
    protected boolean dataLoaded;

    protected View loadingView;

    private boolean viewCreated;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    public OtherUserInfoBaseFragment(BaseActivity activity) {
        this.activity = activity;
    }

    public OtherUserInfoBaseFragment() {
        super();
    }

    protected abstract View createView();

    protected abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the tab becomes visible before the view exists, `lazyLoad` does nothing here, and
        // `onActivityCreated` triggers the load later.
        if (this.getUserVisibleHint()) {
            visible = true;
            onVisibleToUser();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisibleToUser() {
        lazyLoad();
    }

    protected void lazyLoad() {
        if (viewCreated && visible && !dataLoaded) {
            loadData();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            dataLoaded = true;
        }
    }

    protected void onInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept across view recreation; it is only used by `showItems`, which
        // detaches it from any parent.
        if (loadingView == null) {
            loadingView = AppUtils.inflateWithParent(R.layout.not_loading, (ViewGroup) null);
        }
        return createView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready and retries the load in case the visibility hint already
        // arrived.
        viewCreated = true;
        lazyLoad();
    }

    /**
     * Hands `items` to the adapter with load-more closed and removes all footers. `loadingView` is
     * dereferenced here, so this must not run before `onCreateView`.
     */
    protected void showItems(List items) {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataChangedAfterLoadMore(items, false);
            adapter.removeAllFooterView();
            ViewParent parent = loadingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(loadingView);
            }
        }
    }

    protected void bindLayoutManager(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    /**
     * Does nothing until a subclass has called `bindLayoutManager`.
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

    /**
     * No `threadMode` is given, so EventBus delivers on the thread that posted the event, whatever
     * the method name says.
     */
    @Subscribe
    public void onEventMainThread(EventBusInfo event) {
        switch (event.getType()) {
            // Copies the like flag onto the first row with a matching id and moves its count by
            // one in the new direction: a count of 5 becomes 6 when liked and 4 when unliked. Rows
            // with a null id are skipped.
            case 29:
                if (getAdapter() == null) {
                    break;
                }
                if (event.getData() instanceof LookItemInfo4Hot.RowsBean) {
                    LookItemInfo4Hot.RowsBean item = (LookItemInfo4Hot.RowsBean) event.getData();
                    if (getItems() == null) {
                        break;
                    }

                    for (int i = 0; i < getItems().size(); i++) {
                        LookItemInfo4Hot.RowsBean row = getItems().get(i);
                        if (row.getId() == null) {
                            continue;
                        }
                        if (row.getId().equals(item.getId())) {
                            row.setIsLike(item.getIsLike());
                            row.setLikeCount(row.isLike() ? row.getLikeCount() + 1 : row.getLikeCount() - 1);
                            getAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
            // Marks the first row with a matching id as purchased by setting the flag to 1, then
            // redraws only that row.
            case 30:
                if (getAdapter() == null) {
                    break;
                }
                if (event.getData() instanceof LookItemInfo4Hot.RowsBean) {
                    LookItemInfo4Hot.RowsBean item = (LookItemInfo4Hot.RowsBean) event.getData();
                    if (getItems() == null) {
                        break;
                    }
                    for (int i = 0; i < getItems().size(); i++) {
                        LookItemInfo4Hot.RowsBean row = getItems().get(i);
                        if (row.getId() == null) {
                            continue;
                        }
                        if (row.getId().equals(item.getId())) {
                            row.setIsPurchase(1);
                            getAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    protected abstract BaseQuickAdapter getAdapter();

    public abstract List<LookItemInfo4Hot.RowsBean> getItems();
}
