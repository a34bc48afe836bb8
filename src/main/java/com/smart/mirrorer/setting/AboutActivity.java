/*
 * Shows an about screen with a title and a version line taken from the installed package, and
 * closes when the back icon is tapped. The layout must be inflated and ButterKnife.bind must run
 * before setTitleAndVersion, because that method writes into the bound TextView fields.
 */
package com.smart.mirrorer.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

public class AboutActivity extends BaseActivity{

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_version)
    TextView mTvVersion;

    private void setTitleAndVersion(){
        mTvTitle.setText(getString(R.string.about_title));
        // 得到版本号
        mTvVersion.setText(getString(R.string.about_version)+" "+ getVersionName());
    }

    /**
     * Reads versionName from the PackageManager entry for this app's own package. If the lookup
     * throws, the exception is dropped and the default 1.0 is returned.
     */
    private String getVersionName() {
        String versionName="1.0";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是当前应用的包名，0表示不附加额外标志
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
            versionName = packInfo.versionName;
        } catch (Exception ignored) {
        }
        return  versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the content view is set: white, with system windows
        // fitted, then dark icons so they stay readable on the white bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        setContentView(R.layout.activity_about_layout);
        ButterKnife.bind(this);

        setTitleAndVersion();
    }

    @OnClick({R.id.m_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
        }
    }
}
