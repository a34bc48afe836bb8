/*
 * Wires the views of a HomeCenterFragment's layout into the fragment and routes their clicks, then
 * undoes that wiring on request. The constructor looks up each view by resource id under the given
 * root and stores twenty-one of them in the fragment's fields. For fifteen views it also installs
 * a debouncing click listener that forwards to target.onViewClicked, and keeps that view in a
 * private field. unbind clears the fragment's fields, detaches those fifteen listeners and drops
 * the target, so the constructor must have run before unbind, and unbind may run only once.
 */
package com.smart.mirrorer.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

/**
 * Implements Butter Knife's Unbinder so the caller holding this binding can release it through
 * unbind(); T lets the same binding serve HomeCenterFragment or a subclass.
 */
public class HomeCenterFragment_ViewBinding<T extends HomeCenterFragment> implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, which treats a null value as a sign that
   * it has already run.
   */
  protected T target;

  /**
   * Each private viewXxx field keeps a view that received a click listener, including ll_zanguo,
   * which has no fragment field, so unbind can still remove every listener.
   */
  private View viewLlQianbao;

  private View viewLlHuiyuan;

  private View viewLlGuquan;

  private View viewLlShoucang;

  private View viewLlLishi;

  private View viewLlFengxiang;

  private View viewLlYaoqing;

  private View viewLlPlusV;

  private View viewIvCiv;

  private View viewRlEdit;

  private View viewLlShezhi;

  private View viewLlGrade;

  private View viewRlClose;

  private View viewLlTobeAnswer;

  private View viewLlZanguo;

  /**
   * Must run on the main thread since it touches views. Any lookup whose id is absent under
   * source, or whose view is not of the requested class, throws from Utils with the quoted
   * description in the message. A layout edit that removes or retypes one of these views therefore
   * fails here, not later as a null field.
   */
  @UiThread
  public HomeCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View and then cast for the field, so one reference
    // serves the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "field 'llQianbao' and method 'onViewClicked'");
    target.llQianbao = Utils.castView(view, R.id.ll_qianbao, "field 'llQianbao'", LinearLayout.class);
    viewLlQianbao = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still pending re-enable on the main thread, so a fast double tap fires
    // onViewClicked once. Every listener here forwards the clicked view to the same onViewClicked
    // method, which has to tell the views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huiyuan, "field 'llHuiyuan' and method 'onViewClicked'");
    target.llHuiyuan = Utils.castView(view, R.id.ll_huiyuan, "field 'llHuiyuan'", LinearLayout.class);
    viewLlHuiyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guquan, "field 'llGuquan' and method 'onViewClicked'");
    target.llGuquan = Utils.castView(view, R.id.ll_guquan, "field 'llGuquan'", LinearLayout.class);
    viewLlGuquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onViewClicked'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    viewLlShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lishi, "field 'llLishi' and method 'onViewClicked'");
    target.llLishi = Utils.castView(view, R.id.ll_lishi, "field 'llLishi'", LinearLayout.class);
    viewLlLishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fengxiang, "field 'llFengxiang' and method 'onViewClicked'");
    target.llFengxiang = Utils.castView(view, R.id.ll_fengxiang, "field 'llFengxiang'", LinearLayout.class);
    viewLlFengxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "field 'llYaoqing' and method 'onViewClicked'");
    target.llYaoqing = Utils.castView(view, R.id.ll_yaoqing, "field 'llYaoqing'", LinearLayout.class);
    viewLlYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plus_v, "field 'llPlusV' and method 'onViewClicked'");
    // Unlike the other ll_ views, ll_plus_v is cast to RelativeLayout, so the layout must declare
    // it as a RelativeLayout or a subclass or castView throws.
    target.llPlusV = Utils.castView(view, R.id.ll_plus_v, "field 'llPlusV'", RelativeLayout.class);
    viewLlPlusV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_civ, "field 'ivCiv' and method 'onViewClicked'");
    // iv_civ must be a CircleImageView in the layout for this cast to succeed.
    target.ivCiv = Utils.castView(view, R.id.iv_civ, "field 'ivCiv'", CircleImageView.class);
    viewIvCiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field and no listener use findRequiredViewAsType, which looks up and
    // casts in one call and leaves nothing for unbind to detach.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvCompanyAndPosition = Utils.findRequiredViewAsType(source, R.id.tv_company_and_position, "field 'tvCompanyAndPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rlEdit' and method 'onViewClicked'");
    target.rlEdit = Utils.castView(view, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    viewRlEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "field 'llShezhi' and method 'onViewClicked'");
    target.llShezhi = Utils.castView(view, R.id.ll_shezhi, "field 'llShezhi'", LinearLayout.class);
    viewLlShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    viewLlGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRightJiantou = Utils.findRequiredViewAsType(source, R.id.iv_right_jiantou, "field 'ivRightJiantou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlusV = Utils.findRequiredViewAsType(source, R.id.tv_plus_v, "field 'tvPlusV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tobe_answer, "field 'llTobeAnswer' and method 'onViewClicked'");
    target.llTobeAnswer = Utils.castView(view, R.id.ll_tobe_answer, "field 'llTobeAnswer'", LinearLayout.class);
    viewLlTobeAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view_tobe is stored as a plain View with no cast, so any view class in the layout is
    // accepted.
    target.viewTobe = Utils.findRequiredView(source, R.id.view_tobe, "field 'viewTobe'");
    // ll_zanguo gets a click handler but no fragment field, so its description names only the
    // method and viewLlZanguo is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.ll_zanguo, "method 'onViewClicked'");
    viewLlZanguo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so this.target can be cleared last while the
    // fragment's fields are still being written.
    T target = this.target;
    // A second call lands here and throws instead of failing on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-one view fields on the fragment become null, so the fragment stops holding views
    // once its hierarchy is gone, and fragment code that runs after unbind must not use them.
    target.llQianbao = null;
    target.llHuiyuan = null;
    target.llGuquan = null;
    target.llShoucang = null;
    target.llLishi = null;
    target.llFengxiang = null;
    target.llYaoqing = null;
    target.llPlusV = null;
    target.ivCiv = null;
    target.tvNickName = null;
    target.tvCompanyAndPosition = null;
    target.rlEdit = null;
    target.tvGrade = null;
    target.ivSex = null;
    target.llShezhi = null;
    target.llGrade = null;
    target.ivRightJiantou = null;
    target.rlClose = null;
    target.tvPlusV = null;
    target.llTobeAnswer = null;
    target.viewTobe = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable. Nulling the private field afterwards drops this binding's own hold on
    // the view.
    viewLlQianbao.setOnClickListener(null);
    viewLlQianbao = null;
    viewLlHuiyuan.setOnClickListener(null);
    viewLlHuiyuan = null;
    viewLlGuquan.setOnClickListener(null);
    viewLlGuquan = null;
    viewLlShoucang.setOnClickListener(null);
    viewLlShoucang = null;
    viewLlLishi.setOnClickListener(null);
    viewLlLishi = null;
    viewLlFengxiang.setOnClickListener(null);
    viewLlFengxiang = null;
    viewLlYaoqing.setOnClickListener(null);
    viewLlYaoqing = null;
    viewLlPlusV.setOnClickListener(null);
    viewLlPlusV = null;
    viewIvCiv.setOnClickListener(null);
    viewIvCiv = null;
    viewRlEdit.setOnClickListener(null);
    viewRlEdit = null;
    viewLlShezhi.setOnClickListener(null);
    viewLlShezhi = null;
    viewLlGrade.setOnClickListener(null);
    viewLlGrade = null;
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewLlTobeAnswer.setOnClickListener(null);
    viewLlTobeAnswer = null;
    viewLlZanguo.setOnClickListener(null);
    viewLlZanguo = null;

    // Cleared last, so the check at the top of this method rejects any later call.
    this.target = null;
  }
}
