/*
 * Callback that passes the clicked Android View to its implementer.
 */
package com.smart.mirrorer.listener;

import android.view.View;

public interface ViewListener {
    void onViewClick(View view);
}
