/*
 * Binds each view field of SetGetMoneyAcountActivity by id and routes clicks on the back and next
 * views to the activity's single onClick method. The constructor does all the lookups; unbind
 * reverses them by nulling the fields, detaching both click listeners and dropping the target.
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

public class SetGetMoneyAcountActivity_ViewBinding<T extends SetGetMoneyAcountActivity> implements Unbinder
{

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View backView;
    private View nextView;

    @UiThread
    public SetGetMoneyAcountActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a missing view surfaces at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener suppresses rapid repeated clicks, so one tap cannot start the
        // next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                // Both the back and next views call the same method, which tells them apart by
                // view id.
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtNick = Utils.findRequiredViewAsType(source, R.id.m_et_nick, "field 'mEtNick'", EditText.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.m_tv_notice, "field 'mTvNotice'", TextView.class);
        target.mTvAliAcount = Utils.findRequiredViewAsType(source, R.id.m_tv_ali_acount, "field 'mTvAliAcount'", TextView.class);
        target.mEtAliAcount = Utils.findRequiredViewAsType(source, R.id.m_et_ali_acount, "field 'mEtAliAcount'", EditText.class);
        target.mTvWeixinAcount = Utils.findRequiredViewAsType(source, R.id.m_tv_weixin_acount, "field 'mTvWeixinAcount'", TextView.class);
        target.mEtWeixinAcount = Utils.findRequiredViewAsType(source, R.id.m_et_weixin_acount, "field 'mEtWeixinAcount'", EditText.class);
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
        // A second unbind call throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtNick = null;
        target.mTvNotice = null;
        target.mTvAliAcount = null;
        target.mEtAliAcount = null;
        target.mTvWeixinAcount = null;
        target.mEtWeixinAcount = null;
        target.mTvNext = null;

        // Listeners are removed so that the views no longer hold the activity through the
        // anonymous listener classes.
        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Cleared last so the guard above catches any later unbind call.
        this.target = null;
    }
}
