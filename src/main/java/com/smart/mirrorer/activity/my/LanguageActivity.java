/*
 * Lets the user choose Chinese or English as the app's display language. onCreate reads the stored
 * language code and puts a check mark on the matching option. Tapping an option moves the check
 * mark, and shows the save button only when the choice differs from the stored code. Save applies
 * the locale to the app-wide resources, stores the code and reopens the home screen. The check
 * mark's visibility is the only record of the current choice, so save reads it back instead of
 * keeping a separate field.
 */
package com.smart.mirrorer.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.SharedPrefsHelper;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {

    /**
     * Language code read once in onCreate and not updated while the screen is open. Each tap
     * compares against this stored value, not against the previous tap.
     */
    String currentLanguage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.language_china_img)
    ImageView languageChinaImg;
    @BindView(R.id.language_china_layout)
    RelativeLayout languageChinaLayout;
    @BindView(R.id.language_english_img)
    ImageView languageEnglishImg;
    @BindView(R.id.language_english_layout)
    RelativeLayout languageEnglishLayout;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.bottom_line)
    View bottomLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Must follow setContentView: binding looks up every annotated view by id and fails if one
        // is absent from the layout.
        ButterKnife.bind(this);

        tvSave.setVisibility(View.GONE);
        tvSave.setTextColor(MyApp.getInstance().getResources().getColor(R.color.order_conversation));
        tvTitle.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);

        // An empty default is passed for when no code is stored. Any value other than "zh", the
        // empty one included, shows English as checked below.
        currentLanguage = (String) SharedPrefsHelper.getValue("language", "");


        if (currentLanguage.equals("zh")) {
            languageChinaImg.setVisibility(View.VISIBLE);
            languageEnglishImg.setVisibility(View.GONE);
        } else {
            languageChinaImg.setVisibility(View.GONE);
            languageEnglishImg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_save, R.id.language_china_layout, R.id.language_english_layout, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Chinese is checked first, so it wins if both marks were visible. If neither is
                // visible, nothing is written, but the configuration is still reapplied and home
                // is still reopened.
                if (languageChinaImg.getVisibility() == View.VISIBLE) {
                    MyApp.configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    SharedPrefsHelper.putValue("language","zh");
                    MyApp.language = "zh";
                } else if (languageEnglishImg.getVisibility() == View.VISIBLE) {
                    MyApp.configuration.locale = Locale.ENGLISH;
                    SharedPrefsHelper.putValue("language","en");
                    MyApp.language = "en";
                }
                // Pushes the changed locale into the shared resources, so strings loaded after
                // this point use the new language.
                MyApp.resources.updateConfiguration(MyApp.configuration, MyApp.displayMetrics);
                finish();
                //跳转首页
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // CLEAR_TOP removes any activities stacked above an existing home screen in the
                // task, so the user does not return to screens built with the old language.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The type value of 100 is passed on for MainActivity to act on.
                intent.putExtra("type",100);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.language_china_layout:
                languageChinaImg.setVisibility(View.VISIBLE);
                languageEnglishImg.setVisibility(View.GONE);
                if (!currentLanguage.equals("zh")) {
                    tvSave.setVisibility(View.VISIBLE);
                } else {
                    tvSave.setVisibility(View.GONE);
                }
                break;
            case R.id.language_english_layout:
                languageChinaImg.setVisibility(View.GONE);
                languageEnglishImg.setVisibility(View.VISIBLE);
                // Example: with nothing stored, currentLanguage is empty and English starts
                // checked. Tapping English still shows save, because "" does not equal "en".
                if (!currentLanguage.equals("en")) {
                    tvSave.setVisibility(View.VISIBLE);
                } else {
                    tvSave.setVisibility(View.GONE);
                }
                break;
        }
    }
}
