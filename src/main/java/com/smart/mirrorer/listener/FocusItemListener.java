/*
 * Callback that hands the clicked focus list row to its implementer.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.focus.FocusListBean;

public interface FocusItemListener {
    void onFocusItemClick(FocusListBean.DataBean.RowsBean focus);
}
