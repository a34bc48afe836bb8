/*
 * Connects the wallet screen's layout to its activity. The constructor looks up each required view
 * in source by id, casts it to the declared widget type and stores it in a field of target. For
 * clickable views it also installs a debouncing listener that forwards to target.onClick. Views
 * that get a listener are kept in this binding's own fields as well, because unbind needs them to
 * detach the listeners after the target fields are cleared. The constructor must run before any
 * target field is read, and unbind works only once: it nulls target, and a second call throws.
 */
package com.smart.mirrorer.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

/**
 * Generic over T, so one binding serves WalletActivity2_4_1 or a subclass; every field it writes
 * on target must be reachable from this package.
 */
public class WalletActivity2_4_1_ViewBinding<T extends WalletActivity2_4_1> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and then uses that null to
   * detect a repeated unbind.
   */
  protected T target;

  /**
   * Each view* field keeps one view that received a click listener, so unbind can remove it; the
   * target fields would not do, since unbind clears them first and some clickable views have none.
   */
  private View viewIvWalletCancle;

  private View viewTvWallteOrderList;

  private View viewTvPrice1;

  private View viewTvPrice2;

  private View viewTvPrice3;

  private View viewTvPrice4;

  private View viewTvLetEtGetFocus;

  private View viewTvCommit;

  private View viewRlAddMoneyContent;

  private View viewIvAlipay;

  private View viewIvWeixin;

  /**
   * This field and the four after it hold views that have only a click handler and no field on
   * target, so these references are the only ones kept for them.
   */
  private View viewTvPrice5;

  private View viewTvAddMoneyCommite;

  private View viewTvAddMoneyCancle;

  private View viewVOut;

  private View viewTvInviteFreinds;

  /**
   * Must be called on the main thread, since it reads views and sets listeners. An id missing from
   * source makes Utils.findRequiredView throw, naming the field or method from the description
   * string, so a layout that drops one of these ids fails here at bind time.
   */
  @UiThread
  public WalletActivity2_4_1_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for every clickable view; each block runs find, cast into the target
    // field, remember in a view* field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_wallet_cancle, "field 'ivWalletCancle' and method 'onClick'");
    target.ivWalletCancle = Utils.castView(view, R.id.iv_wallet_cancle, "field 'ivWalletCancle'", ImageView.class);
    viewIvWalletCancle = view;
    // DebouncingOnClickListener ignores a click delivered before the previous click's re-enable
    // has run on the main thread. Every listener here calls the same target.onClick, which must
    // tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which does the lookup and cast in one call
    // and registers no listener.
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallte_order_list, "field 'tvWallteOrderList' and method 'onClick'");
    // Cast to ImageView despite the tv prefix, so the element under this id must be an ImageView
    // or a subclass, or the cast throws.
    target.tvWallteOrderList = Utils.castView(view, R.id.tv_wallte_order_list, "field 'tvWallteOrderList'", ImageView.class);
    viewTvWallteOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlWallteTitle = Utils.findRequiredViewAsType(source, R.id.rl_wallte_title, "field 'rlWallteTitle'", RelativeLayout.class);
    target.ivJinbi = Utils.findRequiredViewAsType(source, R.id.iv_jinbi, "field 'ivJinbi'", ImageView.class);
    target.iconJinbi1 = Utils.findRequiredViewAsType(source, R.id.icon_jinbi_1, "field 'iconJinbi1'", ImageView.class);
    target.tvJinbishu1 = Utils.findRequiredViewAsType(source, R.id.tv_jinbishu1, "field 'tvJinbishu1'", TextView.class);
    target.tvTuijian1 = Utils.findRequiredViewAsType(source, R.id.tv_tuijian1, "field 'tvTuijian1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1' and method 'onClick'");
    target.tvPrice1 = Utils.castView(view, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    viewTvPrice1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iconJinbi2 = Utils.findRequiredViewAsType(source, R.id.icon_jinbi_2, "field 'iconJinbi2'", ImageView.class);
    target.tvJinbishu2 = Utils.findRequiredViewAsType(source, R.id.tv_jinbishu2, "field 'tvJinbishu2'", TextView.class);
    target.tvTuijian2 = Utils.findRequiredViewAsType(source, R.id.tv_tuijian2, "field 'tvTuijian2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2' and method 'onClick'");
    target.tvPrice2 = Utils.castView(view, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    viewTvPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iconJinbi3 = Utils.findRequiredViewAsType(source, R.id.icon_jinbi_3, "field 'iconJinbi3'", ImageView.class);
    target.tvJinbishu3 = Utils.findRequiredViewAsType(source, R.id.tv_jinbishu3, "field 'tvJinbishu3'", TextView.class);
    target.tvTuijian3 = Utils.findRequiredViewAsType(source, R.id.tv_tuijian3, "field 'tvTuijian3'", TextView.class);
    // tvTips is filled from the id tv_price_n3, not from an id named after the field.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_price_n3, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price3, "field 'tvPrice3' and method 'onClick'");
    target.tvPrice3 = Utils.castView(view, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    viewTvPrice3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iconJinbi4 = Utils.findRequiredViewAsType(source, R.id.icon_jinbi_4, "field 'iconJinbi4'", ImageView.class);
    target.tvJinbishu4 = Utils.findRequiredViewAsType(source, R.id.tv_jinbishu4, "field 'tvJinbishu4'", TextView.class);
    target.tvTuijian4 = Utils.findRequiredViewAsType(source, R.id.tv_tuijian4, "field 'tvTuijian4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price4, "field 'tvPrice4' and method 'onClick'");
    target.tvPrice4 = Utils.castView(view, R.id.tv_price4, "field 'tvPrice4'", TextView.class);
    viewTvPrice4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityWalletActivity241 = Utils.findRequiredViewAsType(source, R.id.activity_wallet_activity2_4_1, "field 'activityWalletActivity241'", RelativeLayout.class);
    // From here to get_money_layout the target fields use underscore names; unbind must null
    // exactly the same names.
    view = Utils.findRequiredView(source, R.id.tv_let_et_get_focus, "field 'tv_let_et_get_focus' and method 'onClick'");
    target.tv_let_et_get_focus = Utils.castView(view, R.id.tv_let_et_get_focus, "field 'tv_let_et_get_focus'", TextView.class);
    viewTvLetEtGetFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_get_money = Utils.findRequiredViewAsType(source, R.id.et_get_money, "field 'et_get_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_money_content, "field 'rl_add_money_content' and method 'onClick'");
    target.rl_add_money_content = Utils.castView(view, R.id.rl_add_money_content, "field 'rl_add_money_content'", RelativeLayout.class);
    viewRlAddMoneyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_add_money_count = Utils.findRequiredViewAsType(source, R.id.et_add_money_count, "field 'et_add_money_count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay' and method 'onClick'");
    target.iv_alipay = Utils.castView(view, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    viewIvAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin' and method 'onClick'");
    target.iv_weixin = Utils.castView(view, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    viewIvWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.get_money_layout = Utils.findRequiredView(source, R.id.get_money_layout, "field 'get_money_layout'");
    // The descriptions from here on name only the method: these five views get a click listener
    // but no field on target.
    view = Utils.findRequiredView(source, R.id.tv_price5, "method 'onClick'");
    viewTvPrice5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_money_commite, "method 'onClick'");
    viewTvAddMoneyCommite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_money_cancle, "method 'onClick'");
    viewTvAddMoneyCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_out, "method 'onClick'");
    viewVOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_freinds, "method 'onClick'");
    viewTvInviteFreinds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this. It first clears target's fields so the
   * activity stops holding the views. It then removes each listener, which also drops the
   * listener's captured reference to target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of calling setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every target field set in the constructor is nulled here in the same order; a binding added
    // to the constructor needs a matching line.
    target.ivWalletCancle = null;
    target.tvWalletTitle = null;
    target.tvWallteOrderList = null;
    target.rlWallteTitle = null;
    target.ivJinbi = null;
    target.iconJinbi1 = null;
    target.tvJinbishu1 = null;
    target.tvTuijian1 = null;
    target.tvPrice1 = null;
    target.iconJinbi2 = null;
    target.tvJinbishu2 = null;
    target.tvTuijian2 = null;
    target.tvPrice2 = null;
    target.iconJinbi3 = null;
    target.tvJinbishu3 = null;
    target.tvTuijian3 = null;
    target.tvTips = null;
    target.tvPrice3 = null;
    target.iconJinbi4 = null;
    target.tvJinbishu4 = null;
    target.tvTuijian4 = null;
    target.tvPrice4 = null;
    target.activityWalletActivity241 = null;
    target.tv_let_et_get_focus = null;
    target.et_get_money = null;
    target.tv_commit = null;
    target.tv_account = null;
    target.tv_coin = null;
    target.rl_add_money_content = null;
    target.et_add_money_count = null;
    target.iv_alipay = null;
    target.iv_weixin = null;
    target.get_money_layout = null;

    // Listeners are cleared through the binding's own references because the target fields are
    // already null and five of these views never had one.
    viewIvWalletCancle.setOnClickListener(null);
    viewIvWalletCancle = null;
    viewTvWallteOrderList.setOnClickListener(null);
    viewTvWallteOrderList = null;
    viewTvPrice1.setOnClickListener(null);
    viewTvPrice1 = null;
    viewTvPrice2.setOnClickListener(null);
    viewTvPrice2 = null;
    viewTvPrice3.setOnClickListener(null);
    viewTvPrice3 = null;
    viewTvPrice4.setOnClickListener(null);
    viewTvPrice4 = null;
    viewTvLetEtGetFocus.setOnClickListener(null);
    viewTvLetEtGetFocus = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewRlAddMoneyContent.setOnClickListener(null);
    viewRlAddMoneyContent = null;
    viewIvAlipay.setOnClickListener(null);
    viewIvAlipay = null;
    viewIvWeixin.setOnClickListener(null);
    viewIvWeixin = null;
    viewTvPrice5.setOnClickListener(null);
    viewTvPrice5 = null;
    viewTvAddMoneyCommite.setOnClickListener(null);
    viewTvAddMoneyCommite = null;
    viewTvAddMoneyCancle.setOnClickListener(null);
    viewTvAddMoneyCancle = null;
    viewVOut.setOnClickListener(null);
    viewVOut = null;
    viewTvInviteFreinds.setOnClickListener(null);
    viewTvInviteFreinds = null;

    // Cleared last, so the guard at the top rejects any later unbind.
    this.target = null;
  }
}
