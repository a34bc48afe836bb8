/*
 * Shows the signed-in user's stock records in a paged, pull-to-refresh list and lets the user
 * offer part of a holding for sale through a dialog. A refresh resets the lastId cursor to 0 and
 * replaces the list, while load-more appends rows after the cursor; both share the same stocks
 * list, which the adapter renders. Tapping a row opens a dialog whose inputs are clamped as they
 * are typed and checked on confirm, then posted to the presell endpoint. A successful sale posts
 * bus event 252, which this fragment also receives and answers by reloading the first page.
 */
package com.smart.mirrorer.fragment.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.adapter.item.MyStockAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.stock.MyStockBean;
import com.smart.mirrorer.listener.MyStockListener;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.DialogBuilder;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MyStockUnpresellInfoFragment extends BaseFragment {

    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder binder;
    /**
     * Set in onAttach, which runs before onCreateView, so it is non-null when the list and refresh
     * layout are built.
     */
    private BaseActivity activity;
    private KeyboardUtil dialogHelper;
    /**
     * Paging cursor sent with each request; 0 means "from the start" and is replaced by the last
     * ID of every non-empty page.
     */
    private int lastId = 0;
    private MyStockAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every change must be followed by
     * notifyDataSetChanged to show on screen.
     */
    private List<MyStockBean.RowsBean> stocks = new ArrayList<>();
    private MyStockListener sellListener;
    /**
     * Scales a stored fraction to a whole percent for the sell dialog's limit.
     */
    BigDecimal hundred = BigDecimal.valueOf(100);

    public static MyStockUnpresellInfoFragment newInstance() {
        MyStockUnpresellInfoFragment fragment = new MyStockUnpresellInfoFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the fragment receives bus events for its whole
        // life, even while its views are torn down.
        BusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_stock_unpresell_info, container,false);
        binder = ButterKnife.bind(this, view);
        initRecyclerView();
        mRefreshLayout.autoRefresh();
        initRefreshLayout();
        return view;
    }

    private void initRecyclerView(){
        dialogHelper = new KeyboardUtil(activity);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps a reference to stocks rather than its own copy of rows, which is why
        // the load methods mutate that list in place.
        adapter = new MyStockAdapter(activity, 1, stocks);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setEmptyView(emptyview);
        // The empty view's retry control starts the same refresh as a pull-down, so it also resets
        // the cursor.
        emptyview.setOnRefreshClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }


    private void initRefreshLayout(){
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener(){

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The cursor must be reset before loading, otherwise loadFirstPage would fetch the
                // page after the last one shown and would not clear the list.
                lastId = 0;
                loadFirstPage();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(40.f);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        mRefreshLayout.setFooterHeight(40.f);

        // Scrolling near the end triggers the layout's load-more, which routes through the same
        // listener as a pull-up.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
        sellListener = new MyStockListener() {
            @Override
            public void onStockClick(MyStockBean.RowsBean stock) {
                showSellDialog(stock);
            }
        };
        adapter.setListener(sellListener);
    }

    private void showSellDialog(MyStockBean.RowsBean stock){

        dialogHelper.showCurrentFocusKeyboard();
        final DialogBuilder dialog = DialogBuilder.create(activity, R.layout.fragment_sell_equity);
        final EditText percentEdit = (EditText) dialog.findViewById(R.id.et_percent_txt);
        final EditText priceEdit = (EditText) dialog.findViewById(R.id.et_price_txt);

        // The limit is the holding's fraction as a whole percent, truncated: a precent of 0.355
        // becomes 35.5 and then 35, so 35 is the most the user can type.
        addPercentLimit(percentEdit, (int) BigDecimal.valueOf(stock.getPrecent()).multiply(hundred).doubleValue());
        // The price field accepts at most 99999 with two decimal places.
        addPriceLimit(priceEdit, 99999);
        dialog.findViewById(R.id.tv_watch_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: percent missing, percent
                // below 1, price missing or just "." or not positive, price below 1; only when all
                // pass is the dialog closed and the sale sent.
                if (TextUtils.isEmpty(percentEdit.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.stock_txt17));
                } else if (Double.parseDouble(percentEdit.getText().toString().trim()) < 1) {
                    ToastUtils.showShort(getString(R.string.stock_txt6));
                } else if (TextUtils.isEmpty(priceEdit.getText().toString().trim()) || ".".equals(priceEdit.getText().toString().trim()) || Double.parseDouble(priceEdit.getText().toString().trim()) <= 0) {
                    ToastUtils.showShort(getString(R.string.stock_txt16));
                } else if (Double.parseDouble(priceEdit.getText().toString().trim()) < 1) {
                    ToastUtils.showShort(getString(R.string.stock_txt29));
                } else {
                    dialog.dismiss();
                    // The keyboard was opened when the dialog appeared, so it is toggled closed
                    // only if it still looks visible.
                    if (isKeyboardVisible()) {
                        dialogHelper.toggleKeyboard();
                    }
                    submitSell(stock, percentEdit.getText().toString().trim() , priceEdit.getText().toString().trim());
                }
            }
        });
        dialog.findViewById(R.id.tv_contiue_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isKeyboardVisible()) {
                    dialogHelper.toggleKeyboard();
                }
            }
        });
        dialog.show(false);
    }

    /**
     * 提交出售信息
     */
    private void submitSell(MyStockBean.RowsBean stock, String precent, String sellMoney){
        // The percent typed as a whole number is sent as a fraction, so "35" is posted as about
        // 0.35; the price is sent as typed.
        OkHttpUtils.post()
                .url(ApiEndpoints.presellUrl)
                .addParams("vid", stock.getVid())
                .addParams("sellUid", mBaseAct.mUid)
                .addParams("precent", "" + Double.parseDouble(precent) * 0.01)
                .addParams("sellMoney", sellMoney)
                .build()
                .execute(new SimpleCallback(){

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2)response, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        // Only status 1 counts as success; nothing is shown to the user on other
                        // statuses or on network errors.
                        if (response.getStatus() == 1) {
                            // Event 252 makes onEventMainThread reload the first page, so the sold
                            // holding's new state is fetched.
                            BusProvider.getInstance().post(new EventBusInfo(252));
                        }
                    }
                });
    }

    /**
     * Treats the keyboard as open when the visible part of the window ends above two thirds of the
     * decor view's height; with a 1920-pixel view the threshold is 1280, so a visible bottom of
     * 1000 counts as open.
     */
    private boolean isKeyboardVisible() {
        int displayHight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (displayHight * 2 / 3 > rect.bottom) {
            return true;//软件盘弹起
        }
        return false;//软件盘关闭
    }

    private void addPriceLimit(final EditText et, final double limit){
        et.addTextChangedListener(new SimpleTextWatcher(){
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String str = s.toString();
                // Keeps at most two decimal places by deleting the one character that goes past
                // them: "12.345" has its dot at 2, 3 digits after it, so index 5 is removed to
                // give "12.34".
                int index = str.indexOf(".");
                if(index >= 0) {

                    if(str.length() - index - 1 > 2) {
                        s.delete(index+3, index+4);
                    }
                }
                // An empty field or a lone "." cannot be parsed yet, so such text is left alone.
                if (TextUtils.isEmpty(et.getText().toString()) || ".".equals(et.getText().toString())) {
                } else {
                    double value = Double.parseDouble(et.getText().toString().trim());
                    if (value > limit) {
                        // The limit is a double, so the text becomes "99999.0"; setText fires this
                        // watcher again, but that value is within the limit and stops the loop.
                        et.setText("" + limit);
                        Selection.setSelection(et.getText(), et.getText().length());
                    }
                    // Collapses runs of zeros without a dot, such as "00", to a single "0"; a text
                    // like "0.5" is kept because it contains a dot.
                    if (!et.getText().toString().contains(".") && et.getText().length() > 1 && value == 0) {
                        et.setText("0");
                        Selection.setSelection(et.getText(), et.getText().length());
                    }
                }
            }
        });
    }

    private void addPercentLimit(final EditText et, final int limit){
        et.addTextChangedListener(new SimpleTextWatcher(){
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(et.getText().toString()) || ".".equals(et.getText().toString())) {
                } else {
                    // The value is parsed as an int, so the field is taken to hold whole numbers
                    // only.
                    int value = Integer.parseInt(et.getText().toString().trim());
                    if (value > limit) {
                        // Setting the text re-enters this watcher with a value equal to the limit,
                        // which passes the check and ends the loop.
                        et.setText("" + limit);
                        Selection.setSelection(et.getText(), et.getText().length());
                    }
                    if (!et.getText().toString().contains(".") && et.getText().length() > 1 && value == 0) {
                        et.setText("0");
                        Selection.setSelection(et.getText(), et.getText().length());
                    }
                }
            }
        });
    }

    /**
     * Requests 20 rows starting after lastId, which callers set to 0 first, so the reply replaces
     * the list.
     */
    private void loadFirstPage(){

        AppActions.fetchSellerStockRecords(mBaseAct.mUid,
                "20", "" + lastId, new SimpleCallback(){

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<MyStockBean>) response, id);
                    }

                    public void handleResponse(ResultData2<MyStockBean> response, int id) {
                        // The reply can arrive after onDestroyView, when unbinding has set the
                        // bound views to null; touching them then would throw.
                        if (mRefreshLayout == null || emptyview == null) {
                            return;
                        }

                        if (null != response && 1 == response.getStatus() && null != response.data) {

                            // An empty first page clears the list and switches the empty view to
                            // state 1, while a failed reply clears it and uses state 3.
                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                stocks.clear();
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.finishRefresh(true);
                                emptyview.showState(1);
                            }else {
                                // The list is cleared only when the cursor is still 0, so old rows
                                // stay on screen until new ones are ready to replace them.
                                if (0 == lastId) {
                                    stocks.clear();
                                }
                                lastId = response.getData().getLastID();
                                stocks.addAll(response.data.getRows());
                                mRefreshLayout.finishRefresh(true);
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            stocks.clear();
                            adapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh(false);
                            emptyview.showState(3);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (mRefreshLayout == null || emptyview == null) {
                            return;
                        }
                        mRefreshLayout.finishRefresh(false);
                        emptyview.showState(3);
                    }
                });
    }


    /**
     * Requests the 20 rows after the current cursor and appends them; an empty page leaves the
     * list and cursor as they are and just ends the load-more.
     */
    private void loadNextPage(){

        AppActions.fetchSellerStockRecords(mBaseAct.mUid,
                "20", "" + lastId, new SimpleCallback(){

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<MyStockBean>) response, id);
                    }

                    public void handleResponse(ResultData2<MyStockBean> response, int id) {
                        // Only the refresh layout is checked here because this path never touches
                        // the empty view.
                        if (mRefreshLayout == null) {
                            return;
                        }

                        if (null != response && 1 == response.getStatus() && null != response.data) {

                            if (!CollectionUtil.isNotEmpty(response.data.getRows())) {
                                mRefreshLayout.finishLoadmore(true);
                            }else {
                                lastId = response.getData().getLastID();
                                stocks.addAll(response.data.getRows());
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.finishLoadmore(true);
                            }
                        }else {
                            mRefreshLayout.finishLoadmore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (mRefreshLayout == null) {
                            return;
                        }
                        mRefreshLayout.finishLoadmore(false);
                    }
                });
    }



    @Subscribe
    public void onEventMainThread(EventBusInfo info) {
        switch (info.getType()) {
            case 252:
                lastId = 0;
                loadFirstPage();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the network callbacks check them for null before
        // use.
        binder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw.
        activity = (BaseActivity) context;
    }
}
