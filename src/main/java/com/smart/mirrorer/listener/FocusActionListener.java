/*
 * Callback that passes a focus row, an action string and its position.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.focus.FocusListBean;

public interface FocusActionListener {
    void onFocusAction(FocusListBean.DataBean.RowsBean focus, String action, int position);
}
