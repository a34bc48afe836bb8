/*
 * Shows an income statement screen: once the layout is bound, the title bar gets its text and the
 * back arrow closes the screen, while the other bound views get no behavior here.
 */
package com.smart.mirrorer.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyGetTipsActivity extends BaseActivity {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_get_tips);
        ButterKnife.bind(this);
        setupTitleBar();
    }

    /**
     * Must run after ButterKnife.bind, because mTvTitle and mIvBack stay null until the binding
     * fills them.
     */
    private void setupTitleBar() {
        mTvTitle.setText(getString(R.string.income_statement));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
