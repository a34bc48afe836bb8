/*
 * A debug screen that stores which server environment the app should use and then restarts it. On
 * submit it reads the checked radio button, writes 1, 2 or 3 under the preference key
 * "home_config", starts SplashActivity and ends the process. The back icon ends the process
 * without saving.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.launcher.SplashActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.SharedPrefsHelper;

public class DebugConfigActivity extends BaseActivity {
    /**
     * These are the values written to "home_config"; each one matches one radio button id in the
     * submit handler.
     */
    public static final int ENV_TEST = 1;
    public static final int ENV_DEV = 2;
    public static final int ENV_ONLINE = 3;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.config_submit)
    Button configSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_config);
        ButterKnife.bind(this);
        tvTitle.setText("环境选择");
        configSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each click rather than bound as a field.
                RadioGroup envGroup = (RadioGroup) findViewById(R.id.config_huanjing);
                // If no button is checked, nothing is written and the earlier stored choice stays,
                // but the restart still happens.
                if (envGroup.getCheckedRadioButtonId() == R.id.config_ceshi_zh) {
                    SharedPrefsHelper.putValue("home_config", ENV_TEST);
                } else if (envGroup.getCheckedRadioButtonId() == R.id.config_kaifa) {
                    SharedPrefsHelper.putValue("home_config", ENV_DEV);
                } else if (envGroup.getCheckedRadioButtonId() == R.id.config_online) {
                    SharedPrefsHelper.putValue("home_config", ENV_ONLINE);
                }
                startActivity(new Intent(DebugConfigActivity.this, SplashActivity.class));
                // Exiting right after the start request means nothing loaded under the previous
                // setting survives in memory.
                System.exit(0);

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back ends the whole process instead of only finishing this activity.
                System.exit(0);
                break;
            case R.id.tv_title:
                break;
        }
    }
}
