/*
 * Static information screen: it binds its views, sets the title and closes when the back icon is
 * tapped.
 */
package com.smart.mirrorer.activity.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

/**
 * Explains how shares in answer videos work.
 */
public class StockIntroActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_stock_intro);
        // Binding must come before tvTitle is used, since the bound fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        setCurrentContext(this);
        tvTitle.setText(getString(R.string.stock_details));
    }

    /**
     * Bound to iv_back through the annotation; finish returns to the previous screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
