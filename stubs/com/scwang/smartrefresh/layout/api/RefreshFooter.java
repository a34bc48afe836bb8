// Stand-in for SmartRefreshLayout 1.0.x RefreshFooter: the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Called when loading ends; returns how long (ms) the footer wants to stay shown. */
    int onFinish(RefreshLayout layout, boolean success);
}
