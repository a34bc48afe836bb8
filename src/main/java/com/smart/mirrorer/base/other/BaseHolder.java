/*
 * Base for view holders that build their own root view. Each constructor stores whichever
 * activity, fragment or position it receives, calls initView, tags the root with the holder under
 * key R.string.app_name, then calls reset. setData stores the item and passes it to refreshUI.
 */
package com.smart.mirrorer.base.other;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.smart.mirrorer.R;

public abstract class BaseHolder<T> {
    protected Activity mActivity;
    protected Fragment mFragment;
    protected View mRootView;
    protected int mPosition;
    protected T mData;

    public BaseHolder() {
        mRootView = initView();
        mRootView.setTag(R.string.app_name, this);
        reset();
    }

    public BaseHolder(Activity activity) {
        mActivity = activity;
        mRootView = initView();
        mRootView.setTag(R.string.app_name, this);
        reset();
    }

    public BaseHolder(Activity activity, int position) {
        mActivity = activity;
        mPosition = position;
        mRootView = initView();
        mRootView.setTag(R.string.app_name, this);
        reset();
    }

    public BaseHolder(Fragment fragment) {
        mFragment = fragment;
        mRootView = initView();
        mRootView.setTag(R.string.app_name, this);
        reset();
    }

    /**
     * Runs inside the base constructor, before any subclass field initializers, so it must not
     * rely on subclass fields.
     */
    protected abstract View initView();

    public void reset() {
    }

    public void reset(int currentPosition) {

    }

    public View getRootView() {
        return mRootView;
    }

    public void setData(T data) {
        mData = data;
        refreshUI(mData);
    }

    protected abstract void refreshUI(T data);
}
