/*
 * Binds the message screen's eight views to the activity's fields and sends taps on the back
 * button, title, reload text and tv_save to the single onViewClicked switch. Each clickable view
 * is also kept in its own field so unbind can detach its listener after nulling the activity's
 * fields.
 */
package com.smart.mirrorer.activity.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

public class SystemMessagesActivity_ViewBinding<T extends SystemMessagesActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a view that gets a click listener in the constructor, so
   * unbind can remove exactly those listeners.
   */
  private View viewIvBack;

  private View viewTvTitle;

  private View viewTvReload;

  private View viewTvSave;

  @UiThread
  public SystemMessagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the clicked view,
    // so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title gets a listener too, though onViewClicked has no case for its id, so a title tap
    // has no effect.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handler are found and cast in a single step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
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
    // A null target means unbind already ran; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the activity stops holding the views, then the four listeners are
    // removed and their references dropped.
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvReload = null;
    target.flNetworkError = null;
    target.flNodata = null;
    target.tvSave = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    // Clearing target last is what lets the check above catch a repeat call.
    this.target = null;
  }
}
