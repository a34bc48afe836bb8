/*
 * Shows each TagsBean as a RadioButton whose checked state mirrors the bean's selected flag. A
 * click toggles that flag in the shared list and notifies an optional listener. setTags swaps the
 * list and redraws all rows, and a null list yields zero items.
 */
package com.smart.mirrorer.adapter.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.other.TagsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    private List<TagsBean> tags;

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public TagAdapter(List<TagsBean> tags) {
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bt_huaxiang_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders always come from onCreateViewHolder as TagViewHolder, so this check passes for
        // every row.
        if (holder instanceof TagViewHolder) {
            final TagViewHolder viewHolder = (TagViewHolder) holder;
            String text = tags.get(position).getTag();
            viewHolder.radioButton.setText(text);
            viewHolder.radioButton.setChecked(tags.get(position).isSelected());
            // The listener captures the bind-time position. setTags calls notifyDataSetChanged, so
            // rows are rebound with fresh positions after a list swap.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A RadioButton on its own does not uncheck when tapped again. The new state
                    // is taken from the bean and set explicitly so a second tap clears it.
                    boolean targetSelectionState = !tags.get(position).isSelected();
                    tags.get(position).setSelected(targetSelectionState);
                    viewHolder.radioButton.setChecked(targetSelectionState);
                    // The listener is optional and stays null until setListener is called.
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return tags == null ? 0 : tags.size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public TagViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated view with the autolayout library before the button is looked up.
            AutoUtils.autoSize(itemView);
            this.radioButton = (RadioButton) itemView.findViewById(R.id.userinfo_three_tag_item_rb);
        }
    }

    private OnTagSelectListener listener;

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTagSelectListener {
        void onSelectionChanged();
    }
}
