/*
 * Sets the target activity's tvCountryCode in the constructor and clears it in unbind. unbind also
 * drops the target reference.
 */
package com.smart.mirrorer.base.goin2app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

/**
 * Binds MobileRegisterActivity's one annotated view, the country code.
 */
public class MobileRegisterActivity_ViewBinding<T extends MobileRegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MobileRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView; the quoted text
    // names the field in that error.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCountryCode = null;

    this.target = null;
  }
}
