/*
 * Binds each list row by passing its holder and item to a callback given at construction, so one
 * adapter serves any row layout without subclassing. With no callback set, a row is only logged as
 * an error and left unbound.
 */
package com.smart.mirrorer.adapter.fieldinfo;

import com.smart.mirrorer.adapter.base.BaseListAdapter;
import com.smart.mirrorer.adapter.base.ItemViewHolder;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.List;

public class ConvertCallbackAdapter<T> extends BaseListAdapter {
    private ConvertCallback callback;

    public ConvertCallbackAdapter(int layoutResId, List<T> data, ConvertCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    public interface ConvertCallback {
        void convert(ItemViewHolder baseViewHolder, Object item);
    }

    @Override
    protected void convert(ItemViewHolder holder, Object item) {
        if (callback == null) {
            LogUtil2.error("请设置convertCallBack");
            return;
        }
        callback.convert(holder, item);
    }
}
