/*
 * Connects CategoryAssortActivity's annotated fields, including the two RecyclerViews, the
 * NestedScrollView and the bottom line, to the views found by id under the source view. Clicks on
 * the back button and the title are sent to the activity's onViewClicked. The constructor fills
 * the fields and keeps the two clickable views. unbind nulls every field, removes both click
 * listeners and clears the target, after which another unbind throws.
 */
package com.smart.mirrorer.activity.other;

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

public class CategoryAssortActivity_ViewBinding<T extends CategoryAssortActivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields are nulled.
     */
    private View ivBackView;

    private View tvTitleView;

    @UiThread
    public CategoryAssortActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
        // and the description names the field in the message.
        target.intreatedRecyclerview = Utils.findRequiredViewAsType(source, R.id.intreated_recyclerview, "field 'intreatedRecyclerview'", RecyclerView.class);
        target.allRecyclerview = Utils.findRequiredViewAsType(source, R.id.all_recyclerview, "field 'allRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a click arriving too soon after an earlier one, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredView checks only that a view with this id exists, since the field is a plain
        // View.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target shows the bindings were already cleared, so a second unbind fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.intreatedRecyclerview = null;
        target.allRecyclerview = null;
        target.ivBack = null;
        target.v = null;
        target.tvTitle = null;
        target.tvSecondTitle = null;
        target.nestedScrollView = null;
        target.bottomLine = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;

        // Clearing the target releases the activity and arms the guard above.
        this.target = null;
    }
}
