/*
 * Shows country entries as rows under a header in an indexable list, naming each country in
 * Chinese or English according to MyApp.language. A tap reports the country's telephone code
 * through ErrorListener.onError. onCreateContentViewHolder inflates item_country_code, and
 * onBindContentViewHolder fills the private CountryViewHolder it returns.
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

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class CountryCodeAdapter extends IndexableHeaderAdapter<CountryCodeBean> {

    private LayoutInflater inflater;
    /**
     * Holds the same list reference that the constructor also passes to the base class.
     */
    private List<CountryCodeBean> datas;
    private ErrorListener listener;

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    /**
     * title and subTitle go to IndexableHeaderAdapter together with the entries shown under them.
     */
    public CountryCodeAdapter(Context context, String title, String subTitle, List<CountryCodeBean> datas) {
        super(title, subTitle, datas);
        inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_country_code, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final CountryCodeBean entity) {
        CountryViewHolder countryVH = (CountryViewHolder) holder;
        // Only the exact value "zh" picks the Chinese name; any other language value gets the
        // English one.
        if (MyApp.language.equals("zh")) {
            countryVH.nameText.setText(entity.getCountriesCh());
        } else {
            countryVH.nameText.setText(entity.getCountriesEn());
        }
        // The code is shown with a leading plus, so a telephone code of 86 displays as +86.
        countryVH.codeText.setText("+" + entity.getTelephoneCode());
        countryVH.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and without one the tap does nothing.
                if (listener != null)
                    listener.onError(entity.getTelephoneCode());
            }
        });
    }

    @Override
    public int getItemViewType() {
        // Every row of this header reports the same view type, 0.
        return 0;
    }

    /**
     * Caches the three views found in item_country_code so that binding does not search the layout
     * again.
     */
    private class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView codeText;
        RelativeLayout rootLayout;

        public CountryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_country);
            codeText = (TextView) itemView.findViewById(R.id.tv_code);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_country);
        }
    }
}
