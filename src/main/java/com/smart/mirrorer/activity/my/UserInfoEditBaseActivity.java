/*
 * Abstract base for single-screen profile editors. It sets a shared frame with cancel, title and
 * save views, places the subclass view from getContentView into the content container, then runs
 * the onPreInit, onInitData and onInitView hooks in that order. After the hooks it wires the
 * clicks and sets the title. Cancel closes the activity and save calls the subclass's onSave.
 */
package com.smart.mirrorer.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

/**
 * 用户信息编辑基类
 */

public abstract class UserInfoEditBaseActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView cancelIcon;
    protected TextView titleView;

    protected TextView saveView;

    protected FrameLayout contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit_base);

        cancelIcon = (ImageView) findViewById(R.id.act_user_info_edit_base_iv_cancel);
        titleView = (TextView) findViewById(R.id.act_user_info_edit_base_tv_title);
        saveView = (TextView) findViewById(R.id.act_user_info_edit_base_tv_save);
        contentContainer = (FrameLayout) findViewById(R.id.act_user_info_edit_base_fl_content_container);

        contentContainer.removeAllViews();
        // getContentView is called twice, so the view added is the one from the second call; a
        // null result leaves the container empty.
        if (null != getContentView()) {
            contentContainer.addView(getContentView());
        }

        onPreInit();

        onInitData();

        onInitView();

        cancelIcon.setOnClickListener(this);
        saveView.setOnClickListener(this);

        // Concatenating with an empty string turns a null title into the text "null".
        titleView.setText("" + getTitleText());
    }

    protected abstract View getContentView();

    protected abstract String getTitleText();

    protected void onPreInit() {
    }

    protected void onInitView() {
    }

    protected void onInitData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_user_info_edit_base_iv_cancel:
                finish();
                break;
            case R.id.act_user_info_edit_base_tv_save:
                onSave();
                break;
        }
    }

    protected void setSaveEnabled(boolean enabled){
        saveView.setEnabled(enabled);
        saveView.setTextColor(Color.parseColor(enabled ? "#1fbad3" : "#a0a0a0"));
    }

    protected abstract void onSave() ;
}
