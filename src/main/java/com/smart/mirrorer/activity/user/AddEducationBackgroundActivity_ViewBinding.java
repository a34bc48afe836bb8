/*
 * Connects an AddEducationBackgroundActivity's view fields to views in an inflated layout and
 * releases them again, as ButterKnife's Unbinder. The constructor looks up each field's view by id
 * in source and stores it on target. unbind later clears the same fields and drops target.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class AddEducationBackgroundActivity_ViewBinding<T extends AddEducationBackgroundActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the field from its description string when the
   * id is absent from source. A layout missing any of these views therefore fails here rather than
   * on first use. The typed variant also fails when the view is not of the given class.
   */
  @UiThread
  public AddEducationBackgroundActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Fields declared as plain View need no cast, so the untyped lookup is used.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvJiangli = Utils.findRequiredViewAsType(source, R.id.tv_jiangli, "field 'tvJiangli'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.jobDetail = Utils.findRequiredViewAsType(source, R.id.job_detail, "field 'jobDetail'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'endTime'", TextView.class);
    target.tv_college = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'tv_college'", EditText.class);
    target.tv_college_ll = Utils.findRequiredViewAsType(source, R.id.tv_college_ll, "field 'tv_college_ll'", RelativeLayout.class);
    target.tv_profession_ll = Utils.findRequiredViewAsType(source, R.id.tv_profession_ll, "field 'tv_profession_ll'", RelativeLayout.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", EditText.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.addItem = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'addItem'", Button.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.m_ll_root_view, "field 'mLlRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.v = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvJiangli = null;
    target.ivAdd = null;
    target.bottomLine = null;
    target.company = null;
    target.line = null;
    target.jobDetail = null;
    target.line2 = null;
    target.jobName = null;
    target.startTime = null;
    target.endTime = null;
    target.tv_college = null;
    target.tv_college_ll = null;
    target.tv_profession_ll = null;
    target.tv_profession = null;
    target.line3 = null;
    target.addItem = null;
    target.mLlRootView = null;

    // Clearing target is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
