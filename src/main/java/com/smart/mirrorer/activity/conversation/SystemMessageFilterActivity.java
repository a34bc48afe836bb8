/*
 * Shows a list of system-notice categories fetched from the server and returns the one the user
 * taps to the caller. onCreate reads the caller's current message type, builds the list, then
 * starts the fetch, whose response refills the items list the adapter was given. While binding,
 * the adapter marks the row whose type equals that value. A tap on a row passes its bean to the
 * listener, which puts it in the result intent under the same key the caller used and finishes the
 * screen.
 */
package com.smart.mirrorer.activity.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.SystemNoticeTypeListBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SystemMessageFilterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter once in setupViews; loadFilterTypes clears and refills it
     * in place rather than assigning a new list.
     */
    List<SystemNoticeTypeListBean.RowsBean> items = new ArrayList<>();
    FilterTypeAdapter adapter;
    TypeSelectedListener listener;
    /**
     * Adapter position of the row last marked or tapped; written both while binding and in the row
     * click handler.
     */
    int selectedIndex = 0;
    /**
     * Message type the caller passed in; only rows whose type equals it show the check mark.
     */
    int selectedType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_filter);
        ButterKnife.bind(this);
        setCurrentContext(this);
        // The caller stores an int message type under this key; Bundle.getInt yields 0 when the
        // key is absent.
        selectedType = getIntent().getExtras().getInt("selectedPosition");
        setupViews();
        loadFilterTypes();
    }

    private void setupViews() {
        tvTitle.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getInstance().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FilterTypeAdapter(items);
        recyclerView.setAdapter(adapter);
        // Ends the screen with RESULT_OK and the tapped bean as an extra, which
        // SystemMessagesActivity reads back in onActivityResult under the same key.
        listener = new TypeSelectedListener() {
            @Override
            public void onItemSelected(SystemNoticeTypeListBean.RowsBean bean) {
                Intent intent = new Intent();
                intent.putExtra("selectedPosition", bean);
                setResult(RESULT_OK, intent);
                SystemMessageFilterActivity.this.finish();
            }
        };
        adapter.setListener(listener);
    }

    private void loadFilterTypes() {
        AppActions.fetchSystemNoticeTypes(MyApp.language, new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                onTypesLoaded((ResultData2<SystemNoticeTypeListBean>) response, id);
            }

            // Replaces the whole list with the returned rows and redraws; the cast in onResponse
            // expects the callback to deliver a ResultData2 of this bean type.
            public void onTypesLoaded(ResultData2<SystemNoticeTypeListBean> result, int id) {
                items.clear();
                items.addAll(result.getData().getRows());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private class FilterTypeAdapter extends BaseQuickAdapter<SystemNoticeTypeListBean.RowsBean> {

        private TypeSelectedListener listener;

        public void setListener(TypeSelectedListener listener) {
            this.listener = listener;
        }

        public FilterTypeAdapter(List<SystemNoticeTypeListBean.RowsBean> data) {
            super(R.layout.item_system_message_filter, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SystemNoticeTypeListBean.RowsBean bean) {
            helper.setText(R.id.tv_category, bean.getMessageDesc());
            // Example: with selectedType 3 and rows of types 1, 3 and 5, only the second row shows
            // iv_right and selectedIndex becomes that row's adapter position.
            if (bean.getMessageType() == selectedType) {
                selectedIndex = helper.getAdapterPosition();
                helper.setVisible(R.id.iv_right, true);
            } else {
                helper.setVisible(R.id.iv_right, false);
            }
            helper.getView(R.id.rl_category).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous position is saved before it is overwritten so both the old and
                    // the new row are rebound; the bean is then reported, and the listener is null
                    // only until setListener runs.
                    int last = selectedIndex;
                    selectedIndex = helper.getAdapterPosition();
                    notifyItemChanged(last);
                    notifyItemChanged(helper.getAdapterPosition());
                    if (listener != null) listener.onItemSelected(bean);
                }
            });
        }
    }

    public interface TypeSelectedListener {
        void onItemSelected(SystemNoticeTypeListBean.RowsBean bean);
    }
}
