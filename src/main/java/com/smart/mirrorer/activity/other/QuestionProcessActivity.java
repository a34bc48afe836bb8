/*
 * Shows a scrollable illustrated guide for either the asking process (extra "type" 1) or the
 * answering process (type 2). onCreate binds the views and hides the toolbar title and bottom
 * line, which then fade in as the page scrolls. It reads type before sizing the background image
 * and choosing the title and image, because adjustBgHeight and those choices all depend on it. The
 * back icon and the hardware back key leave the same way: both set RESULT_OK and finish, and for
 * type 2 they also post event 1010 on the shared bus.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;

/**
 * 提问和回答流程的页面
 */

public class QuestionProcessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.bottom_line) View bottomLine;
    //1是提问流程，2是回答流程
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_process);
        ButterKnife.bind(this);
        setCurrentContext(this);
        tvTitle.setAlpha(0f);
        bottomLine.setAlpha(0f);
        v.setVisibility(View.GONE);
        nestedScrollView.smoothScrollTo(0,0);

        // The second title's height from its layout params, read before layout runs, is the scroll
        // distance over which the top title fades in. For example, with 100 px, a scrollY of 50
        // gives alpha 0.5.
        final int titleHeight=tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Title and bottom line get the same alpha, so they always appear together.
                tvTitle.setAlpha(scrollY/(float)titleHeight);
                bottomLine.setAlpha(scrollY/(float)titleHeight);
            }
        });

        if (getIntent() != null) {
            type = getIntent().getExtras().getInt("type");
        }
        //调整图片大小
        adjustBgHeight();
        if (type == 1) {
            tvTitle.setText(getString(R.string.ask_process));
            tvSecondTitle.setText(getString(R.string.ask_process));
            if(MyApp.language.equals("zh")){
                ivBg.setImageResource(R.mipmap.icon_ask_liucheng);
            }else{
                ivBg.setImageResource(R.mipmap.icon_ask_liucheng_cn);
            }
        } else if (type == 2) {
            tvTitle.setText(getString(R.string.answer_process));
            tvSecondTitle.setText(getString(R.string.answer_process));
            if(MyApp.language.equals("zh")){
                ivBg.setImageResource(R.mipmap.answer_process);
            }else{
                ivBg.setImageResource(R.mipmap.answer_process_cn);
            }
        }
    }

    /**
     * 调整图片大小
     */
    private void adjustBgHeight() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBg.getLayoutParams();
        // Height scales with screen width at a fixed ratio per type, in integer math. A 1080 px
        // wide screen gives 1080 * 2356 / 750 = 3392 px for type 1, and any other type uses 2971
        // instead of 2356.
        layoutParams.height = screenWidth * (type == 1 ? 2356 : 2971) / 750;
        ivBg.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same exit steps as the back-key branch in onKeyDown, so a change here must be
                // made there too.
                setResult(RESULT_OK);
                if (type == 2) {
                    BusProvider.getInstance().post(new EventBusInfo<>(1010));
                }
                finish();
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts only on the first press of back, so holding the key finishes
        // once. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            if (type == 2) {
                BusProvider.getInstance().post(new EventBusInfo<>(1010));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
