/*
 * Binds the views of a QuestionsToBeAnsweredActivity into its fields. The constructor looks up
 * each view by id in source and casts it, and throws if a required view is missing or has another
 * type. Three views, the back icon, the reload text and the ll_all layout, also get debounced
 * click listeners that all forward to target.onViewClicked, so the activity must tell them apart
 * by view id. unbind clears every field and listener and can succeed only once per binding.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.widget.ExactSwipeRefreshLayout;

/**
 * QuestionsToBeAnsweredActivity 待我回答
 */

public class QuestionsToBeAnsweredActivity_ViewBinding<T extends QuestionsToBeAnsweredActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * The raw clickable views are kept only so unbind can detach the listeners attached to them.
   */
  private View mIvBackView;

  private View tvReloadView;

  private View llAllView;

  @UiThread
  public QuestionsToBeAnsweredActivity_ViewBinding(final T target, View source) {
    // Annotated for the UI thread, since it reads views and attaches listeners to them.
    this.target = target;

    View view;
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    // The view is fetched uncast first because the same View object must be cast into the target
    // field and also stored in mIvBackView for unbind.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.onrefresh = Utils.findRequiredViewAsType(source, R.id.onrefresh, "field 'onrefresh'", ExactSwipeRefreshLayout.class);
    target.handleException = Utils.findRequiredViewAsType(source, R.id.handle_exception, "field 'handleException'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call arrives here with target already null and throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNodata = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.tvSave = null;
    target.tvReload = null;
    target.flNetworkError = null;
    target.flNodata = null;
    target.mRecyclerView = null;
    target.onrefresh = null;
    target.handleException = null;
    target.mRadioGroup = null;
    target.tvAll = null;
    target.llAll = null;

    // Detaching the listeners drops the references to target that the views hold through the
    // anonymous listeners.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;

    this.target = null;
  }
}
