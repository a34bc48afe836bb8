/*
 * Connects NewRobQuestionActivity's bound fields to views under a given root and routes clicks on
 * the grab, decline and booking views to its onViewClicked. Each lookup requires the view to exist
 * with the expected type. unbind reverses every assignment and listener, and clears the target so
 * a second call fails.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

/**
 * target holds the activity while bound; null marks the binding as already cleared.
 */
public class NewRobQuestionActivity_ViewBinding<T extends NewRobQuestionActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here only so unbind can detach their listeners.
     */
    private View robView;
    private View noInterestedView;
    private View yuyeView;

    @UiThread
    public NewRobQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A findRequired lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.ivRobHead = Utils.findRequiredViewAsType(source, R.id.iv_rob_head, "field 'ivRobHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPostionCompany = Utils.findRequiredViewAsType(source, R.id.tv_postion_company, "field 'tvPostionCompany'", TextView.class);
        target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", Chronometer.class);
        // The grab view is looked up once, stored in tvRob and given a listener.
        // DebouncingOnClickListener drops a second click in the same frame, so a quick double tap
        // does not post the grab twice.
        View view = Utils.findRequiredView(source, R.id.tv_rob, "field 'tvRob' and method 'onViewClicked'");
        target.tvRob = Utils.castView(view, R.id.tv_rob, "field 'tvRob'", TextView.class);
        robView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The decline and booking views follow the same pattern, and every listener calls the same
        // onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.m_tv_no_interested, "field 'mTvNoInterested' and method 'onViewClicked'");
        target.mTvNoInterested = Utils.castView(view, R.id.m_tv_no_interested, "field 'mTvNoInterested'", TextView.class);
        noInterestedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_tv_yuye, "field 'mTvYuye' and method 'onViewClicked'");
        target.mTvYuye = Utils.castView(view, R.id.m_tv_yuye, "field 'mTvYuye'", TextView.class);
        yuyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mTvQuestion has no click handler, so it is only looked up.
        target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.m_tv_question, "field 'mTvQuestion'", TextView.class);
    }

    /**
     * Nulls every bound field, detaches the three listeners and drops the target. A second call
     * throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRobHead = null;
        target.tvName = null;
        target.tvPostionCompany = null;
        target.tvStarCount = null;
        target.tvQuestionCount = null;
        target.tvQuestionContent = null;
        target.tvTime = null;
        target.tvRob = null;
        target.mTvNoInterested = null;
        target.mTvYuye = null;
        target.mTvQuestion = null;

        // Removing the listeners stops the views from holding anonymous classes that refer to the
        // activity.
        robView.setOnClickListener(null);
        robView = null;
        noInterestedView.setOnClickListener(null);
        noInterestedView = null;
        yuyeView.setOnClickListener(null);
        yuyeView = null;

        this.target = null;
    }
}
