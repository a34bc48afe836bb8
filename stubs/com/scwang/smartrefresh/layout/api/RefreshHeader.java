// Stand-in for SmartRefreshLayout 1.0.x RefreshHeader: the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called when the refresh ends; returns how long (ms) the header wants to stay shown. */
    int onFinish(RefreshLayout layout, boolean success);
}
