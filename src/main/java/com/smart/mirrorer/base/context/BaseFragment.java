/*
 * Keeps the hosting activity as a BaseActivity so fragments can reach its dialog helpers; the cast
 * in onAttach throws ClassCastException for any other kind of host.
 */
package com.smart.mirrorer.base.context;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的基类：持有所在的 BaseActivity
 */
public class BaseFragment extends Fragment {

    protected BaseActivity mBaseAct;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mBaseAct = (BaseActivity) activity;
    }

    public void dismissLoadingDialog() {
        // mBaseAct is null before the first attach, and the call is skipped in that case.
        if (mBaseAct != null) {
            mBaseAct.dismissLoadDialog();
        }
    }
}
