/*
 * Lets the user search people by nickname and pick one. Each text change strips an emoji typed
 * just before the cursor, then sends the text with the "category" extra to listFeedbackUrl. A
 * result with status 1 replaces dataList and refreshes FollowUserAdapter. Picking a row posts bus
 * event 20008 with the chosen bean and closes the screen.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.FollowUserAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.FocusItemListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.EditTextClearHelper;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FollowUserSearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.result_recyclerview)
    RecyclerView resultRecyclerview;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Read in onCreate from the intent extras and sent as fo.fieldId on every search; the extras
     * bundle must be present.
     */
    private String category;

    private List<FocusListBean.DataBean.RowsBean> dataList = new ArrayList<>();
    FollowUserAdapter adapter;//搜索回来的数据
    /**
     * Posts the picked bean as event 20008 and closes, so the screen that opened this one receives
     * the choice through the bus.
     */
    public FocusItemListener userSelectListener;//选中联系人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_user_search);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            category = getIntent().getExtras().getString("category");
        }

        tvTitle.setText("选择联系人");
        EditTextClearHelper.bind(searchEdittext, searchClear);
        // Opens the keyboard on the search field as soon as the screen appears.
        KeyboardUtil.showSoftInput(this, searchEdittext);
        resultRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowUserAdapter(dataList);
        resultRecyclerview.setAdapter(adapter);
        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks at the character just before the cursor. If it is an emoji, that emoji
                // (one char or one surrogate pair) is removed and a toast is shown.
                int index = searchEdittext.getSelectionStart() - 1;
                if (index > 0 && EmojiUtils.isEmoji(s.charAt(index))) {
                    // Example: for "ab" plus a two-char emoji with the cursor at 4, index is 3. If
                    // that low surrogate follows a high surrogate at 2, begin is 2, and delete(2,
                    // 4) leaves "ab".
                    int begin = Character.isLowSurrogate(s.charAt(index))
                            && Character.isHighSurrogate(s.charAt(index - 1))
                            ? index - 1 : index;
                    searchEdittext.getText().delete(begin, index + 1);
                    ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                }
                // Runs on every change, including an empty field, so each keystroke sends a
                // request.
                searchUsers(searchEdittext.getText().toString());
            }
        });
        userSelectListener = bean -> {
            BusProvider.getInstance().post(new EventBusInfo(20008, bean));
            finish();
        };
        adapter.setFollowListener(userSelectListener);
    }

    //查询用户
    private void searchUsers(String keywords) {
        // The first page with up to 100 rows, for the current user, limited to the category and to
        // users with isAnswer 1, matched by nickname.
        OkHttpUtils.post().url(ApiEndpoints.listFeedbackUrl)
                .addParams("fo.uid", mUid)
                .addParams("pg.curPage", "1")
                .addParams("pg.limit", "100")
                .addParams("fo.fieldId", category)
                .addParams("user.isAnswer","1")
                .addParams("user.nickName", keywords)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleResponse(ResultData2<FocusListBean.DataBean> data, int id) {
                        // A status-1 response replaces the whole list; any other status leaves the
                        // previous results shown.
                        if (data.getStatus() == 1) {
                            dataList.clear();
                            dataList.addAll(data.getData().getRows());

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are left to SimpleCallback's own handling.
                        super.onError(call, e, id);
                    }
                });

    }


    /**
     * tv_title is bound to this method, but only iv_back has a case, so a tap on the title does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
