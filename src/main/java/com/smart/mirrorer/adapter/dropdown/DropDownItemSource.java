/*
 * Contract for a drop-down's data: how many items exist, a view per position, one view for the
 * open drop-down, and registration of data-change observers.
 */
package com.smart.mirrorer.adapter.dropdown;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉框item的接口
 */
public interface DropDownItemSource {

    int getCount();

    View getView(int position, View convertView, ViewGroup parent);

    View getDropDownView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

}
