/*
 * Wires QuestionTopicSingleFieldActivity's views for ButterKnife. The constructor finds each
 * required view in source by id, casts it to the field's type and assigns it into the activity. It
 * also routes back-button and title clicks to onViewClicked through debouncing listeners. unbind
 * undoes all of this and may run only once per binding.
 */
package com.smart.mirrorer.activity.findquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class QuestionTopicSingleFieldActivity_ViewBinding<T extends QuestionTopicSingleFieldActivity>
        implements Unbinder {
    protected T target;

    /**
     * backView and titleView are kept only so unbind can detach their click listeners.
     */
    private View backView;

    private View titleView;

    @UiThread
    public QuestionTopicSingleFieldActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the inflated layout; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // v needs no cast because the field is a plain View.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.v = null;
        target.tvTitle = null;
        target.bottomLine = null;
        target.tvSecondTitle = null;
        target.nestedScrollView = null;
        target.emptyview = null;
        target.recyclerview = null;
        target.mRefreshLayout = null;

        // Removing the listeners drops their captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;

        // Clearing target marks the binding as released, which is what the check at the top of
        // unbind tests.
        this.target = null;
    }
}
