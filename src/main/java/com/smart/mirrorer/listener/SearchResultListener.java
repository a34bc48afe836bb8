/*
 * Callback delivering a list of ask search rows together with an isTeacher flag.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.ask.AskSearchBean;

import java.util.List;

public interface SearchResultListener {
    void onSearchResult(boolean isTeacher, List<AskSearchBean.RowsBean> results);
}
