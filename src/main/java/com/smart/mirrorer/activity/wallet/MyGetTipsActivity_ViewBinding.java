/*
 * Fills the view fields of a MyGetTipsActivity from a source view by resource id and clears them
 * again on unbind. ButterKnife.bind in the activity's onCreate creates this binding, so the
 * activity's fields are usable only between that call and unbind.
 */
package com.smart.mirrorer.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyGetTipsActivity_ViewBinding<T extends MyGetTipsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyGetTipsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here with an
        // exception naming the field, instead of leaving the field null.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.v = null;
        target.mTvTitle = null;
        target.mIvSave = null;
        target.tvSave = null;
        target.rlTitleBar = null;

        this.target = null;
    }
}
