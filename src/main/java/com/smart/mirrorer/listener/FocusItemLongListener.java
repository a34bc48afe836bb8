/*
 * Callback that hands a long-clicked focus list row to its implementer.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.focus.FocusListBean;

public interface FocusItemLongListener {
    void onFocusItemLongClick(FocusListBean.DataBean.RowsBean focus);
}
