/*
 * Displays one help entry full screen: the category and the description arrive as the intent
 * extras help_category and help_description and are set on two text views. initViews must run
 * before fillData and bindListeners, because both use the views it finds. On destroy the root
 * background is detached and its callback cleared before a collection is requested.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

/**
 * HelpActivity 帮助页面
 */

public class HelpDetailActivity extends BaseActivity implements View.OnClickListener{

    // views
    private View rootView;
    private ImageView backButton;
    private TextView categoryView;
    private TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();
        fillData();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    private void fillData() {
        Intent data = getIntent();
        String helpCategory = data.getStringExtra("help_category");
        // A missing extra yields null, which setText shows as empty text.
        String helpDescription = data.getStringExtra("help_description");
        categoryView.setText(helpCategory);
        descView.setText(helpDescription);
    }

    private void initViews() {
        //隐藏顶部导航栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_help_detail);
        // rootView is kept only so that onDestroy can release its background.
        rootView = findViewById(R.id.act_help_detail_ll_root);
        // 返回按钮
        backButton = (ImageView) findViewById(R.id.act_help_detail_iv_back);
        // FAQ类别
        categoryView = (TextView) findViewById(R.id.act_help_detail_tv_category);
        // 详细描述
        descView = (TextView) findViewById(R.id.act_help_detail_tv_desc);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(rootView != null){
            BitmapDrawable bd = (BitmapDrawable)rootView.getBackground();
            // The background is detached, but its bitmap is not recycled: it comes from the
            // resources' drawable cache, which hands it to the next inflation of this layout.
            rootView.setBackgroundResource(0);
            // Clearing the callback unhooks the cached drawable from this destroyed view, so the
            // drawable handed to a later inflation no longer points back at it.
            if(bd != null && !bd.getBitmap().isRecycled()){
                bd.setCallback(null);
            }
        }
        System.gc();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 返回按钮
            case R.id.act_help_detail_iv_back:
                finish();
                break;
        }
    }

}
