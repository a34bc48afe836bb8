/*
 * Binds mIvPic in ShowPicActivity and makes a tap on it call onViewClicked. unbind nulls the
 * field, removes the listener and clears the target, and throws if it is called a second time.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class ShowPicActivity_ViewBinding<T extends ShowPicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after target.mIvPic has been set to null.
   */
  private View picView;

  @UiThread
  public ShowPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.m_iv_pic, "field 'mIvPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's handler takes no View argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;

    picView.setOnClickListener(null);
    picView = null;

    this.target = null;
  }
}
