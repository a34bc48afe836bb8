/*
 * Callback that hands the clicked stock row to its implementer.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.stock.MyStockBean;

public interface MyStockListener {
    void onStockClick(MyStockBean.RowsBean stock);
}
