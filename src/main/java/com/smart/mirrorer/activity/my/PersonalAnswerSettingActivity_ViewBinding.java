/*
 * Connects PersonalAnswerSettingActivity's view fields to views looked up by id in a source view.
 * It also routes clicks on the back icon, the save label and the price display to target.onClick.
 * The constructor does every lookup at once, and each required lookup throws if the id is missing
 * or the view has the wrong type. unbind reverses this: it nulls the target's view fields,
 * detaches the three click listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class PersonalAnswerSettingActivity_ViewBinding<T extends PersonalAnswerSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three clickable views are kept here, so unbind can remove their listeners. Plain
   * fields such as et_price need no such reference.
   */
  private View viewSave;

  private View viewPriceShow;

  private View viewBack;

  @UiThread
  public PersonalAnswerSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_money_icon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'tv_money_icon'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    // The view is looked up once and used both for the field cast and for the listener, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_show, "field 'tv_price_show' and method 'onClick'");
    target.tv_price_show = Utils.castView(view, R.id.tv_price_show, "field 'tv_price_show'", TextView.class);
    viewPriceShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a repeated unbind into a clear exception. Without it, the nulled listener
    // views below would fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money_icon = null;
    target.et_price = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.tvSave = null;
    target.tv_price_show = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPriceShow.setOnClickListener(null);
    viewPriceShow = null;

    // Clearing target marks the binding as released; the guard at the top of unbind checks for
    // this.
    this.target = null;
  }
}
