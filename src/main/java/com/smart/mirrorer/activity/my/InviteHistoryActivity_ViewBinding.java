/*
 * Binds InviteHistoryActivity's ten view fields from the given source view and routes clicks on
 * iv_back, tv_title and tv_reload to onViewClicked through debouncing listeners; unbind clears the
 * fields and listeners again.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

public class InviteHistoryActivity_ViewBinding<T extends InviteHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * The three views that get listeners are kept here so unbind can detach them; tv_reload has no
   * field in the activity, so viewReload is its only reference.
   */
  private View viewBack;

  private View viewTitle;

  private View viewReload;

  @UiThread
  public InviteHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_back and tv_title are both fields and click targets, so each is found once with
    // findRequiredView, cast with castView for the field, and then given the listener on that same
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one findRequiredViewAsType call, which
    // throws at bind time if the layout lacks that id.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvNoGainReward = Utils.findRequiredViewAsType(source, R.id.tv_no_gain_reward, "field 'tvNoGainReward'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_invite_list = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rv_invite_list'", RecyclerView.class);
    target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    // tv_reload is looked up only as a click target; in the activity its click sends message 1,
    // which restarts loading.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.llDay = null;
    target.tvFree = null;
    target.tvNoGainReward = null;
    target.refreshLayout = null;
    target.rv_invite_list = null;
    target.flNetworkError = null;
    target.flNodata = null;

    // Listeners are removed from the kept views so they no longer reach the target once it is
    // unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewReload.setOnClickListener(null);
    viewReload = null;

    this.target = null;
  }
}
