/*
 * Shows a video's likes and audience comments and lets the user post a comment or a reply.
 * onCreate reads uid, vid and type from the launching intent, builds both lists in initViews, then
 * requests the first page of likes and of comments. Those callbacks fill pointList or commentList
 * and send message 2 (nothing to show) or 3 (show the list) to mHandlerPoint or mHandlerComment,
 * which switch between the list and its empty view. Load-more on either adapter requests the next
 * page and appends the rows directly. Sending from the editor posts the comment and then reloads
 * comments from page 1.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.feed.VideoCommentAdapter;
import com.smart.mirrorer.adapter.feed.VideoPointAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.video.VideoCommentListBean;
import com.smart.mirrorer.bean.video.VideoPointBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.ValueListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 跳转到这里需要uid和vid
 */
public class VideoCommentDialogActivity extends BaseActivity {
    /**
     * Backing list shared with commentAdapter; loadComments appends to it, or clears it first on a
     * refresh, and loadMoreComments appends, after which the adapter is notified.
     */
    private List<VideoCommentListBean.RowsBean> commentList;
    private VideoCommentAdapter commentAdapter;
    /**
     * Backing list for pointAdapter; it is only appended to, so its size is the like count shown
     * in tv_point.
     */
    private List<VideoPointBean.RowsBean> pointList;
    private VideoPointAdapter pointAdapter;

    private ImageView iv_down;   //关闭不显示该窗口
    private TextView tv_point;    //一波点赞（）
    private RecyclerView recyclerview_point;    //添加点赞集合
    private EditText et_comment_txt;    //vsay
    private TextView tv_commnet_count;   //听众评论（）
    private RecyclerView recyclerview_comment;    //添加评论集合
    private TextView tv_nopoint;//暂无数据  为点赞为false 会出现
    private LinearLayout ll_nocomment;//暂无数据  为评论为false  会出现

    private String vid;    //视频id
    private String uid;    //用户id
    private int type;  //视频类别

    private ValueListener replyListener;
    private KeyboardUtil mKeanKeyboardUtils;
    /**
     * Like-list page number, starting at 1. Load-more increments it before requesting and rolls
     * it back when the request fails.
     */
    private int page = 1;
    /**
     * Comment page number, starting at 1; loadMoreComments increments it before requesting and
     * decrements it on error, and refreshComments resets it to 1.
     */
    private int commentPage = 1;
    private View mFooterView_point;
    private TextView loadMoreText_point;
    private ProgressBar pgHolder_point;
    /**
     * Set by the adapter's reply listener; while true the send action prefixes the text with the
     * editor's current hint, and a successful post clears it.
     */
    private boolean isReplyNow = false; //是否是回复模式
    /**
     * Total comment count from the last non-empty loadComments result, -1 until one arrives; the
     * header and the event bus use it, while load-more shows commentList.size() instead.
     */
    private int totalRows = -1;  //获取评论总数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_fg);

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        ButterKnife.bind(this);

        // type defaults to 0 when the extra is absent, and then no comment-count event is posted.
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
            vid = getIntent().getStringExtra("vid");
            type = getIntent().getIntExtra("type", 0);
        }
        // initViews must run before the loads, because their callbacks use the lists, adapters and
        // views it creates.
        initViews();
        loadPoints();
        loadComments(false);
    }

    /**
     * Applies like results on the UI: what 2 hides the like list and shows the empty text; what 3
     * shows the list, refreshes the adapter and puts pointList.size() into the header.
     */
    private Handler mHandlerPoint = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                    recyclerview_point.setVisibility(View.GONE);
                    tv_nopoint.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_point.setText(getString(R.string.a_wave_of_some_praise) + "(" + String.valueOf(pointList.size()) + ")");
                    recyclerview_point.setVisibility(View.VISIBLE);
                    pointAdapter.notifyDataSetChanged();
                    tv_nopoint.setVisibility(View.GONE);
                    break;
            }

        }
    };

    /**
     * Same pattern for comments. What 3 also shows totalRows in the header, posts it on the event
     * bus with code 207 for type 1 or 210 for type 2 (other types post nothing), and installs a
     * new reply listener on the adapter.
     */
    private Handler mHandlerComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                    recyclerview_comment.setVisibility(View.GONE);
                    ll_nocomment.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_commnet_count.setText(getString(R.string.audience_to_comment) + "(" + String.valueOf(totalRows) + ")");
                    recyclerview_comment.setVisibility(View.VISIBLE);
                    commentAdapter.notifyDataSetChanged();
                    ll_nocomment.setVisibility(View.GONE);
                    //按视频类别通知评论总数
                    switch (type) {
                        case 1:
                            BusProvider.getInstance().post(new EventBusInfo<Integer>(207, totalRows));
                            break;
                        case 2:
                            BusProvider.getInstance().post(new EventBusInfo<Integer>(210, totalRows));
                            break;
                    }
                    setReplyListener();
                    break;
            }

        }
    };

    private View mFooterView_comment;
    private TextView loadMoreText_comment;
    private ProgressBar pgHolder_comment;

    private void initViews() {
        mKeanKeyboardUtils = new KeyboardUtil(this);
        iv_down = findViewById(R.id.iv_down);
        tv_point = findViewById(R.id.tv_point);
        tv_commnet_count = findViewById(R.id.tv_commnet_count);
        et_comment_txt = findViewById(R.id.et_comment_txt);
        tv_nopoint = findViewById(R.id.tv_nopoint);
        ll_nocomment = findViewById(R.id.ll_nocomment);


        //点赞集合加载
        pointList = new ArrayList<>();
        // The like list scrolls horizontally; the comment list below uses the default vertical
        // layout.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerview_point = findViewById(R.id.recyclerview_point);
        recyclerview_point.setLayoutManager(mLayoutManager);
        pointAdapter = new VideoPointAdapter(this, pointList);
        recyclerview_point.setAdapter(pointAdapter);
        mFooterView_point = View.inflate(getApplicationContext(), R.layout.view_load_more_point, null);
        loadMoreText_point = mFooterView_point.findViewById(R.id.loadmore_text);
        pgHolder_point = mFooterView_point.findViewById(R.id.progressBar);
        loadMoreText_point.setVisibility(View.GONE);
        pgHolder_point.setVisibility(View.GONE);
        // Enables load-more on the like adapter, with the footer built above as its loading view.
        pointAdapter.openLoadMore(0, true);
        pointAdapter.setLoadingView(mFooterView_point);
        pointAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request is posted to the list's queue, so loadMorePoints runs after the
                // adapter's callback has returned.
                recyclerview_point.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMorePoints();
                    }
                });
            }
        });

        //评论集合加载
        commentList = new ArrayList<>();
        recyclerview_comment = findViewById(R.id.recyclerview_comment);
        LinearLayoutManager layoutManager_comment = new LinearLayoutManager(this);
        recyclerview_comment.setLayoutManager(layoutManager_comment);
        commentAdapter = new VideoCommentAdapter(this, commentList, uid);
        recyclerview_comment.setAdapter(commentAdapter);
        // Inflated with the list's parent so its layout params resolve, but not attached; the
        // adapter places it as the loading footer.
        mFooterView_comment = getLayoutInflater().inflate(R.layout.view_load_more, (ViewGroup) recyclerview_comment.getParent(), false);
        loadMoreText_comment = mFooterView_comment.findViewById(R.id.loadmore_text);
        pgHolder_comment = mFooterView_comment.findViewById(R.id.progressBar);
        commentAdapter.openLoadMore(0, true);
        commentAdapter.setLoadingView(mFooterView_comment);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerview_comment.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreComments();
                    }
                });
            }
        });

        //评论内容编辑框
        et_comment_txt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself (focus, cursor)
                // after the keyboard is forced open.
                mKeanKeyboardUtils.forceShowKeyboard(et_comment_txt);
                return false;
            }
        });

        //自动弹出键盘
        mKeanKeyboardUtils.forceShowKeyboard(et_comment_txt);
        //键盘回车键会自动回调到这里，针对自己需要进行逻辑处理即可
        et_comment_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //actionId==4发送内容
                if (4 == actionId) {
                    // Repeated send actions are ignored while the throttle rejects them; empty or
                    // whitespace-only text only shows a toast.
                    if (ClickThrottle500ms.allowClick()) {
                        if (TextUtils.isEmpty(et_comment_txt.getText().toString().trim())) {
                            ToastUtils2.showShort(getApplicationContext(), getString(R.string.comment_not_null));
                        } else {
                            ToastUtils2.cancel();

                            String comment = "";
                            // Both parts are trimmed and joined with a colon: hint "<reply>A" and
                            // text " hi " are sent as "<reply>A:hi".
                            if (isReplyNow) {
                                comment = et_comment_txt.getHint().toString().trim() + ":" + et_comment_txt.getText().toString().trim();
                            } else {
                                comment = et_comment_txt.getText().toString().trim();
                            }
                            AppActions.postVideoComment(vid, uid, comment, new SimpleCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    handleResponse((ResultData2) response, id);
                                }

                                public void handleResponse(ResultData2 read, int id) {
                                    // On success the hint and reply mode are reset, comments
                                    // reload from page 1 so the new one appears, and the text and
                                    // keyboard are cleared. A failure status shows the server's
                                    // message; a null response changes nothing.
                                    if (read != null && read.getStatus() == 1) {  // 获取到数据
                                        et_comment_txt.setHint(getString(R.string.say_something));
                                        isReplyNow = false;
                                        refreshComments(); //刷新评论集合数据
                                        et_comment_txt.setText("");
                                        mKeanKeyboardUtils.forceHideKeyboardView(et_comment_txt);
                                    } else if (read != null) {
                                        ToastUtils2.showShort(getApplicationContext(), read.getMsg());
                                    }

                                }
                            });
                        }
                    }

                } else {
                    // Any other editor action only cancels a pending toast; true is returned
                    // either way, so every action is consumed here.
                    ToastUtils2.cancel();
                }
                return true;
            }
        });

        //是否失去编辑框焦点
        et_comment_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    // Hides the keyboard whenever the editor loses focus.
                    mKeanKeyboardUtils.forceHideKeyboardView(v);
                }
            }
        });

        //关闭不显示该窗口，自定义动画
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish so the close animation applies to this exit, with no
                // enter animation for the screen underneath.
                overridePendingTransition(0, R.anim.activity_video_comment_close);
            }
        });

    }

    //1.刷新评论数据，恢复页数
    private void refreshComments() {
        // Resetting the page makes loadComments(true) replace the list with page 1 instead of
        // appending to it.
        commentPage = 1;
        loadComments(true);
    }

    //设置回复监听，修改评论编辑框提示
    private void setReplyListener() {
        // Creates a fresh listener each time; when the adapter reports a value, the hint becomes
        // the reply string plus that value and reply mode turns on.
        replyListener = new ValueListener() {
            @Override
            public void onValue(String value) {
                et_comment_txt.setHint(getString(R.string.reply) + value);
                isReplyNow = true;
            }
        };
        commentAdapter.setReplyListener(replyListener);
    }

    //点赞集合初始化数据
    private void loadPoints() {
        // Asks for page `page` of likes, 10 per page, for this uid and vid. A status other than 1,
        // null data, zero rows or a network error all send message 2; otherwise the rows are
        // appended and message 3 is sent.
        Map<String, String> requestPointParam = new HashMap<>();
        requestPointParam.put("pg.curPage", String.valueOf(page));
        requestPointParam.put("pg.limit", "10");
        requestPointParam.put("notice.uid", uid);
        requestPointParam.put("notice.vid", vid);
        AppLogger.LogUtil2.error("requesturl","点赞==" +ApiEndpoints.findLikeListUrl + "?pg.curPage=1" + "&pg.limit=10" + "&notice.uid=" + uid + "&notice.vid=" + vid);
        OkHttpUtils.post().url(ApiEndpoints.findLikeListUrl)
                .params(requestPointParam)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2<VideoPointBean> read, int id) {
                        if (read.getStatus() != 1) {
                            mHandlerPoint.sendEmptyMessage(2);  //没有数据
                        } else if (read.data != null && read.data.getRows().size() > 0) {// 获取到数据
                            AppLogger.LogUtil2.debug("jjkkll","请求到数据");
                            pointList.addAll(read.data.getRows());
                            mHandlerPoint.sendEmptyMessage(3);
                        } else {
                            mHandlerPoint.sendEmptyMessage(2);  //没有数据
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e,   int id) {
                        mHandlerPoint.sendEmptyMessage(2);  //没有数据
                    }
                });

    }

    //评论集合初始化数据，dividerAdd为true时先清空原有数据
    private void loadComments(final boolean dividerAdd) {
        // Same request shape for comments with commentPage. With dividerAdd true the old list is
        // cleared only once non-empty rows arrive, so a failed or empty refresh leaves commentList
        // as it was, although message 2 hides the list.
        Map<String, String> requestCommentParam = new HashMap<>();
        requestCommentParam.put("pg.curPage", String.valueOf(commentPage));
        requestCommentParam.put("pg.limit", "10");
        requestCommentParam.put("comment.visitid", uid);
        requestCommentParam.put("comment.vid", vid);
        AppLogger.LogUtil2.error("requesturl", ApiEndpoints.findCommentListAltUrl + "?pg.curPage=1" + "&pg.limit=10" + "&comment.visitid=" + uid + "&comment.vid=" + vid);
        OkHttpUtils.post().url(ApiEndpoints.findCommentListAltUrl)
                .params(requestCommentParam)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2<VideoCommentListBean> read, int id) {
                        if (read.getStatus() != 1) {
                            mHandlerComment.sendEmptyMessage(2);  //没有数据
                        } else if (read.data != null && read.data.getRows().size() > 0) {// 获取到数据
                            if (dividerAdd) {  //刷新请求成功
                                commentList.clear();
                            }
                            // Taken from the server rather than counted locally, so the header can
                            // show the full total before all pages are loaded.
                            totalRows = read.data.getTotalRows();
                            commentList.addAll(read.data.getRows());
                            mHandlerComment.sendEmptyMessage(3);
                        } else {
                            mHandlerComment.sendEmptyMessage(2);  //没有数据
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandlerComment.sendEmptyMessage(2);  //没有数据
                    }
                });
    }


    //点赞加载更多数据
    private synchronized void loadMorePoints() {
        // Incremented before the request, so the first load-more after the initial load asks for
        // page 2.
        page++;
        Map<String, String> requestPointParam = new HashMap<>();
        requestPointParam.put("pg.curPage", String.valueOf(page));
        requestPointParam.put("pg.limit", "10");
        requestPointParam.put("notice.uid", uid);
        requestPointParam.put("notice.vid", vid);
        OkHttpUtils.post().url(ApiEndpoints.findLikeListUrl)
                .params(requestPointParam)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2<VideoPointBean> read, int id) {
                        // Only a successful response with rows changes anything: the rows are
                        // appended, the header shows pointList.size(), and the adapter is told
                        // that loading finished with true, keeping load-more enabled. An empty
                        // success keeps the page increment.
                        if (read.getStatus() == 1 && read.data != null && read.data.getRows().size() > 0) { // 获取到数据
                            AppLogger.LogUtil2.debug("jjkkll","请求到数据");
                            pointList.addAll(read.data.getRows());
                            tv_point.setText("一波点赞(" + String.valueOf(pointList.size()) + ")");
                            pointAdapter.notifyDataChangedAfterLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e,   int id) {
                        // Rolls the page back so the next load-more asks for the same page again.
                        page--;
                    }
                });
    }

    //评论加载更多数据
    private synchronized void loadMoreComments() {
        // Incremented before the request; a failure status or empty rows keep the increment, and
        // only onError rolls it back.
        commentPage++;
        Map<String, String> requestCommentParam = new HashMap<>();
        requestCommentParam.put("pg.curPage", String.valueOf(commentPage));
        requestCommentParam.put("pg.limit", "10");
        requestCommentParam.put("comment.visitid", uid);
        requestCommentParam.put("comment.vid", vid);
        AppLogger.LogUtil2.debug("comment", ApiEndpoints.findCommentListAltUrl + "?pg.curPage=1" + "&pg.limit=10" + "&comment.visitid=" + uid + "&comment.vid=" + vid);
        OkHttpUtils.post().url(ApiEndpoints.findCommentListAltUrl)
                .params(requestCommentParam)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2) response, id);
                    }

                    public void handleResponse(ResultData2<VideoCommentListBean> read, int id ) {
                        //没有数据
                        if (read.getStatus() != 1) {
                            loadMoreText_comment.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                            pgHolder_comment.setVisibility(View.GONE);
                        } else if (read.data != null && read.data.getRows().size() > 0) { // 获取到数据
                            loadMoreText_comment.setText(getApplicationContext().getResources().getString(R.string.loading_data_txt));
                            pgHolder_comment.setVisibility(View.VISIBLE);
                            AppLogger.LogUtil2.debug("jjkkll", "加载更多===" + read.data.getRows().size());
                            commentList.addAll(read.data.getRows());
                            // The header here counts loaded rows rather than totalRows: 10
                            // first-page rows plus 10 more shows 20.
                            tv_commnet_count.setText(getString(R.string.audience_to_comment) + "(" + String.valueOf(commentList.size()) + ")");
                            commentAdapter.notifyDataChangedAfterLoadMore(true);
                        } else {
                            loadMoreText_comment.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                            pgHolder_comment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls the page back and shows the no-data footer, so a later load-more
                        // retries the same page.
                        commentPage--;
                        loadMoreText_comment.setText(getApplicationContext().getResources().getString(R.string.nodata_txt));
                        pgHolder_comment.setVisibility(View.GONE);
                    }
                });
    }

}
