/*
 * Shows phone contacts in an indexed list that has letter title rows and contact rows, and lets
 * the user mark contacts as selected. IndexableAdapter decides which rows are titles and which are
 * contacts, and calls the matching create and bind methods. Each contact row shows the name and
 * mobile number, plus a circle that shows whether the contact is selected. Tapping the circle
 * flips the selected flag on the ContactBean, tells the registered SelectListener and redraws the
 * circle. The selection lives only on the beans, so the caller reads it back from the list it
 * passed to setDatas.
 */
package com.smart.mirrorer.adapter.invite;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactIndexAdapter extends IndexableAdapter<ContactBean> {

    private LayoutInflater inflater;
    private BaseActivity activity;

    public ContactIndexAdapter(BaseActivity activity) {
        super();
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public void setDatas(List<ContactBean> datas) {
        super.setDatas(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_phonebook, parent, false);
        return new PhonebookViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexViewHolder) holder).indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final ContactBean entity) {

        final PhonebookViewHolder phonebookHolder = (PhonebookViewHolder) holder;

        phonebookHolder.nameView.setText(entity.getName());
        LogUtil2.error("手机号" +entity.getMobile());
        phonebookHolder.phoneView.setText(entity.getMobile());
        // The red drawable means selected and the outlined white one means not selected; the click
        // handler uses the same pair, so both places must change together.
        phonebookHolder.selectedView.setBackgroundResource(entity.isSelected() == true ? R.drawable.sp_w0_wc0_r30_rcff0000_4circle : R.drawable.sp_w1_wc313131_r30_rcffffff_4circle);

        // The listener is set again on every bind and captures this row's entity, so a recycled
        // holder always toggles the bean it currently shows.
        phonebookHolder.selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old state is read first and the listener gets the new state. For example, an
                // unselected entity (false) sends true, is set to true, and its background changes
                // to the selected drawable.
                boolean isSelected = entity.isSelected();
                // selectListener is called without a null check, so setSelectListener must run
                // before any circle is tapped.
                selectListener.onSelectChanged(!isSelected);

                entity.setSelected(!isSelected);
                phonebookHolder.selectedView.setBackgroundResource(isSelected == true ? R.drawable.sp_w1_wc313131_r30_rcffffff_4circle: R.drawable.sp_w0_wc0_r30_rcff0000_4circle );
            }
        });
    }

    /**
     * Receives the new selected state after every tap, so a caller can keep a running count.
     */
    public interface SelectListener {
        void onSelectChanged(boolean isSelected);
    }



    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public IndexViewHolder(View view) {
            super(view);
            indexView = (TextView) view.findViewById(R.id.tv_index);
        }
    }

    private class PhonebookViewHolder extends RecyclerView.ViewHolder {
        TextView selectedView;
        TextView nameView;
        TextView phoneView;

        public PhonebookViewHolder(View view) {
            super(view);
            selectedView = (TextView) view.findViewById(R.id.rb_is_selected);
            nameView = (TextView) view.findViewById(R.id.name);
            phoneView = (TextView) view.findViewById(R.id.phone);
        }
    }

    private SelectListener selectListener;
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
