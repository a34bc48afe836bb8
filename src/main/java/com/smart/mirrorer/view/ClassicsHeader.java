/*
 * Serves as the refresh layout's header view, showing a refreshing message from creation and
 * switching to a done or failed message when onFinish reports the outcome.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smart.mirrorer.R;

/**
 * The app's pull-to-refresh header: a line of text that says it is refreshing, then how it ended.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.screens_refreshing);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        setText(success ? R.string.screens_refresh_done : R.string.screens_refresh_failed);
        // The refresh layout waits this many milliseconds, half a second, before closing the
        // header, so the result text stays visible.
        return 500;
    }
}
