/*
 * Binds the fragment's two radio buttons, radio group and pager by id in the constructor, and the
 * required lookups fail at bind time if a view is missing or has another type. unbind nulls the
 * same fields and drops the target, so a second call throws.
 */
package com.smart.mirrorer.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.NoScrollViewPager;

public class UserPriaiseInfoFragment_ViewBinding<T extends UserPriaiseInfoFragment> implements Unbinder
{
    protected T target;
    @UiThread
    public UserPriaiseInfoFragment_ViewBinding(T target, View source)
    {
        this.target=target;
        target.radioBtn1= Utils.findRequiredViewAsType(source,R.id.radio_btn1,"field 'radioBtn1'",RadioButton.class);
        target.radioBtn2= Utils.findRequiredViewAsType(source,R.id.radio_btn2,"field 'radioBtn2'",RadioButton.class);
        target.radioGroup=Utils.findRequiredViewAsType(source,R.id.radio_group,"field 'radioGroup'",RadioGroup.class);
        target.viewPage=Utils.findRequiredViewAsType(source,R.id.view_page,"field 'viewPage'",NoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        // The target is read into a local before the check so that a second unbind meets the null
        // stored by the first and throws.
        T target=this.target;
        if(target==null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.radioBtn1=null;
        target.radioBtn2=null;
        target.radioGroup=null;
        target.viewPage=null;
        this.target=null;
    }
}
