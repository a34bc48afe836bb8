/*
 * Binds AddWorkHistoryActivity's annotated view fields to the views under a given root and later
 * clears them. The constructor looks up each id in source with ButterKnife's required-view
 * helpers, which throw when an id is missing, and casts wherever the field has a specific widget
 * type. unbind sets every field and the stored target back to null, so calling it a second time
 * throws.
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

public class AddWorkHistoryActivity_ViewBinding<T extends AddWorkHistoryActivity> implements Unbinder {
  /**
   * Activity whose fields were filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public AddWorkHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvJiangli = Utils.findRequiredViewAsType(source, R.id.tv_jiangli, "field 'tvJiangli'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // Fields declared as plain View use findRequiredView without a cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.jobDetail = Utils.findRequiredViewAsType(source, R.id.job_detail, "field 'jobDetail'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
    // The strat_time id feeds the startTime field. The quoted description names the field in the
    // error raised if the view is missing.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.strat_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.addItem = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'addItem'", Button.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.m_ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.company_name_ll = Utils.findRequiredViewAsType(source, R.id.company_name_ll, "field 'company_name_ll'", RelativeLayout.class);
    target.company_position_ll = Utils.findRequiredViewAsType(source, R.id.company_position_ll, "field 'company_position_ll'", RelativeLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.companyPosition = Utils.findRequiredViewAsType(source, R.id.company_position, "field 'companyPosition'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvJiangli = null;
    target.ivAdd = null;
    target.bottomLine = null;
    target.company = null;
    target.line = null;
    target.v = null;
    target.jobDetail = null;
    target.line2 = null;
    target.jobName = null;
    target.startTime = null;
    target.endTime = null;
    target.line3 = null;
    target.addItem = null;
    target.mLlRootView = null;
    target.company_name_ll = null;
    target.company_position_ll = null;
    target.companyName = null;
    target.companyPosition = null;

    // Clearing the target last marks this binding as used, so later unbind calls hit the check
    // above.
    this.target = null;
  }
}
