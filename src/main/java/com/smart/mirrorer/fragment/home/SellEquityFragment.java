/*
 * Shows a dialog fragment inflated from fragment_sell_equity with two text views; ButterKnife
 * fills their fields and routes their clicks to onViewClicked in onCreateView, and releases them
 * in onDestroyView.
 */
package com.smart.mirrorer.fragment.home;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smart.mirrorer.R;

/**
 * 投资人抛售筹码  显示界面
 */

public class SellEquityFragment extends DialogFragment {


    /**
     * Holds the binding made in onCreateView so that onDestroyView can clear the view fields and
     * click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_contiue_look)
    TextView tvContiueLook;
    @BindView(R.id.tv_watch_details)
    TextView tvWatchDetails;

    /**
     * Sets no arguments, so the fragment carries no state from its creator.
     */
    public static SellEquityFragment newInstance() {
        SellEquityFragment fragment = new SellEquityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sell_equity, container, false);
        // Binding right after inflation fills tvContiueLook and tvWatchDetails and routes both
        // clicks to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views; unbinding the same binding a second time
        // throws.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_contiue_look, R.id.tv_watch_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contiue_look:
                break;
            case R.id.tv_watch_details:
                break;
        }
    }


}
