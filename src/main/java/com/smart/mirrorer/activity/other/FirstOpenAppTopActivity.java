/*
 * Shows the activity_first_open_app_top layout, with back disabled. Tapping the category view
 * posts bus event type 5, then closes.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.view.View;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;

public class FirstOpenAppTopActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initData();
        setupClickListeners();
    }

    private void setupClickListeners() {
        findViewById(R.id.act_top_main_title_bar_view_category).setOnClickListener(this);
    }

    private void initData() {

    }

    private void initLayout() {
        setContentView(R.layout.activity_first_open_app_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_top_main_title_bar_view_category:
                // The event is posted before finish, so subscribers hear of the tap as this screen
                // closes.
                BusProvider.getInstance().post(new EventBusInfo(5));
                finish();
                break;
        }
    }

    /**
     * Left empty so the back key cannot dismiss the screen.
     */
    @Override
    public void onBackPressed() {

    }
}
