/*
 * Switches the app's language to simplified Chinese or English. It changes the shared resource
 * configuration, saves the choice under "language" and updates MyApp's global state. It then
 * reloads field data and calls processCleanIntent with GuideActivity before finishing this screen.
 */
package com.smart.mirrorer.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.GuideActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.SharedPrefsHelper;

import java.util.Locale;

public class LanguegeSelectActivity extends BaseActivity {
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_en)
    TextView tvEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languege_select);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_zh, R.id.tv_en})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zh:
                // The locale is applied before loadFieldData and the restart, so text loaded after
                // this point comes from the newly chosen language.
                applyLocale(Locale.SIMPLIFIED_CHINESE);
                SharedPrefsHelper.putValue("language", "zh");
                MyApp.language = "zh";
                MyApp.loadFieldData();
                processCleanIntent(GuideActivity.class);
                finish();
                break;
            case R.id.tv_en:
                applyLocale(Locale.ENGLISH);
                SharedPrefsHelper.putValue("language", "en");
                MyApp.language = "en";
                MyApp.loadFieldData();
                processCleanIntent(GuideActivity.class);
                finish();
                break;
        }
    }

    /**
     * setLocale is available from API 17; older versions assign the public locale field, then
     * updateConfiguration pushes the change into the shared Resources.
     */
    private void applyLocale(Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            MyApp.configuration.setLocale(locale);
        } else {
            MyApp.configuration.locale = locale;
        }
        MyApp.resources.updateConfiguration(MyApp.configuration, MyApp.displayMetrics);
    }
}
