/*
 * Binds the activity's view fields from a source view by id and wires the back, title and
 * field-label views to its onViewClicked. The constructor fills every annotated field, and unbind
 * later nulls them and removes the click listeners. An instance can be unbound only once.
 */
package com.smart.mirrorer.activity.findquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class FindQuestionRankActivity_ViewBinding<T extends FindQuestionRankActivity>
        implements Unbinder {
    protected T target;


    /**
     * Kept so unbind can remove the click listeners from these views after the activity's own
     * fields are cleared.
     */
    private View ivBackView;
    private View tvTitleView;
    private View tvSaveView;

    @UiThread
    public FindQuestionRankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted description names the field in that error.
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator,
                "field 'mPagerIndicator'", CommonTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'",
                NoScrollViewPager.class);
        // One lookup serves as both the bound field and the click target, so the view is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'",
                ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable posted after
        // the previous click has run, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'",
                TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle,
                "field 'tvSecondTitle'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPagerIndicator = null;
        target.viewPage = null;
        target.ivBack = null;
        target.v = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.bottomLine = null;
        target.tvSecondTitle = null;
        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;

        this.target = null;
    }
}
