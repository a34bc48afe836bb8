/*
 * Generic RecyclerView adapter whose subclasses supply only convert. Every holder is an
 * ItemViewHolder inflated from the one layout given to the constructor, so viewType is ignored.
 * The item count and the binding both read the list held in data.
 */
package com.smart.mirrorer.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that inflates one row layout for every item and leaves the binding to convert.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    protected final int layoutResId;
    protected List<T> data;

    public BaseListAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. A
        // non-null list is kept by reference, so later changes to it show up after a notify.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(ItemViewHolder holder, T item);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
        // still supplies the layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
