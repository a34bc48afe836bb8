/*
 * Reuses the parent's list screen and overrides only its three hooks: the title, the row adapter
 * and the request. The parent's onCreate calls these hooks, so loading, binding and the empty
 * state all stay in PayWatchUsersActivity.
 */
package com.smart.mirrorer.activity.other;

import android.support.v7.widget.RecyclerView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.StockBuyerAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.bean.home.StockBuyUserBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;

/**
 * The users who bought a share of the video "vid", with the percentage each holds.
 */
public class PayBuyUsersActivity extends PayWatchUsersActivity {

    @Override
    protected int titleRes() {
        return R.string.have_buy;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new StockBuyerAdapter(this, users);
    }

    @Override
    protected void loadUsers(SimpleCallback<ResultData2<StockBuyUserBean>> callback) {
        // Calls fetchStockBuyUsers with the fixed string "2" and passes on the parent's callback,
        // which refills the shared users list.
        AppActions.fetchStockBuyUsers(vid, "2", callback);
    }
}
