/*
 * Callback that hands one focus list row to the implementer.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.focus.FocusListBean;

public interface FocusItemCallback {
    void onFocusItem(FocusListBean.DataBean.RowsBean focus);
}
