/*
 * Shows a two-column vertical grid of recommendation items built by
 * AppActions.createQuestionsRecommendModels and drawn by RecommendDetailsAdapter2. onAttach stores
 * the host as a BaseActivity, onCreateView inflates the layout, binds its views and builds the
 * grid, and onDestroyView releases the bindings. The order matters because the grid setup reads
 * both the bound RecyclerView and the stored activity, and onAttach runs before onCreateView.
 */
package com.smart.mirrorer.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.recommend.RecommendDetailsAdapter2;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;

public class MostNewAnswerFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView; it is replaced each time the view is
     * recreated.
     */
    Unbinder binder;
    private BaseActivity activity;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private RecommendDetailsAdapter2 adapter;

    public static MostNewAnswerFragment newInstance() {
        return new MostNewAnswerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_most_new_answer, container, false);
        // Binding must precede setupRecyclerView, since recyclerview stays null until ButterKnife
        // fills it.
        binder = ButterKnife.bind(this, view);

        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        // Span count 2 places items two per row; with 5 items the rows hold 2, 2 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        // A fresh adapter and model list are built on every view creation, so returning from the
        // back stack rebuilds the grid from scratch.
        adapter = new RecommendDetailsAdapter2(activity, AppActions.createQuestionsRecommendModels());
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerview through the binding; a second unbind without a new onCreateView would
        // throw.
        binder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity, so this fragment can only
        // live in such an activity.
        activity = (BaseActivity) context;
    }
}
