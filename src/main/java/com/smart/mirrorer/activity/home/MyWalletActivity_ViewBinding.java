/*
 * Connects MyWalletActivity's layout to its fields and click handler. The constructor looks up
 * each required view in source, casts it into the matching target field and attaches a debouncing
 * listener that forwards to target.onViewClicked. The eight clickable views are also kept in
 * private fields so unbind can detach their listeners; rl_coin and rl_diamond are kept only here,
 * since the activity has no fields for them. The three amount labels are assigned but get no
 * listener. unbind can run only once: it nulls every target field, clears each listener and drops
 * target, and a second call throws IllegalStateException.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each private view keeps the clickable widget so unbind can remove its listener after the
     * matching target field is nulled.
     */
    private View ivWalletCancleView;

    private View tvWallteOrderListView;

    private View rlCoinView;

    private View allInviteView;

    private View llTixianView;

    private View ivTipCoinView;

    private View ivTipsDiamondView;

    private View rlDiamondView;

    @UiThread
    public MyWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_wallet_cancle, "field 'ivWalletCancle' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView, so a layout with another type at
        // this id fails here rather than at first use.
        target.ivWalletCancle = Utils.castView(view, R.id.iv_wallet_cancle, "field 'ivWalletCancle'", ImageView.class);
        ivWalletCancleView = view;
        // The debouncing listener ignores a rapid repeat click and passes the rest to doClick,
        // which calls the activity's single handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wallte_order_list, "field 'tvWallteOrderList' and method 'onViewClicked'");
        target.tvWallteOrderList = Utils.castView(view, R.id.tv_wallte_order_list, "field 'tvWallteOrderList'", TextView.class);
        tvWallteOrderListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only labels: a typed lookup with no listener and no private view field.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
        target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_invite, "field 'allInvite' and method 'onViewClicked'");
        target.allInvite = Utils.castView(view, R.id.all_invite, "field 'allInvite'", LinearLayout.class);
        allInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tip_coin, "field 'ivTipCoin' and method 'onViewClicked'");
        target.ivTipCoin = Utils.castView(view, R.id.iv_tip_coin, "field 'ivTipCoin'", ImageView.class);
        ivTipCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tips_diamond, "field 'ivTipsDiamond' and method 'onViewClicked'");
        target.ivTipsDiamond = Utils.castView(view, R.id.iv_tips_diamond, "field 'ivTipsDiamond'", ImageView.class);
        ivTipsDiamondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tixian, "field 'llTixian' and method 'onViewClicked'");
        target.llTixian = Utils.castView(view, R.id.ll_tixian, "field 'llTixian'", LinearLayout.class);
        llTixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only binding: this id has no activity field, so only the private view is
        // stored.
        view = Utils.findRequiredView(source, R.id.rl_coin, "method 'onViewClicked'");
        rlCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_diamond, "method 'onViewClicked'");
        rlDiamondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = target;
        // Guards against a second unbind after target was cleared.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.ivWalletCancle = null;
        t.tvWallteOrderList = null;
        t.tvMoney = null;
        t.tvCoins = null;
        t.tvDiamonds = null;
        t.allInvite = null;
        t.ivTipCoin = null;
        t.ivTipsDiamond = null;
        t.llTixian = null;

        // Listeners are cleared through the private views because the target fields are already
        // null at this point.
        ivWalletCancleView.setOnClickListener(null);
        ivWalletCancleView = null;
        tvWallteOrderListView.setOnClickListener(null);
        tvWallteOrderListView = null;
        allInviteView.setOnClickListener(null);
        allInviteView = null;
        ivTipCoinView.setOnClickListener(null);
        ivTipCoinView = null;
        ivTipsDiamondView.setOnClickListener(null);
        ivTipsDiamondView = null;
        llTixianView.setOnClickListener(null);
        llTixianView = null;
        rlCoinView.setOnClickListener(null);
        rlCoinView = null;
        rlDiamondView.setOnClickListener(null);
        rlDiamondView = null;

        // Clearing target releases the activity and makes a repeat unbind throw.
        target = null;
    }
}
