/*
 * Wires QuestionsTopicActivity's views for ButterKnife. The constructor looks up each required
 * view by id in source, casts it where needed and stores it in the activity. It also routes
 * back-button and title clicks to onViewClicked through debouncing listeners. unbind nulls every
 * bound field, detaches both listeners and throws if called again.
 */
package com.smart.mirrorer.activity.findquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class QuestionsTopicActivity_ViewBinding<T extends QuestionsTopicActivity> implements Unbinder {
    protected T target;

    /**
     * backView and titleView are held only so unbind can remove their click listeners.
     */
    private View backView;

    private View titleView;

    @UiThread
    public QuestionsTopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing wrapper filters rapid repeat clicks before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // Both lists are typed as RecyclerView, so any RecyclerView subclass in the layout
        // satisfies the cast.
        target.carefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.carefully_recyclerview, "field 'carefullyRecyclerview'", RecyclerView.class);
        target.categoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'categoryRecyclerview'", RecyclerView.class);
        target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.v = null;
        target.tvTitle = null;
        target.carefullyRecyclerview = null;
        target.categoryRecyclerview = null;
        target.tvSecondTitle = null;
        target.nestedScrollView = null;
        target.bottomLine = null;

        // Detaching the listeners releases their captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;

        this.target = null;
    }
}
