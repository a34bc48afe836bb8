/*
 * Base activity that builds a shared screen with a title bar and back button above a content
 * frame, and fills the frame with the view a subclass returns from getContentContaierView.
 * onCreate binds the views, sets the title from initTitle and applies the optional title color. It
 * then calls initView, initData and initEvent in that order, so those hooks can already use the
 * bound fields.
 */
package com.smart.mirrorer.base.context;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.mirrorer.R;

/**
 * 带标题和返回按钮的界面基类
 */

public abstract class BackAndTitleBaseActivity extends BaseActivity implements View.OnClickListener {

	/** 顶部标题 */
	protected TextView mTvTitle;
	/** 返回 */
	protected ImageView mIvBack;
	/**
	 * 供所有Activity使用的根View,因为根View与视图无关,主要就是为了设置背景
	 */
	protected View mRootView;
	protected FrameLayout mFlContentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_and_title_base);
		mRootView = findViewById(R.id.act_base_and_title_base_ll_root);
		mTvTitle = (TextView) findViewById(R.id.act_base_and_title_base_tv_title);
		mIvBack = (ImageView) findViewById(R.id.act_base_and_title_base_iv_back);
		mFlContentContainer = (FrameLayout) findViewById(R.id.act_base_and_title_base_fl_content);

		// Clearing first leaves only the subclass view in the frame; a null view leaves the frame
		// empty.
		mFlContentContainer.removeAllViews();
		View contentContaierView = getContentContaierView();
		if (contentContaierView != null)
			mFlContentContainer.addView(contentContaierView);

		// The string concatenation turns a null title into the text null rather than throwing.
		mTvTitle.setText("" + initTitle());
		// Zero means keep the layout's color, so fully transparent black, which is also 0, can't
		// be set this way.
		if (setTitleBackGroundColor() != 0) //颜色为0的话不做处理
			mRootView.findViewById(R.id.arl_title).setBackgroundColor(setTitleBackGroundColor());
		initView();
		initData();
		initEvent();
		// Set after initEvent, so any click listener a subclass puts on mIvBack there is replaced
		// by this one.
		mIvBack.setOnClickListener(this);
	}

	/** 如果要设置标题的颜色 则重写此方法 */
	protected int setTitleBackGroundColor() {
		return 0;
	}

	protected boolean cancleBackground() {
		return true;
	}

	/**
	 * 设置标题文字
	 *
	 * @param title
	 *            文字内容。
	 */
	protected void setTitle(String title) {
		mTvTitle.setText(title);
	}

	protected String initTitle() {
		return "钱包";
	}

	/** 初始化事件*/
	protected void initEvent() {

	}

	/** 加载布局*/
	protected abstract View getContentContaierView();

	/** 初始化数据*/
	protected void initData() {

	}

	/** 初始化控件*/
	protected void initView() {

	}

	@Override
	public void onClick(View v) {
		// A subclass that overrides onClick must pass the back button's id on to this method, or
		// back no longer finishes.
		switch (v.getId()) {
		case R.id.act_base_and_title_base_iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放背景图片
		if (mRootView != null && mRootView.getBackground() instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) mRootView.getBackground();
			// The background is detached, but its bitmap is not recycled: it comes from the
			// resources' drawable cache, which hands it to the next inflation of the layout.
			mRootView.setBackgroundResource(0);
			if (null != bd && !bd.getBitmap().isRecycled()) {
				bd.setCallback(null);
			}
		}
		System.gc();
	}

	/** 去掉标题*/
	protected void dismissTitle() {
		if(null != mRootView) {
			mRootView.findViewById(R.id.arl_title).setVisibility(View.GONE);
		}
	}
}
