/*
 * Shows a bottom-sheet dialog where the user picks one of two payment options and confirms the
 * choice. `setupDialog` inflates the layout, looks up the views, wires the click handlers and then
 * forces the sheet to open fully. The current choice lives in `payType` as 1 or 2, and the commit
 * button passes it to the `PositionListener` that `setPayListener` stored. Dragging the sheet away
 * dismisses the whole dialog.
 */
package com.smart.mirrorer.fragment.mywallet;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.my.RechargeBean;
import com.smart.mirrorer.listener.PositionListener;

public class PayBottomFragment extends BottomSheetDialogFragment {
    private ImageView dismissView;
    private RelativeLayout wxLayout;
    private RelativeLayout aliLayout;
    private TextView commitView;
    private ImageView wxSelected;
    private ImageView aliSelected;
    private View rootView;
    private PositionListener payListener;
    /**
     * Starts at 1, so pressing commit without tapping either row reports 1.
     */
    private int payType=1;

    /**
     * Optional: if no listener is set, the commit button does nothing.
     */
    public void setPayListener(PositionListener payListener) {
        this.payListener = payListener;
    }

    /**
     * 支付参数
     */
    private static String PAY_PARM_KEY="pay_parm";
    private RechargeBean rechargeBean;

    /**
     * Returns a bare instance with no arguments bundle; the listener has to be set separately.
     */
    public static PayBottomFragment newInstance() {
        PayBottomFragment filterBottomFragment=new PayBottomFragment();
        return filterBottomFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // `FLAG_TRANSLUCENT_STATUS` exists only from API 19 (KitKat), so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        rootView = View.inflate(getContext(), R.layout.item_pay_bottom_fg, null);
        // Must run before `initListeners`, because every listener dereferences a field that
        // `initViews` fills.
        initViews();
        initListeners();
        // The content view has to be set before the next step, because `rootView` was inflated
        // with no parent and `getParent()` would return null until the dialog wraps it in its
        // bottom-sheet container.
        dialog.setContentView(rootView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // The cast succeeds only when the container's behavior is a `BottomSheetBehavior`. Making
        // it hideable lets a downward drag reach `STATE_HIDDEN`, and the callback handles that
        // state.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setHideable(true);
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new
            BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Hiding the sheet only hides its view, so `dismiss()` is needed to also
                    // remove the dialog fragment.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN){
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };

    private void initViews() {
        dismissView= (ImageView) rootView.findViewById(R.id.iv_dismiss);
        dismissView= (ImageView) rootView.findViewById(R.id.iv_dismiss);
        wxLayout= (RelativeLayout) rootView.findViewById(R.id.rl_wx);
        aliLayout= (RelativeLayout) rootView.findViewById(R.id.rl_ali);
        commitView= (TextView) rootView.findViewById(R.id.tv_pay_commit);
        wxSelected= (ImageView) rootView.findViewById(R.id.iv_wx_selected);
        aliSelected= (ImageView) rootView.findViewById(R.id.iv_ali_selected);

    }


    private void initListeners() {
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The two rows act as a single choice: tapping one shows its check mark, hides the
        // other's, and records 1 or 2 in `payType`.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxSelected.setVisibility(View.VISIBLE);
                aliSelected.setVisibility(View.GONE);
                payType=1;
            }
        });

        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxSelected.setVisibility(View.GONE);
                aliSelected.setVisibility(View.VISIBLE);
                payType=2;
            }
        });

        // Reports the chosen type but does not close the sheet; closing is left to the listener or
        // the user.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payListener != null){
                    payListener.onPosition(payType);
                }
            }
        });

    }



}
