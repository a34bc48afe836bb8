/*
 * Looks up OtherUserPriaiseInfoTestFragment's two radio buttons, the radio group and the pager in
 * the inflated view and stores them in the fragment. unbind sets them back to null and can run
 * only once.
 */
package com.smart.mirrorer.fragment.otheruser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class OtherUserPriaiseInfoTestFragment_ViewBinding<T extends OtherUserPriaiseInfoTestFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OtherUserPriaiseInfoTestFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the view with that id is missing from the layout or has a
    // different type, so a layout without one of these four views fails here instead of failing
    // later.
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton_1, "field 'radiobutton1'", RadioButton.class);
    target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radio_btn2, "field 'radioBtn2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiobutton1 = null;
    target.radioBtn2 = null;
    target.radioGroup = null;
    target.viewPage = null;

    // Dropping the reference to the fragment marks these bindings as cleared for the check above.
    this.target = null;
  }
}
