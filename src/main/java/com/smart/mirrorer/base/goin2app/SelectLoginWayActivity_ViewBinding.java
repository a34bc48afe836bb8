/*
 * Binds the country-code TextView and the right-side ImageView into SelectLoginWayActivity.
 * findRequiredViewAsType throws if either id is absent or has the wrong type. unbind clears both
 * fields and the target, and throws IllegalStateException when called again.
 */
package com.smart.mirrorer.base.goin2app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class SelectLoginWayActivity_ViewBinding<T extends SelectLoginWayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectLoginWayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.ivLoginRight = Utils.findRequiredViewAsType(source, R.id.iv_login_right, "field 'ivLoginRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCountryCode = null;
    target.ivLoginRight = null;

    this.target = null;
  }
}
