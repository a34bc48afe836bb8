/*
 * Wires the edit-profile screen's views into an EditInfoActivity. The constructor looks up each
 * view under the given root and stores the typed ones in the activity's fields. It also attaches a
 * click listener to thirteen views, and every one forwards to the activity's single onClick. The
 * same thirteen views are kept in private fields so that unbind can later detach their listeners
 * and then clear the activity's fields. The constructor runs once after the layout is inflated,
 * and unbind at most once after that.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because several of them
   * (back, head, name, sign and others) have no field on the activity. unbind still needs a
   * reference to each one to remove its listener.
   */
  private View viewArlUserSexAge;

  private View viewTvSave;

  private View viewLlJianjie;

  private View viewLlHobby;

  private View viewIvBack;

  private View viewArlHead;

  private View viewArlUserName;

  private View viewArlSign;

  private View viewArlProfession;

  private View viewArlSchool;

  private View viewLlPersonalground;

  private View viewArlWork;

  private View viewArlEducate;

  /**
   * Must run on the main thread. Each findRequired call throws if the id is absent from source,
   * and the quoted text names the field or method in that error. A layout missing any of these ids
   * therefore fails at bind time, not later as a null field.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view and fails if it is not the stated class; for
    // example, tv_user_name must be a TextView.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", TextView.class);
    target.et_interest = Utils.findRequiredViewAsType(source, R.id.et_interest, "field 'et_interest'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_educate = Utils.findRequiredViewAsType(source, R.id.tv_educate, "field 'tv_educate'", TextView.class);

    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View. It is then
    // cast for the field and kept as a View for unbind, so the listener and the field refer to the
    // same object.
    view = Utils.findRequiredView(source, R.id.arl_user_sex_age, "field 'arlUserSexAge' and method 'onClick'");
    target.arlUserSexAge = Utils.castView(view, R.id.arl_user_sex_age, "field 'arlUserSexAge'", RelativeLayout.class);
    viewArlUserSexAge = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once. Every view funnels into the same target.onClick, which has to tell
    // them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_jianjie, "field 'llJianjie' and method 'onClick'");
    target.llJianjie = Utils.castView(view, R.id.ll_jianjie, "field 'llJianjie'", LinearLayout.class);
    viewLlJianjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_hobby, "field 'llHobby' and method 'onClick'");
    target.llHobby = Utils.castView(view, R.id.ll_hobby, "field 'llHobby'", LinearLayout.class);
    viewLlHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // From here on the views are only click targets with no activity field. The View kept in the
    // private field is the only reference to each of them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.arl_head, "method 'onClick'");
    viewArlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.arl_user_name, "method 'onClick'");
    viewArlUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.arl_sign, "method 'onClick'");
    viewArlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.arl_profession, "method 'onClick'");
    viewArlProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.arl_school, "method 'onClick'");
    viewArlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_personalground, "method 'onClick'");
    viewLlPersonalground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.arl_work, "method 'onClick'");
    viewArlWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.arl_educate, "method 'onClick'");
    viewArlEducate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clearing below work on one reference.
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.tv_user_name = null;
    target.civ_head = null;
    target.tv_sign = null;
    target.et_intro = null;
    target.et_interest = null;
    target.tv_work = null;
    target.tv_educate = null;

    target.tvUserSex = null;
    target.tvUserAge = null;
    target.arlUserSexAge = null;

    target.tvPosition = null;
    target.tvCompany = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.llJianjie = null;
    target.llHobby = null;

    // Each listener is an anonymous class that captures target. Left in place, it would keep the
    // activity reachable from the view.
    viewArlUserSexAge.setOnClickListener(null);
    viewArlUserSexAge = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlJianjie.setOnClickListener(null);
    viewLlJianjie = null;
    viewLlHobby.setOnClickListener(null);
    viewLlHobby = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewArlHead.setOnClickListener(null);
    viewArlHead = null;
    viewArlUserName.setOnClickListener(null);
    viewArlUserName = null;
    viewArlSign.setOnClickListener(null);
    viewArlSign = null;
    viewArlProfession.setOnClickListener(null);
    viewArlProfession = null;
    viewArlSchool.setOnClickListener(null);
    viewArlSchool = null;
    viewLlPersonalground.setOnClickListener(null);
    viewLlPersonalground = null;
    viewArlWork.setOnClickListener(null);
    viewArlWork = null;
    viewArlEducate.setOnClickListener(null);
    viewArlEducate = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
