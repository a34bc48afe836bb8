package com.smart.mirrorer.qiniu.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.RechargeActivity;

/**
 * Buying diamonds for tips: the recharge screen in its diamond mode (type 2), showing the
 * balance passed in the "diamonds" extra.
 */
public class BuyDiamondsActivity extends RechargeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 2);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_acount)).setText(getString(R.string.screens_my_diamonds, getIntent().getIntExtra("diamonds", 0)));
    }
}
