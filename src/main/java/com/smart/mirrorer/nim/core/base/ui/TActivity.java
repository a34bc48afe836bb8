package com.smart.mirrorer.nim.core.base.ui;

import com.smart.mirrorer.base.context.BaseActivity;

/**
 * 音视频页面的基类，与其他页面共用 BaseActivity 的成员
 */
public abstract class TActivity extends BaseActivity {
}
