/*
 * Empty base type extended by PlateListBean.RowsEntity, so those rows can be typed as TopData.
 */
package com.smart.mirrorer.bean.look.top;

public class TopData {
}
