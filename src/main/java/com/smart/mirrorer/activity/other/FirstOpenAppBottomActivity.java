/*
 * Shows the activity_first_open_app_bottom layout and closes only when main_content_ll_call is
 * tapped.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.view.View;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

public class FirstOpenAppBottomActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initData();
        setupClickListeners();
    }

    private void setupClickListeners() {
        findViewById(R.id.main_content_ll_call).setOnClickListener(this);
    }

    private void initData() {

    }

    private void initLayout() {
        setContentView(R.layout.activity_first_open_app_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_content_ll_call:
                finish();
                break;
        }
    }

    /**
     * Left empty so the back key does nothing; tapping main_content_ll_call is the only way to
     * leave.
     */
    @Override
    public void onBackPressed() {

    }
}
