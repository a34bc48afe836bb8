/*
 * Wires AskMatchingActivity's annotated fields and click handler to its layout in ButterKnife's
 * generated-binding style. The constructor finds each view by id under source, casts it and
 * assigns it to the target field. It routes the back icon and rematch text to target.onClick
 * through debounced listeners. unbind reverses all of this and may run only once.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

/**
 * Only the two clickable views are kept, so that unbind can detach their listeners.
 */
public class AskMatchingActivity_ViewBinding<T extends AskMatchingActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvRematchView;

  @UiThread
  public AskMatchingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // click has been handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views that are not clickable are found and cast in one step, and a wrong view type fails
    // here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.mAskMatchingRv = Utils.findRequiredViewAsType(source, R.id.m_ask_matching_rv, "field 'mAskMatchingRv'", RecyclerView.class);
    target.mAskAppointRv = Utils.findRequiredViewAsType(source, R.id.m_ask_matching_rv_yuyue, "field 'mAskAppointRv'", RecyclerView.class);
    target.mAskMatchingIvIcon = Utils.findRequiredViewAsType(source, R.id.m_ask_matching_iv_icon, "field 'mAskMatchingIvIcon'", ImageView.class);
    target.mTvMatchingHint = Utils.findRequiredViewAsType(source, R.id.m_tv_matching_hint, "field 'mTvMatchingHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_rematch, "field 'mAskMatchingTvAgain' and method 'onClick'");
    target.mAskMatchingTvAgain = Utils.castView(view, R.id.m_tv_rematch, "field 'mAskMatchingTvAgain'", TextView.class);
    tvRematchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.mAskMatchingTvTime = Utils.findRequiredViewAsType(source, R.id.m_ask_matching_tv_time, "field 'mAskMatchingTvTime'", Chronometer.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.mAskMatchingRv = null;
    target.mAskAppointRv = null;
    target.mAskMatchingIvIcon = null;
    target.mTvMatchingHint = null;
    target.mAskMatchingTvAgain = null;
    target.rlTitleBar = null;
    target.mAskMatchingTvTime = null;
    target.tvContent = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // listener closures.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRematchView.setOnClickListener(null);
    tvRematchView = null;

    this.target = null;
  }
}
