/*
 * Binds an OrderListActivity2_4_1: each view field is filled by resource id from the source view,
 * and the close icon and the tips text get click listeners that forward to the activity's onClick.
 * The two clickable views are also kept in their own fields so that unbind can detach their
 * listeners. Unbind then clears every field, and after that the binding cannot be used again.
 */
package com.smart.mirrorer.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.smart.mirrorer.R;

public class OrderListActivity2_4_1_ViewBinding<T extends OrderListActivity2_4_1> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the listeners set on these views, since the matching
     * activity fields are set to null before that step.
     */
    private View cancelView;
    private View tipsView;

    @UiThread
    public OrderListActivity2_4_1_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup message names both the field and the method, so a missing id reports both of
        // its uses.
        view = Utils.findRequiredView(source, R.id.iv_wallet_cancle, "field 'ivWalletCancle' and method 'onClick'");
        target.ivWalletCancle = Utils.castView(view, R.id.iv_wallet_cancle, "field 'ivWalletCancle'", ImageView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // current one, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", TextView.class);
        target.rlWallteTitle = Utils.findRequiredViewAsType(source, R.id.rl_wallte_title, "field 'rlWallteTitle'", RelativeLayout.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.m_pager_indicator, "field 'mPagerIndicator'", CommonTabLayout.class);
        target.walletDetailViewpager = Utils.findRequiredViewAsType(source, R.id.wallet_detail_viewpager, "field 'walletDetailViewpager'", ViewPager.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet_tips, "field 'tvWalletTips' and method 'onClick'");
        target.tvWalletTips = Utils.castView(view, R.id.tv_wallet_tips, "field 'tvWalletTips'", TextView.class);
        tipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivWalletCancle = null;
        target.v = null;
        target.tvWalletTitle = null;
        target.rlWallteTitle = null;
        target.mPagerIndicator = null;
        target.walletDetailViewpager = null;
        target.rlParent = null;
        target.tvWalletTips = null;


        // Removing the listeners drops each view's reference to the target, which the anonymous
        // listeners captured.
        cancelView.setOnClickListener(null);
        cancelView = null;
        tipsView.setOnClickListener(null);
        tipsView = null;
        this.target = null;
    }
}
