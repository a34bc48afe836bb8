/*
 * Fills the bound view fields of a SearchUserActivity with views found by id under source, and
 * nulls them on unbind so the activity no longer holds those views. unbind can run only once.
 */
package com.smart.mirrorer.activity.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchUserActivity_ViewBinding<T extends SearchUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    // The field bottom_line is bound to the top_split id, so both names mean the same divider
    // view; a rename on either side must keep this pairing.
    target.bottom_line = Utils.findRequiredView(source, R.id.top_split, "field 'bottom_line'");
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    // The view must be a RefreshRecycleView: the activity reaches both its RecyclerView and its
    // refresh layout through it, so a layout using another class fails here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.v = null;
    target.mTvTitle = null;
    target.bottom_line = null;
    target.mIvSave = null;
    target.tvSave = null;
    target.rlTitleBar = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
