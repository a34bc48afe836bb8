/*
 * Callback that hands a selected recorded short video row to its implementer.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.home.RecordShortVideoBean;

public interface RecordShortVideoListener {
    void onVideoSelected(RecordShortVideoBean.RowsBean recordShortVideoBean);
}
