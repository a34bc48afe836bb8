/*
 * Abstract base screen that wraps each subclass's body in a shared header with a title, a back
 * button and a save button. onCreate inflates the shell, finds the header views, places the view
 * from createContentView in the content frame, binds annotated fields, sets the title and
 * listeners, and then runs the initViews, initListeners and initData hooks in that order. Back
 * finishes the screen and save calls onSave, which subclasses override to do the actual saving.
 */
package com.smart.mirrorer.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.event.EventBusInfo;

/**
 * 用户信息基类Activity
 * 方便创建一致的头部（标题、返回、保存按钮）
 */

public abstract class UserInfoBaseActivity extends BaseActivity implements View.OnClickListener {

    private View rootLayout;
    protected TextView titleView;

    protected TextView saveView;
    protected ImageView backView;
    protected FrameLayout contentLayout;
    private RelativeLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info_base);

        rootLayout = findViewById(R.id.act_user_info_base_ll_root);
        titleView = (TextView) findViewById(R.id.act_user_info_base_tv_title);
        titleBar = (RelativeLayout) findViewById(R.id.act_user_info_base_rl_title_bar);
        saveView = (TextView) findViewById(R.id.act_user_info_base_tv_save);
        backView = (ImageView) findViewById(R.id.act_user_info_base_iv_back);
        contentLayout = (FrameLayout) findViewById(R.id.act_user_info_base_fl_content);
        // The frame is emptied first so that only the subclass's view is shown; a null content
        // view leaves the body blank.
        contentLayout.removeAllViews();
        View contentView = createContentView();
        if (null != contentView) {
            contentLayout.addView(contentView);
        }

        // Binding happens after the content view is attached, so subclass fields annotated for
        // views inside that content can be found.
        ButterKnife.bind(this);

        String title = getTitleText();
        // String concatenation turns a null title into the text "null" instead of throwing.
        titleView.setText("" + title);

        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);

        // The hooks run only after the header and content are in place, so subclasses can use both
        // inside them.
        initViews();
        initListeners();
        initData();
    }

    /**
     * 设置标题栏样式
     *
     * @return
     */
    protected int getTitleBarStyle() {
        return 0;
    }

    /**
     * 设置标题
     *
     * @return
     */
    protected String getTitleText() {
        return "个人详情";
    }

    // 创建内容试图
    protected abstract View createContentView();

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * 设置保存按钮显示与隐藏
     *
     * @param show
     */
    protected void setSaveVisible(boolean show) {
        saveView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置保存可用
     *
     * @param enable
     */
    protected void setSaveEnabled(boolean enable) {
        saveView.setEnabled(enable);
        // The text colour follows the enabled state so a disabled save looks greyed; setEnabled
        // also stops taps from reaching onClick.
        saveView.setTextColor(enable ? Color.parseColor("#1fbad3") : Color.parseColor("#a0a0a0"));
    }

    /**
     * 设置标题栏显示或隐藏
     *
     * @param show
     */
    protected void setTitleBarVisible(boolean show) {
        // GONE removes the bar from the layout, so the content takes over its space.
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * A subclass that overrides onClick for its own views must call super, or back and save stop
     * working.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.act_user_info_base_iv_back:
                finish();
                break;
            case R.id.act_user_info_base_tv_save:
                onSave();
                break;
        }
    }

    /**
     * Does nothing by default, so the save button has no effect unless a subclass overrides this.
     */
    protected void onSave() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
    }
}
