/*
 * Full-screen sheet for choosing among three payment rows. Tapping a row shows only that row's
 * check icon and stores its code (0, 1 or 2) for getSelectedPayType. The caller's single listener
 * receives both the commit and the close clicks, so it must tell them apart by view and then read
 * the stored code. getNavigationBarHeight measures the gap between the display's real height and
 * its usable height.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;

import java.lang.reflect.Method;

public class PayStylePopupWindow extends PopupWindow {
    private View contentView;
    private Activity activity;
    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout walletLayout;
    private ImageView alipaySelIcon;
    private ImageView weixinSelIcon;
    private ImageView walletSelIcon;

    /**
     * Returns 0 until a row is tapped, the same code the first layout case sets.
     */
    public int getSelectedPayType() {
        return selectedPayType;
    }

    private int selectedPayType = 0;

    public PayStylePopupWindow(Activity activity, View.OnClickListener listener, float heightOffset) {
        super(activity);

        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_pay_style_sel_layout2_2_1, null);

        weixinLayout = (RelativeLayout) contentView.findViewById(R.id.pop_pay_style_weixin_layout);
        alipayLayout = (RelativeLayout) contentView.findViewById(R.id.pop_pay_style_alipay_layout);
        walletLayout = (RelativeLayout) contentView.findViewById(R.id.pop_pay_style_wallet_layout);

        alipaySelIcon = (ImageView) contentView.findViewById(R.id.pop_alipey_sel_iv);
        weixinSelIcon = (ImageView) contentView.findViewById(R.id.pop_weixin_sel_iv);
        walletSelIcon = (ImageView) contentView.findViewById(R.id.pop_wallet_sel_iv);

        commitButton = (TextView) contentView.findViewById(R.id.tv_pay_commite);
        // Shares its listener with the close button, so the caller branches on the id of the
        // clicked view.
        commitButton.setOnClickListener(listener);
        View.OnClickListener layoutClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each case shows one check icon, hides the other two and sets the matching code:
                // 0, 1 or 2 in the order the layouts are checked here.
                switch (view.getId()) {
                    case R.id.pop_pay_style_weixin_layout:
                        weixinSelIcon.setVisibility(View.VISIBLE);
                        alipaySelIcon.setVisibility(View.GONE);
                        walletSelIcon.setVisibility(View.GONE);
                        selectedPayType = 0;
                        break;
                    case R.id.pop_pay_style_alipay_layout:
                        weixinSelIcon.setVisibility(View.GONE);
                        walletSelIcon.setVisibility(View.GONE);
                        alipaySelIcon.setVisibility(View.VISIBLE);
                        selectedPayType = 1;
                        break;
                    case R.id.pop_pay_style_wallet_layout:
                        weixinSelIcon.setVisibility(View.GONE);
                        alipaySelIcon.setVisibility(View.GONE);
                        walletSelIcon.setVisibility(View.VISIBLE);
                        selectedPayType = 2;
                        break;

                }
            }
        };
        weixinLayout.setOnClickListener(layoutClickListener);
        alipayLayout.setOnClickListener(layoutClickListener);
        walletLayout.setOnClickListener(layoutClickListener);

        closeButton = (ImageView) contentView.findViewById(R.id.fl_navi_left);
        // The close button only forwards to the caller's listener; the popup does not dismiss
        // itself here.
        closeButton.setOnClickListener(listener);

        //设置布局
        setContentView(contentView);
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置可获得焦点
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.AnimBottom);

        //ColorDrawable:纯色图像
        setBackgroundDrawable(new ColorDrawable(0));

    }

    private TextView commitButton;
    private ImageView closeButton;

    /**
     * Calls Display.getRealMetrics through reflection to get the full screen height including
     * system bars, then subtracts the usable height from getHeight: 2160 real and 2016 usable give
     * 144 pixels. Any reflection failure is printed and the method returns 0.
     */
    public int getNavigationBarHeight() {
        final WindowManager windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowManager.getDefaultDisplay();

        final DisplayMetrics outMetrics = new DisplayMetrics();
        final Class<?> cDisplay;
        int realHeight = 0;
        try {
            cDisplay = Class.forName("android.view.Display");
            final Method method = cDisplay.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, outMetrics);
            realHeight = outMetrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realHeight;
    }
}
