/*
 * Shows the app's field list in a three-column grid and returns the chosen category to the caller
 * through setResult. The "seleted" extra gives the current selection, where -1 means all
 * categories and shows ivAll's check mark. Tapping a different grid row returns that row's field
 * id and position; tapping tv_all returns category "0" with position -1; the back button finishes
 * without a result. The rows are copied from MyApp.fieldList in onCreate.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class QuestionCategoryTypeChoiceActivity extends BaseActivity {


    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    private CategoryAdapter adapter;
    private OnItemSelectListener listener;
    /**
     * The adapter is built on this same list, which loadFields fills just before the adapter is
     * created.
     */
    private List<FieldNewBean.RowsBean> items = new ArrayList<FieldNewBean.RowsBean>();

    /**
     * Selection from the "seleted" extra, -1 standing for all categories; the tv_all branch resets
     * it to -1.
     */
    private int selectedPosition = -1;
    private String categoryId = "";
    /**
     * Row that shows the check icon; the adapter constructor copies selectedPosition into it and
     * the row click handler moves it.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_question_category_type_choice);
        ButterKnife.bind(this);
        setCurrentContext(this);
        // Read through getExtras() with no null check; a missing key gives 0, which hides ivAll
        // and marks the first row.
        selectedPosition = getIntent().getExtras().getInt("seleted");
        if (selectedPosition == -1) {
            ivAll.setVisibility(View.VISIBLE);
        } else {
            ivAll.setVisibility(View.GONE);
        }

        loadFields();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new CategoryAdapter(selectedPosition, items);
        mRecyclerView.setAdapter(adapter);
        listener = new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                Intent data = new Intent();
                // The field id goes out as a string under "category", with the row position under
                // "selectedPosition", the same keys the all-categories branch uses.
                data.putExtra("category", items.get(position).getFieldId() + "");
                data.putExtra("selectedPosition", position);

                AppLogger.error("debugurl", "lingyu ====" + items.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        };
        adapter.setOnItemSelectListener(listener);

    }


    private void loadFields() {
        // Replaces the list contents with MyApp.fieldList's entries; an empty global list gives an
        // empty grid.
        items.clear();
        items.addAll(MyApp.fieldList);
    }

    @OnClick({R.id.m_iv_back, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_all:
                Intent data = new Intent();
                // Category "0" with position -1 means all categories, and passing that -1 back in
                // the "seleted" extra shows ivAll again.
                data.putExtra("category", "0");
                selectedPosition = -1;
                data.putExtra("selectedPosition", selectedPosition);

                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private class CategoryAdapter extends BaseQuickAdapter<FieldNewBean.RowsBean> {

        private OnItemSelectListener listener;
        private int position;

        public void setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
        }

        public CategoryAdapter(int selectedIndex, List<FieldNewBean.RowsBean> items) {
            super(R.layout.item_category_select, items);
            QuestionCategoryTypeChoiceActivity.this.selectedIndex = selectedIndex;
        }

        @Override
        protected void convert(final BaseViewHolder helper, FieldNewBean.RowsBean item) {
            helper.setText(R.id.tv_category, item.getField());
            // Only the row whose layout position equals selectedIndex shows the check icon; every
            // other row hides it, since rows are reused.
            if (helper.getLayoutPosition() == selectedIndex)
                helper.setVisible(R.id.iv, true);
            else
                helper.setVisible(R.id.iv, false);
            helper.getView(R.id.tv_category).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row that is already selected does nothing. With selectedIndex 2,
                    // tapping row 5 stores 5, redraws rows 2 and 5, and reports 5, which returns
                    // the result and finishes.
                    if (selectedIndex != helper.getLayoutPosition()) {
                        int lastIndex = selectedIndex;
                        selectedIndex = helper.getLayoutPosition();
                        notifyItemChanged(lastIndex);
                        notifyItemChanged(helper.getLayoutPosition());
                        if (listener != null) {
                            listener.onItemSelected(helper.getLayoutPosition());
                        }
                    }
                }
            });
        }

    }
}
