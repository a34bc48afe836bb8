/*
 * Drives an indexable country list in which the base adapter groups CountryCodeBean entries under
 * index titles. This class inflates item_index_contact for each title row and item_country_code
 * for each country row, and binds them through two private view holders. Country names follow
 * MyApp.language, and a tap on a row passes its telephone code to ErrorListener.onError.
 * setListener may be called at any time, because the click handler reads the field only when
 * tapped.
 */
package com.smart.mirrorer.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.login.CountryCodeBean;
import com.smart.mirrorer.listener.ErrorListener;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CountryCodeIndexAdapter extends IndexableAdapter<CountryCodeBean> {

    private LayoutInflater inflater;
    private Context context;
    private ErrorListener listener;

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    /**
     * The inflater is created once here and reused for every view holder.
     */
    public CountryCodeIndexAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void setDatas(List<CountryCodeBean> mDatas) {
        // Passes the list unchanged to IndexableAdapter.setDatas.
        super.setDatas(mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_country_code, parent, false);
        return new IndexedCountryViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexViewHolder indexVH = (IndexViewHolder) holder;
        // indexTitle is the group heading the base adapter supplies for the entries that follow
        // it.
        indexVH.indexText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final CountryCodeBean entity) {
        IndexedCountryViewHolder countryVH = (IndexedCountryViewHolder) holder;
        // Only "zh" selects getCountriesCh(); every other language value shows getCountriesEn().
        if (MyApp.language.equals("zh")) {
            countryVH.nameText.setText(entity.getCountriesCh());
        } else {
            countryVH.nameText.setText(entity.getCountriesEn());
        }
        countryVH.codeText.setText("+" + entity.getTelephoneCode());
        countryVH.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener set after binding still receives the telephone code, since the field
                // is read on tap; with none set the tap is ignored.
                if (listener != null)
                    listener.onError(entity.getTelephoneCode());
            }
        });
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Finds the name, code and root views of a country row once per holder.
     */
    private class IndexedCountryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView codeText;
        RelativeLayout rootLayout;

        public IndexedCountryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_country);
            codeText = (TextView) itemView.findViewById(R.id.tv_code);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_country);
        }
    }

}
