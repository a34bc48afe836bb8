/*
 * Binds RechargeActivity's six views by id, throwing if a required view is missing or has the
 * wrong type. The cancel icon and the order-list text are wired to target.onViewClicked through
 * debounced listeners. unbind nulls those fields and detaches both listeners, and it can succeed
 * only once.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

/**
 * {@link RechargeActivity}
 */

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind; a null value makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View ivWalletCancleView;

  private View tvWallteOrderListView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The uncast view is needed twice, for the target field and for the listener bookkeeping, so
    // the lookup and the cast are separate calls.
    view = Utils.findRequiredView(source, R.id.iv_wallet_cancle, "field 'ivWalletCancle' and method 'onViewClicked'");
    target.ivWalletCancle = Utils.castView(view, R.id.iv_wallet_cancle, "field 'ivWalletCancle'", ImageView.class);
    ivWalletCancleView = view;
    // Both listeners forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallte_order_list, "field 'tvWallteOrderList' and method 'onViewClicked'");
    target.tvWallteOrderList = Utils.castView(view, R.id.tv_wallte_order_list, "field 'tvWallteOrderList'", TextView.class);
    tvWallteOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvAcount = Utils.findRequiredViewAsType(source, R.id.tv_acount, "field 'tvAcount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWalletCancle = null;
    target.tvWalletTitle = null;
    target.tvWallteOrderList = null;
    target.mRecyclerView = null;
    target.ivCoin = null;
    target.tvAcount = null;

    // Removing the listeners drops the references to target that the anonymous listeners capture.
    ivWalletCancleView.setOnClickListener(null);
    ivWalletCancleView = null;
    tvWallteOrderListView.setOnClickListener(null);
    tvWallteOrderListView = null;

    this.target = null;
  }
}
