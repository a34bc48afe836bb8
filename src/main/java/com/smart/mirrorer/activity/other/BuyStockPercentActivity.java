/*
 * Shows the activity_buy_stock_percent layout, with no setup beyond the base activity's onCreate.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

/**
 * 买股票仓位页面
 */

public class BuyStockPercentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_stock_percent);
    }
}
