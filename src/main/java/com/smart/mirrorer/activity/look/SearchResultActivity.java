/*
 * Shows the results of a keyword search in four sections: answers, questions, collections and
 * users. onCreate takes the keyword from the "key" intent extra and gives each RecommendItemLayout
 * section its own list and a shared "more" listener. It then calls loadSearchResults, which posts
 * the URL-encoded keyword to the server. The callback clears and refills the four lists and posts
 * message 3 to the handler, or -1 on a network error. The handler then decides, section by
 * section, whether to show or hide it, and switches between the empty view and the scroll view. A
 * search action from the keyboard replaces the keyword and repeats the load.
 */
package com.smart.mirrorer.activity.look;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendQuestionDetailsActivity;
import com.smart.mirrorer.activity.home.RecommendTodayTopicActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.SearchResultBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.listener.IndexListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.EditTextClearHelper;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.smart.mirrorer.view.widget.RecommendItemLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.top_split)
    View top_split;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    @BindView(R.id.search_key)
    EditText searchKey;
    @BindView(R.id.search_result_answers)
    RecommendItemLayout searchResultAnswers;
    @BindView(R.id.search_result_questions)
    RecommendItemLayout searchResultQuestions;
    @BindView(R.id.search_result_collections)
    RecommendItemLayout searchResultCollections;
    @BindView(R.id.search_result_users)
    RecommendItemLayout searchResultUsers;
    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.dateview)
    NestedScrollView dateview;
    /**
     * The current search term; it is replaced by the intent extra in onCreate and by each keyboard
     * search. Both the request and the "more" screens read it.
     */
    private String keyword = "";
    @BindView(R.id.search_clear)
    ImageView search_clear;
    /**
     * A single listener serves all four sections; setupResultSections gives each section its own
     * index (14 to 17), and onIndex tells the sections apart by that index.
     */
    private IndexListener indexListener;
    /**
     * These four lists are handed to the sections once, in setupResultSections. A load clears and
     * refills these same objects and never assigns new ones.
     */
    private List<QuestionsRecommendModel> answers = new ArrayList<>();
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    private List<TodayRecommendModel> collections = new ArrayList<>();
    private List<SearchResultBean.UsersBean> users = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -1 comes only from onError in loadSearchResults; 3 is sent after every response,
            // including those with a non-success status.
            switch (msg.what) {
                case -1:
                    // State 3 is used only on the error path, and state 1 only on the loaded path.
                    // Pressing refresh on the empty view calls loadSearchResults again.
                    emptyview.showState(3);
                    emptyview.setVisibility(View.VISIBLE);
                    dateview.setVisibility(View.GONE);
                    break;
                case 3:
                    // Each section follows the same rule: with rows it is shown and its recycler
                    // is refreshed; with none it is hidden and given an empty hint.
                    if (CollectionUtil.isNotEmpty(answers)) {
                        searchResultAnswers.showSection();
                        searchResultAnswers.refreshLikeQuestions();
                    } else {
                        searchResultAnswers.setVisibility(View.GONE);
                        searchResultAnswers.setEmptyHint(getString(R.string.no_related_answer), 8);
                    }
                    if (CollectionUtil.isNotEmpty(questions)) {
                        searchResultQuestions.showSection();
                        searchResultQuestions.refreshLikeQuestions();
                    } else {
                        searchResultQuestions.setVisibility(View.GONE);
                        searchResultQuestions.setEmptyHint(getString(R.string.no_related_question), 8);
                    }
                    if (CollectionUtil.isNotEmpty(collections)) {
                        searchResultCollections.showSection();
                        searchResultCollections.refreshTodayTopics();
                    } else {
                        searchResultCollections.setVisibility(View.GONE);
                        searchResultCollections.setEmptyHint(getString(R.string.no_related_collection), 8);
                    }
                    if (CollectionUtil.isNotEmpty(users)) {
                        searchResultUsers.showSection();
                        searchResultUsers.refreshSearchUsers();
                    } else {
                        searchResultUsers.setVisibility(View.GONE);
                        searchResultUsers.setEmptyHint(getString(R.string.no_related_users), 8);
                    }
                    // State 1 is set even when the empty view is about to be hidden, so it is
                    // already in place if a later load comes back empty.
                    emptyview.showState(1);
                    // Using & on booleans evaluates all four checks, with the same result as &&,
                    // since isEmpty has no side effects. The empty view replaces the scroll view
                    // only when every section came back empty.
                    if (answers.isEmpty() & questions.isEmpty() & collections.isEmpty() & users.isEmpty()) {
                        emptyview.setVisibility(View.VISIBLE);
                        dateview.setVisibility(View.GONE);
                    } else {
                        emptyview.setVisibility(View.GONE);
                        dateview.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        // Hides the title text and two decorative views of the shared title bar; only the back
        // button and the search box remain in use.
        mTvTitle.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        top_split.setVisibility(View.GONE);
        // SearchTypeActivity fills this extra from its search box or from a tapped history or hot
        // row.
        keyword = getIntent().getStringExtra("key");
        searchKey.setText(String.valueOf(keyword));
        // Places the cursor after the keyword so that further typing appends to it.
        searchKey.setSelection(searchKey.getText().length());
        mIvBack.setOnClickListener(this);
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSearchResults();
            }
        });
        searchKey.setOnClickListener(this);
        EditTextClearHelper.bind(searchKey, search_clear);
        // The clear icon starts hidden. onClick shows it again when the box is tapped and holds
        // text.
        search_clear.setVisibility(View.INVISIBLE);
        searchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed whether or not a search starts, so an empty box
                // shows only a toast and the keyboard's default handling does not run.
                boolean inputed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so "  cat " searches for "cat" and a box of only spaces
                    // counts as empty. In that case keyword keeps its previous value.
                    if (TextUtils.isEmpty(searchKey.getText().toString().trim())) {
                        ToastUtils.showShort(getString(R.string.you_want_search));
                    } else {
                        keyword = searchKey.getText().toString().trim();
                        // The cursor is hidden after a search; tapping the box, handled in
                        // onClick, turns it back on.
                        searchKey.setCursorVisible(false);
                        KeyboardUtil.hideSoftInput(SearchResultActivity.this, searchKey);
                        loadSearchResults();
                    }
                    inputed = true;
                }
                return inputed;
            }
        });
        // The sections receive their lists and listeners before the first request goes out, so the
        // handler always finds them set up when a response arrives.
        setupResultSections();
        loadSearchResults();
    }

    private void setupResultSections() {
        indexListener = new IndexListener() {
            @Override
            public void onIndex(int index) {
                // Indexes 14 (answers) and 15 (questions) open the same detail screen, which
                // receives the index as "type" to tell them apart. 16 opens collections and 17
                // opens users. Any other index does nothing. keyword is read at click time, so the
                // latest search term is passed.
                switch (index) {
                    case 14:
                    case 15:
                        Intent intent_answers = new Intent(SearchResultActivity.this, RecommendQuestionDetailsActivity.class);
                        intent_answers.putExtra("type", index);
                        intent_answers.putExtra("key", keyword);
                        startActivity(intent_answers);
                        break;
                    case 16:
                        Intent intent_collection = new Intent(SearchResultActivity.this, RecommendTodayTopicActivity.class);
                        intent_collection.putExtra("key", keyword);
                        startActivity(intent_collection);
                        break;
                    case 17:
                        Intent intent_users = new Intent(SearchResultActivity.this, SearchUserActivity.class);
                        intent_users.putExtra("key", keyword);
                        startActivity(intent_users);
                        break;
                }
            }
        };
        searchResultAnswers.setTitleType(getString(R.string.the_answer_txt));
        searchResultAnswers.setLikeQuestionsRecyclerViewData(answers);
        searchResultAnswers.setOnMoreClickListener(14, indexListener);

        searchResultQuestions.setTitleType(getString(R.string.the_question_txt));
        searchResultQuestions.setLikeQuestionsRecyclerViewData(questions);
        searchResultQuestions.setOnMoreClickListener(15, indexListener);

        searchResultCollections.setTitleType(getString(R.string.collection_txt));
        searchResultCollections.setTodayTopicRecyclerViewData(collections);
        searchResultCollections.setOnMoreClickListener(16, indexListener);

        searchResultUsers.setTitleType(getString(R.string.user_txt));
        searchResultUsers.setSearchUserRecyclerViewData(users);
        searchResultUsers.setOnMoreClickListener(17, indexListener);
    }

    /**
     * 加载查询结果信息。
     */
    private void loadSearchResults() {

        // If encoding throws, a toast shows and the request still goes out with this empty
        // default. URLEncoder turns "a b" into "a+b" and non-ASCII characters into %XX bytes of
        // their UTF-8 form.
        String encodeKey = "";
        try {
            encodeKey = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ToastUtils.showShort(getString(R.string.data_error));
        }

        Map<String, String> mapinfo = new HashMap<>();
        mapinfo.put("videohot.content", encodeKey);
        // The current user's uid is sent with the term, taken from MyApp's user manager.
        mapinfo.put("videohot.uid", MyApp.getUserManager().userInfo.getUid());
        // The request asks for a page limit of 6.
        mapinfo.put("pg.limit", "6");
        OkHttpUtils.post().url(ApiEndpoints.findHotSearchListUrl).params(mapinfo).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The raw response is cast to ResultData2 of SearchResultBean. The cast is
                        // unchecked, so a body of another type fails only when its contents are
                        // used.
                        handleResults((ResultData2<SearchResultBean>) response, id);
                    }

                    public void handleResults(ResultData2<SearchResultBean> results, int id) {
                        // Clearing first means that a non-success status, null data or null
                        // results all leave every list empty. The handler then shows the empty
                        // view rather than stale rows.
                        answers.clear();
                        questions.clear();
                        collections.clear();
                        users.clear();
                        // A status of 1 counts as success. Each of the four groups is copied only
                        // when it holds items.
                        if (results != null && results.getStatus() == 1 && results.getData() != null) {
                            if (CollectionUtil.isNotEmpty(results.getData().getAnswers())) {
                                answers.addAll(results.getData().getAnswers());
                            }
                            if (CollectionUtil.isNotEmpty(results.getData().getQuestions())) {
                                questions.addAll(results.getData().getQuestions());
                            }
                            if (CollectionUtil.isNotEmpty(results.getData().getCollections())) {
                                collections.addAll(results.getData().getCollections());
                            }
                            if (CollectionUtil.isNotEmpty(results.getData().getUsers())) {
                                users.addAll(results.getData().getUsers());
                            }
                        }
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // Only transport errors reach here. The lists keep their previous
                        // contents, and the handler replaces the scroll view with the empty view
                        // in state 3.
                        handler.sendEmptyMessage(-1);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.search_key:
                if (TextUtils.isEmpty(searchKey.getText().toString())) {
                    search_clear.setVisibility(View.INVISIBLE);
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
                searchKey.setCursorVisible(true);
                break;
        }
    }
}
