/*
 * Binds the identity screen's views and routes clicks from the back, save and add views to its
 * onViewClicked handler. The constructor looks up each required view, casts it to the field's type
 * and assigns it. It also keeps the three clickable views in fields so that unbind can detach
 * their listeners. unbind clears every bound field, every listener and then the target, so a
 * second call throws.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.RoundImageView2;

public class PlusVNewActivity_ViewBinding<T extends PlusVNewActivity> implements Unbinder {
  protected T target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131755407;

  private View view2131755316;

  private View view2131755826;

  @UiThread
  public PlusVNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755316 = view;
    // The debouncing listener passes the clicked view through, so onViewClicked can tell the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a plain View, so no cast is needed.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131755826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'mIvHeadImg'", RoundImageView2.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. A second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.v = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.mIvHeadImg = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755826.setOnClickListener(null);
    view2131755826 = null;

    this.target = null;
  }
}
