/*
 * Connects JobBackGroundActivity's annotated fields to the views in its layout and routes their
 * clicks to onViewClicked. The constructor looks up each of the five ids, stores the cast view in
 * the target field, keeps its own reference and attaches a debouncing click listener. unbind
 * reverses this: it nulls the target fields, removes each listener and drops the references.
 */
package com.smart.mirrorer.base.goin2app;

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

public class JobBackGroundActivity_ViewBinding<T extends JobBackGroundActivity> implements Unbinder {
    /**
     * Held until unbind runs; null marks that the bindings were already cleared.
     */
    protected T target;

    /**
     * Separate references to the clickable views, so unbind can still detach listeners after the
     * target's fields are nulled.
     */
    private View loginCommitBtnView;
    private View workInputView;
    private View clearJobView;
    private View companyInputView;
    private View clearCompanyView;

    @UiThread
    public JobBackGroundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent, so a layout missing
        // this view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.login_commit_btn, "field 'loginCommitBtn' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and names the field in the error if it
        // is not.
        target.loginCommitBtn = Utils.castView(view, R.id.login_commit_btn, "field 'loginCommitBtn'", TextView.class);
        loginCommitBtnView = view;
        // The debouncing listener ignores a second click in the same frame, so a quick double tap
        // does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The input fields also get click listeners, although onViewClicked takes no action for
        // their ids.
        view = Utils.findRequiredView(source, R.id.m_et_input_work, "field 'mEtInputWork' and method 'onViewClicked'");
        target.mEtInputWork = Utils.castView(view, R.id.m_et_input_work, "field 'mEtInputWork'", EditText.class);
        workInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_iv_clear_job, "field 'mIvClearJob' and method 'onViewClicked'");
        target.mIvClearJob = Utils.castView(view, R.id.m_iv_clear_job, "field 'mIvClearJob'", ImageView.class);
        clearJobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_et_input_company, "field 'mEtInputCompany' and method 'onViewClicked'");
        target.mEtInputCompany = Utils.castView(view, R.id.m_et_input_company, "field 'mEtInputCompany'", EditText.class);
        companyInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_iv_clear_company, "field 'mIvClearCompany' and method 'onViewClicked'");
        target.mIvClearCompany = Utils.castView(view, R.id.m_iv_clear_company, "field 'mIvClearCompany'", ImageView.class);
        clearCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loginCommitBtn = null;
        target.mEtInputWork = null;
        target.mIvClearJob = null;
        target.mEtInputCompany = null;
        target.mIvClearCompany = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners, which capture target.
        loginCommitBtnView.setOnClickListener(null);
        loginCommitBtnView = null;
        workInputView.setOnClickListener(null);
        workInputView = null;
        clearJobView.setOnClickListener(null);
        clearJobView = null;
        companyInputView.setOnClickListener(null);
        companyInputView = null;
        clearCompanyView.setOnClickListener(null);
        clearCompanyView = null;

        this.target = null;
    }
}
