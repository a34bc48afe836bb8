/*
 * Lazy-loading base for home tabs. Subclasses supply loadData, which runs when the fragment is
 * visible and its activity has been created, and isLoaded then blocks repeats. Visibility changes
 * arrive through setUserVisibleHint and are routed to onVisible or onInvisible. The fragment is
 * registered on the default EventBus from onActivityCreated until onDestroyView.
 */
package com.smart.mirrorer.fragment.home;

import android.os.Bundle;
import android.util.Log;

import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.event.EventBusInfo;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 懒加载fragment
 */

public abstract class HomeBaseFragment extends BaseFragment {


    protected boolean isVisibleToUser; //fragment对用户是否可见
    protected boolean isPrepared; //是否已经创建视图
    protected boolean isLoaded; //是否已经加载数据


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        KLog.e("homebaseFragment:" + getUserVisibleHint());
        if (getUserVisibleHint()) { //true
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void onVisible() {
        lazyLoad(); //懒加载
    }






    protected void lazyLoad() {
        Log.e("TAG", "lazyLoad isPrepared:" + isPrepared + "||isLoad" + isLoaded);
        // Skips the load if the view is not ready or data is already in. If the visible hint
        // arrives before onActivityCreated, nothing here retries once isPrepared becomes true; the
        // next visible hint loads instead.
        if (!isPrepared || isLoaded) {
            return;
        }
        loadData(); //加载数据
        // The flag is set only after loadData returns, so if loadData throws, the next visible
        // hint tries again.
        isLoaded = true;
    }

    protected abstract void loadData();

    protected void onInvisible() { }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // EventBus throws if the same subscriber is registered twice, hence the check. Subclasses
        // with no handlers of their own can still register, because the empty @Subscribe method
        // below counts as a handler.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 每次EventBus.getDefault().post(info);就会调用使用该注解的公有方法
     *
     */
    @Subscribe
    public void onEventMainThread(EventBusInfo info) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
