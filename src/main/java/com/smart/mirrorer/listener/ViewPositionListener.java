/*
 * Callback passing the clicked Android View together with its int position.
 */
package com.smart.mirrorer.listener;

import android.view.View;

public interface ViewPositionListener {
    void onViewPositionClick(View view, int position);
}
