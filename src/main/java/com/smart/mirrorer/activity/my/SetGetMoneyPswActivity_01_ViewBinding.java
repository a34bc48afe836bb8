/*
 * Binds the eleven view fields of SetGetMoneyPswActivity_01 by id, including the six box views and
 * the input field, and sends clicks on the back and next views to the activity's onClick. unbind
 * undoes this by nulling every field, detaching both listeners and clearing the target.
 */
package com.smart.mirrorer.activity.my;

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

public class SetGetMoneyPswActivity_01_ViewBinding<T extends SetGetMoneyPswActivity_01> implements Unbinder
{

    /**
     * Kept until unbind; null means the bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View backView;
    private View nextView;

    @UiThread
    public SetGetMoneyPswActivity_01_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // A required lookup fails with the quoted description when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeated clicks, so the next screen is not started
        // twice from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                // Back and next share this one handler, which tells them apart by view id.
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.m_tv_notice, "field 'mTvNotice'", TextView.class);
        // The six box views are bound in order 01 to 06; the activity relies on this order when it
        // copies them into pswViews.
        target.mTvPsw01 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_01, "field 'mTvPsw01'", TextView.class);
        target.mTvPsw02 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_02, "field 'mTvPsw02'", TextView.class);
        target.mTvPsw03 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_03, "field 'mTvPsw03'", TextView.class);
        target.mTvPsw04 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_04, "field 'mTvPsw04'", TextView.class);
        target.mTvPsw05 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_05, "field 'mTvPsw05'", TextView.class);
        target.mTvPsw06 = Utils.findRequiredViewAsType(source, R.id.m_tv_psw_06, "field 'mTvPsw06'", TextView.class);
        target.mEtNull = Utils.findRequiredViewAsType(source, R.id.m_et_null, "field 'mEtNull'", EditText.class);
        view = Utils.findRequiredView(source, R.id.m_tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.m_tv_next, "field 'mTvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvNotice = null;
        target.mTvPsw01 = null;
        target.mTvPsw02 = null;
        target.mTvPsw03 = null;
        target.mTvPsw04 = null;
        target.mTvPsw05 = null;
        target.mTvPsw06 = null;
        target.mEtNull = null;
        target.mTvNext = null;

        // Removing the listeners stops the views from holding the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Cleared last so any later unbind call hits the guard above.
        this.target = null;
    }
}
