/*
 * Connects PersonalBackgroundActivity's annotated fields to its layout views and sends clicks on
 * six of them to onViewClicked. The constructor looks up each view by id, fails if it is missing,
 * casts it to the field type and, for clickable views, stores the view and attaches a listener.
 * unbind reverses this by clearing the activity's fields, detaching each stored listener and
 * dropping the target, so it can run only once.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class PersonalBackgroundActivity_ViewBinding<T extends PersonalBackgroundActivity> implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    protected T target;

    /**
     * These view references are kept only so unbind can remove their click listeners.
     */
    private View viewInputWork;

    private View viewClearJob;

    private View viewInputCompany;

    private View viewClearCompany;

    private View viewBack;

    private View viewSave;

    /**
     * Each lookup throws if the id is not in the layout; the description string names the field
     * and method in that error.
     */
    @UiThread
    public PersonalBackgroundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.m_et_input_work, "field 'mEtInputWork' and method 'onViewClicked'");
        target.mEtInputWork = Utils.castView(view, R.id.m_et_input_work, "field 'mEtInputWork'", EditText.class);
        viewInputWork = view;
        // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_iv_clear_job, "field 'mIvClearJob' and method 'onViewClicked'");
        target.mIvClearJob = Utils.castView(view, R.id.m_iv_clear_job, "field 'mIvClearJob'", ImageView.class);
        viewClearJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_et_input_company, "field 'mEtInputCompany' and method 'onViewClicked'");
        target.mEtInputCompany = Utils.castView(view, R.id.m_et_input_company, "field 'mEtInputCompany'", EditText.class);
        viewInputCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_iv_clear_company, "field 'mIvClearCompany' and method 'onViewClicked'");
        target.mIvClearCompany = Utils.castView(view, R.id.m_iv_clear_company, "field 'mIvClearCompany'", ImageView.class);
        viewClearCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound with no click listener, so no view reference is stored for it.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both counters are display-only, bound without listeners.
        target.tvCompanyLength = Utils.findRequiredViewAsType(source, R.id.tv_company_length, "field 'tvCompanyLength'", TextView.class);
        target.tvPositionLength = Utils.findRequiredViewAsType(source, R.id.tv_position_length, "field 'tvPositionLength'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtInputWork = null;
        target.mIvClearJob = null;
        target.mEtInputCompany = null;
        target.mIvClearCompany = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.tvCompanyLength = null;
        target.tvPositionLength = null;

        // Removing the listeners drops the anonymous objects that reference the activity, so the
        // views no longer hold it.
        viewInputWork.setOnClickListener(null);
        viewInputWork = null;
        viewClearJob.setOnClickListener(null);
        viewClearJob = null;
        viewInputCompany.setOnClickListener(null);
        viewInputCompany = null;
        viewClearCompany.setOnClickListener(null);
        viewClearCompany = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        // Cleared last so the guard above rejects any later call.
        this.target = null;
    }
}
