/*
 * Serves as the entry screen for a search: a text box plus two lists, one of this user's recent
 * searches and one of hot searches. onCreate fetches both lists from their own endpoints. The
 * keyboard's search action, or a tap on any row, opens SearchResultActivity with the text passed
 * as the "key" extra. A text watcher removes an emoji as soon as it is typed, and a throttle
 * limits how often the keyboard search can fire.
 */
package com.smart.mirrorer.activity.look;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.HotSearchAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.HotListBean;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.EditTextClearHelper;
import com.smart.mirrorer.util.EmojiUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.item_nearby)
    LinearLayout item_nearby;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.title_history)
    TextView title_history;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hotRecyclerview;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.top_split)
    View top_split;
    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    /**
     * Both lists use the same adapter class, created with type 1 for history and 2 for hot. Each
     * adapter holds the list below it, which is refilled in place and then announced with
     * notifyDataSetChanged.
     */
    private HotSearchAdapter historyAdapter;
    private HotSearchAdapter hotAdapter;
    private List<HotListBean.DataEntity.RowsEntity> historyList = new ArrayList<>();
    private List<HotListBean.DataEntity.RowsEntity> hotList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_type);
        ButterKnife.bind(this);
        mTvTitle.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        top_split.setVisibility(View.GONE);
        item_nearby.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        //添加清空功能
        EditTextClearHelper.bind(searchEdittext, searchClear);
        // The keyboard opens at once so the user can type without first tapping the box.
        KeyboardUtil.showSoftInput(this, searchEdittext);
        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // index is the position of the last character before the cursor. The check index >
                // 0 keeps index - 1 in range for the two-character delete below. isEmoji looks at
                // a single char, not at a whole code point.
                int index = searchEdittext.getSelectionStart() - 1;
                if (index > 0 && EmojiUtils.isEmoji(s.charAt(index))) {
                    // Deletes the two chars ending at the cursor, the width of one surrogate pair;
                    // for example, length 5 becomes 3. Editing here calls afterTextChanged again,
                    // which repeats the check on the new text.
                    searchEdittext.getText().delete(index - 1, index + 1);
                    ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                }
            }
        });

        searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the throttle rejects it or the box is
                // empty, so the keyboard's default handling never runs.
                boolean inputted = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ClickThrottle500ms.allowClick()) {
                        // The text is not trimmed here, so a box of only spaces is sent on as the
                        // key. SearchResultActivity trims only later searches typed on its own
                        // screen.
                        if (TextUtils.isEmpty(searchEdittext.getText().toString())) {
                            ToastUtils.showShort(getString(R.string.input_key_word));
                        } else {
                            startActivity(new Intent(SearchTypeActivity.this, SearchResultActivity.class)
                                    .putExtra("key", searchEdittext.getText().toString()));
                        }
                    }
                    inputted = true;
                }
                return inputted;
            }
        });
        // Both lists scroll vertically, each with its own LinearLayoutManager, since a layout
        // manager can belong to only one RecyclerView.
        LinearLayoutManager hisllm = new LinearLayoutManager(this);
        hisllm.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerview.setLayoutManager(hisllm);
        LinearLayoutManager hotllm = new LinearLayoutManager(this);
        hotllm.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecyclerview.setLayoutManager(hotllm);
        historyAdapter = new HotSearchAdapter(this, historyList, 1);
        hotAdapter = new HotSearchAdapter(this, hotList, 2);
        historyRecyclerview.setAdapter(historyAdapter);
        hotRecyclerview.setAdapter(hotAdapter);
        historyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(SearchTypeActivity.this, SearchResultActivity.class)
                        .putExtra("key", historyList.get(position).getContent()));
            }
        });
        hotAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(SearchTypeActivity.this, SearchResultActivity.class)
                        .putExtra("key", hotList.get(position).getContent()));
            }
        });
        //加载数据源
        loadSearchHistory();
        // The two requests run independently, and either list can appear first.
        loadHotSearch();
    }

    //历史查询记录
    private void loadSearchHistory() {
        // Asks for this user's latest searches: a limit of 5, starting at pg.curID 0.
        OkHttpUtils.post().url(ApiEndpoints.findMyLatestSearchUrl)
                .addParams("videohot.uid", mSettings.userInfo.getUid()).addParams("pg.limit", "5")
                .addParams("pg.curID", "0").build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleHistory((HotListBean) response, id);
            }

            public void handleHistory(HotListBean response, int id) {
                // isSuccess builds up step by step; each step runs only if the one before held, so
                // a null response or null data never gets dereferenced.
                boolean isSuccess = response != null;
                isSuccess = isSuccess && response.getStatus() == 1;
                isSuccess = isSuccess && response.getData() != null && response.getData() instanceof HotListBean.DataEntity;
                if (isSuccess) {
                    // The list is cleared only for a valid response. After a failure status the
                    // earlier rows stay on screen.
                    historyList.clear();
                    isSuccess = isSuccess && response.getData().getRows() != null && response.getData().getRows().size() > 0;
                    if (isSuccess) {
                        historyList.addAll(response.getData().getRows());
                    }
                }
                // The adapter is told to redraw after every response, and the "history" heading is
                // hidden whenever the list ends up empty.
                historyAdapter.notifyDataSetChanged();
                if (historyList.isEmpty()) {
                    title_history.setVisibility(View.GONE);
                } else
                    title_history.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the error is only printed; the list and heading stay as they
                // were.
                e.printStackTrace();
            }
        });
    }

    //查询热门话题
    private void loadHotSearch() {
        // The hot list request sends no parameters.
        OkHttpUtils.post().url(ApiEndpoints.findHotListUrl).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleHotList((HotListBean) response, id);
                    }

                    public void handleHotList(HotListBean response, int id) {
                        boolean isSuccess = response != null;
                        isSuccess = isSuccess && response.getStatus() == 1;
                        isSuccess = isSuccess && response.getData() != null;
                        // Besides the null checks, the data's toString text must be non-empty, as
                        // must the rows' text in the next steps.
                        isSuccess = isSuccess && !TextUtils.isEmpty(response.getData().toString());
                        if (isSuccess) {
                            hotList.clear();
                            // isSuccess is reassigned here, not ANDed, which is correct only
                            // because this branch is reached only when it was already true.
                            isSuccess = response.getData().getRows() != null;
                            isSuccess = isSuccess && !TextUtils.isEmpty(response.getData().getRows().toString());
                            isSuccess = isSuccess && !response.getData().getRows().isEmpty();
                            if (isSuccess) {
                                hotList.addAll(response.getData().getRows());
                            }
                        }
                        // Always runs, so a valid but empty response still clears the hot rows
                        // from the screen.
                        hotAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.item_nearby:
                finish();
                break;
        }
    }
}
