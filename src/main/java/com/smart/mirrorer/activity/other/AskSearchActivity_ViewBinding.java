/*
 * Binds AskSearchActivity's views from the given source view. tv_confirm, iv_addfriend and
 * ivDeleteText are looked up, cast, kept in fields and given debounced click listeners that all
 * call onViewClicked; the no-data frame, recycler view and search field are only assigned. unbind
 * clears every bound field and detaches the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class AskSearchActivity_ViewBinding<T extends AskSearchActivity> implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View confirmView;
    private View cancelView;
    private View deleteTextView;

    @UiThread
    public AskSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not in the layout; the description names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_addfriend is cast to TextView and stored as tvCancel, so the layout must define that
        // id as a TextView.
        view = Utils.findRequiredView(source, R.id.iv_addfriend, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.iv_addfriend, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDeleteText, "field 'ivDeleteText' and method 'onViewClicked'");
        target.ivDeleteText = Utils.castView(view, R.id.ivDeleteText, "field 'ivDeleteText'", ImageView.class);
        deleteTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.m_et_search, "field 'mEtSearch'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvConfirm = null;
        target.tvCancel = null;
        target.ivDeleteText = null;
        target.flNodata = null;
        target.mRecyclerView = null;
        target.mEtSearch = null;

        // Clearing the listeners drops the anonymous listeners, which each hold a reference to the
        // target.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        deleteTextView.setOnClickListener(null);
        deleteTextView = null;

        this.target = null;
    }
}
