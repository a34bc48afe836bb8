/*
 * Runs the screen where the user puts a question to one answerer, whose account arrives in the
 * launching intent. Question text comes from three places: voice recognition while the record
 * button is held, a bottom text dialog, or an event. The editor caps that text at 20 characters,
 * and each new text starts a paged search for similar questions. Before recording, the server is
 * asked about unpaid orders, and the cached payStatus decides whether recording starts or an
 * unpaid-order screen opens. Help fields are loaded, matched against the answerer's fields and
 * offered as categories. Submitting opens a chat room, or, without an answerer, goes through a
 * location fix.
 */
package com.smart.mirrorer.activity.other;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.ask.HomeAskHistortyActivity;
import com.smart.mirrorer.adapter.filter.SearchHotAdapter;
import com.smart.mirrorer.adapter.filter.HelpCategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AskBean;
import com.smart.mirrorer.bean.ask.SearchHotBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.my.FindListBean;
import com.smart.mirrorer.bean.other.HelpInfo;
import com.smart.mirrorer.bean.other.NoPayOrder;
import com.smart.mirrorer.listener.BaiduLocationListener;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.greendao.entry.homeitem.NoPay;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.JsonTextExtractor;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.popupwindow.AskEditPopup;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results for request code 3 (record audio) are
 * routed back here. The PopupWindow dismiss callback is left empty.
 */
public class AskActivity extends BaseActivity implements PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks {
    /**
     * A press counts as a hold only after this delay. DOWN schedules handler message 1 this many
     * milliseconds later, and what the finger did in that window decides the outcome. Lifting or
     * moving before then means recording never starts.
     */
    private static final int RECORD_DELAY_MS = 500;

    @BindView(R.id.iv_record)
    ImageView ivRecord;               // 中间按钮  |语音
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;             // 底部布局

    @BindView(R.id.ll_question_like)
    LinearLayout llQuestionLike;           // 带有相似问题的线性布局
    @BindView(R.id.et_record_hint)
    EditText etRecordHint;            // 点击录音时,代替按钮的文字布局
    @BindView(R.id.et_recordresult)
    EditText etRecordResult;               //录音结果展示

    // 录音动画
    private ObjectAnimator objectAnimator;

    // 科大讯飞语音识别对象
    private SpeechRecognizer mIat;
    /**
     * Help entries searched by showHelpFor. The list is replaced wholesale by the cached JSON in
     * loadHelpFromCache or by the server reply in fetchHelpFromServer.
     */
    private List<HelpInfo> helpInfos = new ArrayList<>();
    /**
     * Raw screen coordinates of the last DOWN. handalMove measures drift against them, so they
     * must be set before any MOVE arrives.
     */
    private int lastClickX;
    private int lastClickY;

    // 设置语音引擎类型
    private String mEngineType = "cloud";

    // 保存语音转文字的结果
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Length of the accumulated recognition buffer, updated on every chunk in appendRecognized and
     * compared with the 20-character cap.
     */
    private int result_length;   // 语音转化结果的长度
    /**
     * False while a hold has passed the delay and is on its way to recording. setRecording(false)
     * sets it back to true on release, and a tap within the delay sets it to true in handler case
     * 1.
     */
    private boolean readyToAsk = true;
    /**
     * Static handle to the live screen. initViews sets it and onDestroy clears it. Both submit
     * result handlers call finish on it, so they also close whichever instance set it last.
     */
    public static AskActivity currentInstance;
    /**
     * Answerer taken from the intent extra. initViews dereferences it immediately, and
     * submitQuestion copies the question text and the returned id into it before passing it on.
     */
    private MsgInfo msgInfo;   // 向此人提问
    /**
     * Current user's uid read from UserPrefs. It is sent as the asker id in every request, and
     * initViews compares it with the answerer's account.
     */
    public String userId;
    /**
     * Reused holder for the first unpaid order found by checkUnpaidOrder. It is created lazily and
     * passed as a parcelable extra to UnPayActivity.
     */
    public NoPay noPay;
    @BindView(R.id.tv_commit_ask)
    TextView tvCommitAsk; // 提交提问的按钮
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_tv_help_content)
    TextView mTvHelpContent;
    @BindView(R.id.m_question_recyclerview)
    RecyclerView mQuestionRecyclerview;//相似的问题列表
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_iv_textask)
    ImageView mIvTextask;
    @BindView(R.id.m_iv_operation)
    ImageView mIvOperation;
    @BindView(R.id.m_iv_category)
    ImageView mIvCategory;
    @BindView(R.id.ask_ll_bottom)
    LinearLayout mAskLlBottom;
    @BindView(R.id.m_ll_ask_like)
    LinearLayout mLlAskLike;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;

    @BindView(R.id.m_category_recycler_view)
    RecyclerView categoryRecyclerView;
    private HelpCategoryAdapter categoryAdapter;
    private BaiduLocationListener myListener;
    private LocationClient mLocClient;
    /**
     * Static cache of every help field from the server. It outlives the activity and is
     * overwritten each time loadHelpCategories succeeds, and matchHelpCategories intersects it
     * with the answerer's fields.
     */
    private static List<HelpInfo> hcacheInfos = new ArrayList<>();
    private Dialog dialog;
    /**
     * Per-press gesture flags. moved is set once the finger drifts more than 50 px on either axis,
     * and released is set by UP or CANCEL. Handler case 1 reads both to tell a tap, a drag and a
     * hold apart.
     */
    private boolean moved;
    private boolean released;
    private KeyboardUtil keyboardUtil;
    /**
     * Set on a recognition error. It allows exactly one automatic restart per press and suppresses
     * the post-release branch in setRecording. hanldeDown clears it for the next press.
     */
    private boolean recognizeError;
    // 订单支付状态: 1 存在未支付订单, 2 无未支付订单
    private int payStatus;
    /**
     * Current user's stored preferences. Reading account from here tells whether a phone is bound
     * before submit, and catName supplies the question type for the location path.
     */
    private UserPrefs userPrefs;
    /**
     * 用户点击录音按钮时,Down事件
     */
    private void hanldeDown(MotionEvent event) {
        // Every per-press flag is reset before the delayed message is queued, so a flag left over
        // from the previous gesture cannot steer handler case 1 for this one.
        released = false;
        recognizeError = false;
        moved = false;
        isMove = false;
        // Message 1 fires after the hold delay. handleCancle removes it, which is the only place a
        // pending hold is withdrawn. An UP leaves it queued, so a quick tap still reaches case 1
        // with released already true.
        handler.sendEmptyMessageDelayed(1, RECORD_DELAY_MS);
        lastClickX = (int) event.getRawX();
        lastClickY = (int) event.getRawY();
    }

    private boolean isMove;

    /**
     * 用户点击录音按钮时,Move事件
     */
    private void handalMove(MotionEvent event) {
        // Drift is measured from the DOWN point in raw screen coordinates. For example, DOWN at
        // x=300 and MOVE at x=360 gives dx=60, which sets both moved and isMove. A pure vertical
        // drift of 55 px sets only moved.
        int dx = (int) (event.getRawX() - lastClickX);
        int dy = (int) (event.getRawY() - lastClickY);
        if (Math.abs(dx) > 50 || Math.abs(dy) > 50) {
            if (Math.abs(dx) > 50) {
                isMove = true;
            }
            moved = true;
        }
    }

    /**
     * 用户点击录音按钮时,Cancle事件
     */
    private void handleCancle() {
        // Cancel marks the press released and drops the queued hold so it can't start recording
        // late. It then stops recognition and empties the buffer, so the next press begins with no
        // partial text.
        released = true;
        handler.removeMessages(1);
        // 停止录音
        stopSpeechRecognition();
        stringBuffer = new StringBuffer("");
    }

    /**
     * 用户点击录音按钮时,Up事件
     */
    private void handalUp() {
        // UP only ends recording. It does not remove message 1, which lets case 1 recognise a
        // short tap.
        onRecordReleased();
    }

    // 延迟录音
    private Handler handler = new Handler() {
        // Message 0 marks the first-login flag in preferences and shows help for the current
        // category. Message 1 is the hold timer queued by hanldeDown.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    KLog.e("handleMessage=" + SharedPrefsHelper.getValue("sp_is_not_first_login_app", false));
                    // The flag is written as true before the help is shown, so later reads in
                    // initViews see the app as already opened.
                    SharedPrefsHelper.putValue("sp_is_not_first_login_app", true);
                    showHelpFor(category);
                    break;

                case 1:
                    // If the finger has moved, the hold is dropped silently. If it was lifted
                    // within the delay it is a tap: readyToAsk is restored, and statuses 0 and 1
                    // re-query the server without recording. If it is still held, the hold is
                    // marked pending and handed to handlePendingAsk.
                    if (!moved) {
                        if (released) {
                            readyToAsk = true;
                            switch (payStatus) {

                                case 0:
                                    checkUnpaidOrder();
                                    super.handleMessage(msg);
                                    return;

                                case 1:
                                    checkUnpaidOrder();
                                    super.handleMessage(msg);
                                    return;

                                default:
                                    super.handleMessage(msg);
                                    return;
                            }
                        } else {
                            readyToAsk = false;
                            // pendingAsk lets handleNoUnpaidOrder start recording after the server
                            // reply arrives, as long as the finger is still down by then.
                            pendingAsk = true;
                            handlePendingAsk();
                            break;
                        }
                    }
                    return;
            }

            super.handleMessage(msg);
        }
    };
    /**
     * True from the moment a hold passes the delay until handleNoUnpaidOrder runs. It is what
     * turns a server reply of no unpaid orders into a recording start.
     */
    private boolean pendingAsk;

    /**
     * 答主擅长领域对应的分类
     */
    private final List<HelpInfo> list = new ArrayList<>();
    /**
     * One-based page number for the similar-question search. Every new search text resets it to 1,
     * and each load-more adds one before fetching.
     */
    private int pagination = 1;
    private SearchHotAdapter searchAdapter;

    /**
     * payStatus is 0 when nothing is stored, 1 when an unpaid order exists and 2 when none exists.
     * For 0 and 1 the server is asked first, and recording can only start later from
     * handleNoUnpaidOrder. For 2 it starts at once if the finger is still down. Any other value
     * does nothing.
     */
    private void handlePendingAsk() {
        switch (payStatus) {

            case 0:
                checkUnpaidOrder();
                break;

            case 1:
                checkUnpaidOrder();
                break;

            case 2:
                if (!released) {
                    setRecording(true);
                }
                break;
        }
    }

    /**
     * 用户点击录音按钮时,Up事件
     */
    private void onRecordReleased() {
        // Marks the press released before stopping, so a delayed server reply in
        // handleNoUnpaidOrder no longer starts recording.
        released = true;
        setRecording(false);
    }

    /**
     * Backing list handed to SearchHotAdapter. fetchSimilarPage clears it when page 1 arrives, so
     * a new search does not mix with old results.
     */
    private List<SearchHotBean.DataEntity.RowsEntity> rows = new ArrayList<>();

    /**
     * 检测是否存在未处理订单,如果存在,弹出未处理订单界面
     */
    private void checkUnpaidOrder() {
        // Posts the user id as qid. Only status 1 with a non-null row list acts. A row list with a
        // positive-money row opens the unpaid screen. An empty list, or one with no positive-money
        // row, counts as no unpaid order. Other statuses or null data change nothing, so a pending
        // hold never records.
        OkHttpUtils.post().url(ApiEndpoints.isZhifuUrl).addParams("qid", userId)
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2<NoPayOrder> resultData, int id) {
                if (resultData == null) {
                    return;
                }
                KLog.e("拉取未支付订单 status ＝ " + resultData.getStatus());
                if (resultData.getStatus() == 1 &&
                        resultData.getData() != null && resultData.getData().getRows() != null) {
                    if (resultData.getData().getRows().size() > 0) {
                        // Records whether any row carried money, so the code after the loop knows
                        // to fall back to handleNoUnpaidOrder.
                        boolean pay=false;
                        for (NoPayOrder.RowsEntity rowsEntity : resultData.getData().getRows()) {
                            // Zero-money rows are skipped. For example, rows with money 0 then 15
                            // skip the first row and open the unpaid screen for the second.
                            if (rowsEntity.getMoney() > 0) {
                                pay=true;
                                NoPay.DataBean dataBean = new NoPay.DataBean();
                                dataBean.setCharge(rowsEntity.getCharge());
                                dataBean.setAnsCount(rowsEntity.getAnsCount());
                                dataBean.setMoney(rowsEntity.getMoney());
                                dataBean.setCalltime(rowsEntity.getCalltime());
                                dataBean.setNickName(rowsEntity.getAnickName());
                                dataBean.setOrderNo(rowsEntity.getOrderNo());
                                dataBean.setStar(rowsEntity.getStarCount());
                                dataBean.setVid(rowsEntity.getVideoId());
                                if (noPay == null) {
                                    noPay = new NoPay();
                                }
                                noPay.setData(dataBean);
                                if (noPay != null) {
                                    // The status is persisted so the next launch reads 1 in
                                    // initViews and checks the server again before recording.
                                    payStatus = 1;
                                    SharedPrefsHelper.putValue("order_pay_status", 1);
                                    Intent intent = new Intent(AskActivity.this, UnPayActivity.class);
                                    intent.putExtra("no_pay_order", noPay);
                                    AppUtils.startActivityWithFade(AskActivity.this, intent);
                                    // Returning here ends the loop, so only the first
                                    // positive-money order is shown and handleNoUnpaidOrder is not
                                    // reached.
                                    return;
                                }
                            }
                        }
                        if (!pay){
                            handleNoUnpaidOrder();
                        }
                        return;
                    } else if (resultData.getData().getRows().size() == 0) {
                        handleNoUnpaidOrder();
                    }
                }
            }
        });
    }


    /**
     * Starts recording only when the finger is still down and a hold had asked for it. It then
     * stores status 2 and clears pendingAsk, so later holds record without contacting the server.
     */
    private void handleNoUnpaidOrder() {
        if (!released && pendingAsk) {
            setRecording(true);
        } else if (released && readyToAsk) {
            // 准备好
        }
        payStatus = 2;
        SharedPrefsHelper.putValue("order_pay_status", 2);
        pendingAsk = false;
        return;
    }

    /**
     * true goes through the record-audio permission check before startRecording. false restores
     * the icon, stops the pulse and ends listening. It uses stopListening rather than cancel, so
     * the recognizer can still deliver its last chunk to onResult.
     */
    private void setRecording(boolean recording) {
        if (recording) {
            getRecordPermission();
        } else {
            ivRecord.setImageResource(R.drawable.ask_record);
            stopRecordAnimation();
            if (null != mIat) {
                KLog.e("弹起手指 停止监听");
                // stopListening is only called on a session that is actually listening. A press
                // released before recording began leaves mIat idle or null.
                if (mIat.isListening()) {
                    mIat.stopListening();
                }
            }
            if (!recognizeError) {
                if (2 == payStatus && !readyToAsk) {
                    KLog.e("显示加载dialog");
                }
            }
            readyToAsk = true;
        }
    }

    /**
     * 停止录音动画
     */
    private void stopRecordAnimation() {
        // The animator is null until the first recording, so before that the hint's visibility is
        // left to whatever startRecording set.
        if (null != objectAnimator) {
            objectAnimator.cancel();
            etRecordHint.setVisibility(View.GONE);
        }
    }

    /**
     * 开始录音动画
     */
    private void startRecordAnimation() {
        // Built once and reused for every press. It fades the hint's alpha 1 to 0.6 to 1 over one
        // second and repeats until cancelled in stopRecordAnimation.
        if (null == objectAnimator) {
            objectAnimator = ObjectAnimator.ofFloat(etRecordHint, "alpha", 1.0f, 0.6f, 1.0f);

            objectAnimator.setDuration(1000);
            objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        objectAnimator.start();
    }

    // 初始化监听。
    private InitListener mInitListener = new InitListener() {
        // Receives the SDK init code for each new recognizer. Any non-success code is shown to the
        // user in a toast.
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils2.showShort("初始化失败，错误码：" + code);
            } else {
                KLog.e("讯飞初始化成功");
            }
        }
    };

    /**
     * 修改语音识别器的配置
     */
    public void configureSpeech() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置听写领域
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置方言
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        // 设置语音前端点:静音超时时间
        mIat.setParameter(SpeechConstant.VAD_BOS, "5000");
        // 设置语音后端点:后端点静音检测时间
        mIat.setParameter(SpeechConstant.VAD_EOS, "5000");
        // 设置标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
    }

    /**
     * Selected field name. It comes from the intent, otherwise from the first matched field, and
     * later from category clicks via event 80. submitQuestion sends it as the question type unless
     * it is empty or the literal 全部.
     */
    private String category;

    // 跳转到系统设置
    private void openWirelessSettings() {
        // Above API 10 this opens the general settings screen. On older systems it targets the
        // wireless settings component by class name.
        Intent intent = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
        }
        AppUtils.startActivityWithFade(this, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any init method so the bound fields exist when touched.
        // initLocation runs even if initViews finished early, which keeps the client onDestroy
        // relies on in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_new);
        ButterKnife.bind(this);
        KLog.e("zhangsan", "AskActivity");
        initCategoryList();
        initViews();
        initLocation();

    }

    /**
     * The category list scrolls horizontally. matchHelpCategories attaches the adapter later, once
     * both server lists have arrived.
     */
    private void initCategoryList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(manager);
    }

    /**
     * Prepares the result editor and reads the answerer and category from the intent. It then
     * refuses self-questions, starts the category loading chain, reads the cached pay status and
     * starts an unpaid-order check before binding the record touch handler.
     */
    protected void initViews() {

        currentInstance = this;
        keyboardUtil = new KeyboardUtil(this);
        mQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(AskActivity.this));
        etRecordResult.setImeActionLabel("完成", EditorInfo.IME_ACTION_DONE);
        etRecordResult.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etRecordResult.setCursorVisible(true);
        //editText key监听
        etRecordResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The Done action hides the keyboard and restarts the similar search at page 1
                    // with the edited text.
                    keyboardUtil.forceHideKeyboardView(v);
                    pagination = 1;
                    searchSimilar(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        etRecordResult.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps at most 20 characters. Setting the cut text fires this watcher again, and
                // that second pass updates the counter. For example, pasting 25 characters leaves
                // 20 and shows (20/20 ...). Emptying the field leaves the counter as it was.
                if (editable.toString().length() > 20) {
                    etRecordResult.setText(editable.toString().substring(0, 20));
                } else if (editable.toString().length() > 0) {
                    tvQuestionCount.setVisibility(View.VISIBLE);
                    tvQuestionCount.setText("(" + editable.toString().length() + "/20" + "  点击编辑文本)");
                }


            }
        });
        // Multi-line input with wrapping lets long questions wrap while the Done action set above
        // stays in place.
        etRecordResult.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etRecordResult.setSingleLine(false);
        etRecordResult.setHorizontallyScrolling(false);

        Intent intent = getIntent();
        msgInfo = intent.getParcelableExtra("to_ask_some_body_info");
        this.category = intent.getStringExtra("to_ask_some_body_info_category");

        userPrefs = MyApp.getUserManagerFrom(this);
        userId = userPrefs.uid.get();
        // userId is called directly, so the stored uid must be non-null. When it matches the
        // answerer's account the screen closes before any request, and the return skips the
        // remaining setup.
        if (userId.equals(msgInfo.getAccount())) {
            ToastUtils2.showShort("不能向自己提问");
            finish();
            return;
        }
        rlTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitle.setText("向TA提问");
        mIvBack.setVisibility(View.VISIBLE);

        loadHelpCategories();

        // The cached pay status defaults to 0 when never stored, which handlePendingAsk treats as
        // unknown.
        payStatus = (int) SharedPrefsHelper.getValue("order_pay_status", 0);
        isNotFirstLogin = (boolean) SharedPrefsHelper.getValue("sp_is_not_first_login_app", false);
        // Checking on open means payStatus is often already 1 or 2 by the first hold, so a hold
        // can record without waiting for a reply.
        checkUnpaidOrder();
        bindTouchListener();

    }
    /**
     * Clears focus first so the editor doesn't ask for the keyboard again right after it is
     * hidden.
     */
    public void hideKeyboard(){
        etRecordResult.clearFocus();
        keyboardUtil.hideKeyboard(etRecordResult);
    }

    /**
     * First link of the category chain. It fills the static cache with every help field, and only
     * on status 1 goes on to the answerer's own fields. On a request error it shows a toast and
     * the chain stops there.
     */
    private void loadHelpCategories() {
        OkHttpUtils.post().url(ApiEndpoints.getFieldAllUrl).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2<List<HelpInfo>> resultData, int id) {
                if (resultData != null && resultData.getData() != null) {
                    if (resultData.getStatus() == 1) {
                        hcacheInfos = resultData.getData();
                        loadFindList();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.showShort("获取领域信息失败");
            }
        });
    }

    /**
     * Fetches the fields the answerer covers by account and hands the reply to
     * matchHelpCategories.
     */
    private void loadFindList() {
        OkHttpUtils.post().url(ApiEndpoints.findAnswerListUrl).addParams("uid", msgInfo.getAccount()).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((FindListBean) response, id);
            }

            public void handleResponse(FindListBean findListBean, int id) {
                KLog.e("Find_list = " + findListBean);
                matchHelpCategories(findListBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                KLog.e("获取服务领域失败");
            }
        });
    }

    /**
     * Keeps each cached field whose name equals some answerer field, in cache order. For example,
     * cache [A,B,C] with answerer [C,A] gives [A,C]. The adapter and click handler are built only
     * on the first match. The intent category is preselected by index, otherwise the first field
     * becomes the category without being highlighted.
     */
    private void matchHelpCategories(FindListBean findListBean) {
        List<FindListBean.DataBean> data = findListBean.getData();
        List<HelpInfo> helpInfos = hcacheInfos;
        if (findListBean.getStatus() == 1 && data != null) {
            for (HelpInfo helpInfo : helpInfos) {
                for (int i = 0; i < data.size(); i++) {
                    KLog.e("test", helpInfo.getField() + "," + data.get(i).getField() + "," + data.get(i).getFieldlist());
                    if (data.get(i).getField().equals(helpInfo.getField())) {
                        list.add(helpInfo);
                        break;
                    }
                }
            }
            if (list.size() > 0) {
                if (null == categoryAdapter) {
                    categoryAdapter = new HelpCategoryAdapter(AskActivity.this, list);
                    categoryRecyclerView.setAdapter(categoryAdapter);
                    categoryAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            categoryAdapter.selectIndex(position);
                            // A click posts event type 80 with the field name, and
                            // onEventMainThread case 80 updates the category and the help text.
                            // Selection therefore takes effect through the event bus.
                            EventBus.getDefault().post(new EventBusInfo<>(80, list.get(position).getField()));
                        }
                    });
                    if (!TextUtils.isEmpty(category)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (category.equals(list.get(i).getField())) {
                                categoryAdapter.selectIndex(i);
                                break;
                            }
                        }
                    } else {
                        category = list.get(0).getField();
                    }
                }
                loadHelpFromCache();

            }
        } else {
            KLog.e("获取服务领域失败");
        }
    }

    /**
     * Reads help JSON stored under help_content. An empty value or a parse exception falls back to
     * the server. JSON that parses but holds null data leaves the help text unchanged and sends no
     * request.
     */
    private void loadHelpFromCache() {

        // 获取帮助信息
        String helpContent = (String) SharedPrefsHelper.getValue("help_content", "");
        if (!TextUtils.isEmpty(helpContent)) {
            try {
                ResultData2<List<HelpInfo>> infoList = new Gson().fromJson(helpContent, new TypeToken<ResultData2<List<HelpInfo>>>() {
                }.getType());
                if (infoList != null && infoList.getData() != null) {
                    helpInfos = infoList.getData();
                    // 显示当前分类的帮助
                    showHelpFor(category);
                }
            } catch (Exception e) {
                fetchHelpFromServer();
                e.printStackTrace();
            }
        } else {
            fetchHelpFromServer();
        }
    }

    /**
     * Same endpoint as loadHelpCategories, but the reply fills helpInfos rather than the static
     * cache, then shows help for the current category.
     */
    private void fetchHelpFromServer() {
        OkHttpUtils.post().url(ApiEndpoints.getFieldAllUrl).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2<List<HelpInfo>> resultData, int id) {
                if (resultData != null && resultData.getData() != null) {
                    if (resultData.getStatus() == 1) {
                        helpInfos = resultData.getData();
                        showHelpFor(category);
                    }
                }
            }
        });
    }

    /**
     * Back, category mode, submit, history and text-ask are the only ids routed here. The record
     * button is driven by its touch listener instead.
     */
    @OnClick({R.id.m_iv_back, R.id.m_iv_category, R.id.tv_commit_ask, R.id.m_iv_operation, R.id.m_iv_textask})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.m_iv_back:   // 返回
                finish();
                break;

            case R.id.m_iv_category:   // 话题分类
                setCategoryMode(true);
                break;

            case R.id.tv_commit_ask:
                // 检查是否已验证手机号
                if (TextUtils.isEmpty(userPrefs.account.get())) {
                    // An empty account means no phone is bound. The dialog is shown and nothing is
                    // submitted.
                    AppActionUtils.showBindPhoneDialog(this, false);
                } else {
                    // The trimmed text goes into questionText, which submitQuestion validates and
                    // both submit paths send.
                    questionText = etRecordResult.getText().toString().trim();
                    submitQuestion();
                }
                break;
            case R.id.m_iv_operation://历史问题记录
                Intent intent = new Intent(AskActivity.this, HomeAskHistortyActivity.class);
                // Passes this class's name as type so the history screen can tell which screen
                // opened it.
                intent.putExtra("type", AskActivity.this.getClass().getName());
                AppUtils.startActivityWithFade(AskActivity.this, intent);
                break;
            case R.id.m_iv_textask:
                showAskDialog();
                break;
        }
    }

    /**
     * Read from preferences in initViews and kept for the first-login check.
     */
    private boolean isNotFirstLogin;

    /**
     * 底部的文字提问对话框
     */
    private void showAskDialog() {
        // The dialog is built once and reused. Its listeners capture this one EditText, so they
        // stay valid across openings.
        if (null == dialog) {
            dialog = new Dialog(this, R.style.dialog_transparent_style);
            View contentView = (LayoutInflater.from(this)).inflate(R.layout.fragment_edit_with_button_pop, null);
            dialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // Width is set on both the content layout params and the window attributes, so the
            // dialog spans the full screen width at the bottom.
            layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);// 设置对话框出现的位置
            dialog.getWindow().setWindowAnimations(R.style.AnimBottom);// 设置对话框出现和消失的动画
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // 设置透明背景
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            //宽度直接给了屏幕宽度
            wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
            // 不使背景变暗
            wl.dimAmount = 0f;
            wl.gravity = Gravity.BOTTOM;
            if (wl.gravity == Gravity.BOTTOM) {
                wl.y = 0;
            }
            window.setAttributes(wl);
            dialog.setCanceledOnTouchOutside(true);


            // Send checks for empty text. A valid question is copied into the result editor, the
            // screen switches to ask mode, and page 1 of the similar search runs. The dialog field
            // is then cleared for the next opening.
            final EditText editText = (EditText) dialog.findViewById(R.id.m_et_ask_content);
            TextView btn = (TextView) dialog.findViewById(R.id.btn_send);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KLog.e("点击了editText");
                    keyboardUtil.showKeyboard(editText);
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String question = editText.getText().toString();
                    if (TextUtils.isEmpty(question)) {
                        ToastUtils2.showShort(AskActivity.this.getApplicationContext(), "问题不能为空,请重新输入。");
                    } else {
                        dialog.dismiss();
                        etRecordResult.setText(question);
                        setCategoryMode(false);
                        keyboardUtil.toggleKeyboard();
                        pagination = 1;
                        searchSimilar(editText.getText().toString());
                        editText.setText("");
                    }

                }
            });

            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean edit = true;
                    // 4 is EditorInfo.IME_ACTION_SEND. A non-empty send does what the button does
                    // and returns false. An empty send keeps the dialog open with a toast. Any
                    // other action dismisses the dialog and returns true.
                    if (actionId == 4) {
                        String question = editText.getText().toString();
                        if (TextUtils.isEmpty(question)) {
                            ToastUtils2.showShort(AskActivity.this, "问题不能为空,请重新输入。");
                        } else {
                            dialog.dismiss();
                            keyboardUtil.toggleKeyboard();
                            etRecordResult.setText(question);
                            setCategoryMode(false);
                            keyboardUtil.toggleKeyboard();
                            pagination = 1;
                            searchSimilar(v.getText().toString());
                            editText.setText("");
                            edit = false;
                        }
                    } else {
                        dialog.dismiss();
                    }
                    return edit;
                }
            });
            // Whichever way the dialog closes, the soft keyboard is hidden with it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    KLog.e("test", "dismiss");
                    KeyboardUtils.hideSoftInput(AskActivity.this);

                }
            });
        }
        // Guards against calling show on a dialog that is already visible when the text-ask icon
        // is tapped again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Lazily created editing popup. Its editor listener routes a sent question into the same
     * result-editor and search path as the dialog.
     */
    private AskEditPopup popupWindow;

    /**
     * 编辑界面下方的popwindow
     */
    private void showEditPopup(View view) {
        // Built once with its editor listener. Each call only re-anchors and shows it.
        if (null == popupWindow) {
            popupWindow = new AskEditPopup(this);

            popupWindow.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean edit = true;
                    // Send action (4). An empty question gets a toast and keeps the popup open. A
                    // non-empty one is copied into the result editor and searched from page 1.
                    // Either way it returns false. Other actions dismiss the popup and return
                    // true.
                    if (actionId == 4) {
                        String question = v.getText().toString();
                        if (TextUtils.isEmpty(question)) {
                            ToastUtils2.showShort(AskActivity.this, "问题不能为空,请重新输入。");
                        } else {
                            popupWindow.dismiss();
                            etRecordResult.setText(question);
                            setCategoryMode(false);
                            pagination = 1;
                            searchSimilar(v.getText().toString());
                            v.setText("");
                        }
                        edit = false;
                    } else {
                        popupWindow.dismiss();
                    }
                    return edit;
                }
            });
        }
        popupWindow.show(view);
    }

    /**
     * Text to submit. It is set from the result editor on submit click or from event 89, and
     * written into msgInfo on success.
     */
    private String questionText;

    /**
     * 向指定用户提交问题
     */
    private void submitQuestion() {
        // Empty text stops with a toast. With an answerer, the question is posted to that
        // answerer. Without one, the location client is started instead, and the fix arriving as
        // event 98 sends the question by the location path.
        if (TextUtils.isEmpty(questionText)) {
            ToastUtils2.showShort(this, "问题为空，请重试!");
        } else {
            if (msgInfo != null) {
                showLoadDialog();
                // Question type is the selected category, except empty or 全部, which are sent as an
                // empty string.
                OkHttpUtils.post().url(ApiEndpoints.addQuizUrl)
                        .addParams("qId", userId)
                        .addParams("content", questionText)
                        .addParams("aId", msgInfo.getAccount() + "")
                        .addParams("questionType", TextUtils.isEmpty(category) || category.equals("全部") ? "" : category)
                        .build().execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((AskBean) response, id);
                    }

                    public void handleResponse(AskBean bean, int id) {
                        dismissLoadDialog();
                        KLog.e("提问返回结果 respone = " + bean);
                        if (bean != null) {
                            // Status -2 shows the blocked toast and still closes the screen. Any
                            // other non-1 status returns and keeps the screen open. Status 1 opens
                            // the chat room with the answerer and the question data.
                            if (bean.getStatus() == -2) {
                                ToastUtils2.showShort("对方已经屏蔽了您");
                            } else if (bean.getStatus() != 1) {
                                ToastUtils2.showShort("提问失败");
                                return;
                            } else {
                                Intent intent = new Intent(AskActivity.this, ChatRoomActivity.class);
                                // msgInfo is updated before being put in the intent, so the chat
                                // room receives the question text and the new id.
                                msgInfo.setContent(questionText);
                                msgInfo.setVideoId(bean.getData().getId());
                                intent.putExtra("msg_user_info", msgInfo);
                                intent.putExtra("ask_question_bean", bean.getData());
                                intent.putExtra("is_ask", true);
                                AppUtils.startActivityWithFade(AskActivity.this, intent);
                            }
                            // 关闭提问界面
                            AskActivity.this.finish();
                            // currentInstance may be a newer AskActivity, so both this screen and
                            // the one the static field holds are finished.
                            if (currentInstance != null) {
                                currentInstance.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the loading dialog is dismissed here. The screen stays open so the
                        // user can retry.
                        super.onError(call, e, id);
                        AskActivity.this.dismissLoadDialog();
                    }
                });
            } else {
                mLocClient.start();
            }
        }
    }

    /**
     * The record button is driven by raw touch events instead of click listeners so the hold
     * timing can be measured.
     */
    private void bindTouchListener() {
        ivRecord.setOnTouchListener(onRecordTouch);
    }

    /**
     * 用户触摸录音按钮
     */
    private View.OnTouchListener onRecordTouch = new View.OnTouchListener() {



        // Always returns true so the view keeps receiving MOVE, UP and CANCEL for the whole
        // gesture. Other actions, such as extra pointers, are ignored.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    hanldeDown(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    handalMove(event);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    handleCancle();
                    break;

                case MotionEvent.ACTION_UP:
                    handalUp();
                    break;
            }
            return true;
        }
    };

    /**
     * Receives recognizer callbacks for every session. Only results and errors act. Begin, end and
     * volume callbacks at most log.
     */
    private class SpeechRecognizerListener implements RecognizerListener {

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // isLast等于true时会话结束。
            String text = JsonTextExtractor.extractText(recognizerResult.getResultString());
            // Empty chunks, such as a final chunk with only whitespace, are ignored entirely, so
            // an empty last chunk does not end the session here.
            KLog.e(TextUtils.isEmpty(text));
            if (!TextUtils.isEmpty(text)) {
                etRecordResult.setVisibility(View.VISIBLE);

                // Each chunk is appended to both the buffer and the visible editor as it arrives.
                appendRecognized(text);

                KLog.e("讯飞分段 内容 = " + text + (isLast ? "(会话结束)" : ""));

                if (isLast) {
                    stopRecordAnimation();
                    // isLast is true here, so this always switches to ask mode and hides the
                    // category list.
                    setCategoryMode(!isLast);
                    // The last chunk closes the session, and appendResultAndAsk searches similar
                    // questions for the accumulated text.
                    appendResultAndAsk(text);
                }
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onBeginOfSpeech() {
            KLog.e("wangwu", "begin__开始了");
        }

        @Override
        public void onVolumeChanged(int arg0, byte[] arg1) {

        }

        @Override
        public void onEndOfSpeech() {
            KLog.e("wangwu", "end----jieshu");
        }

        @Override
        public void onError(SpeechError error) {
            // The description returned here is discarded. Only the log line below uses the error's
            // message and code.
            error.getPlainDescription(true);
            KLog.e("wangwu", "error=" + error.getMessage() + "++code=" + error.getErrorCode());
            // 10118 is the case the toast reports as no speech heard. That ends the session and
            // discards the text. Any other error, while the finger is still down, reconfigures the
            // recognizer and starts listening again, once a press, so a lasting fault does not loop.
            if (10118 == error.getErrorCode()) {
                ToastUtils2.showShort(AskActivity.this, "您好像没有说话哦！");
                stopSpeechRecognition();
                recognizeError = true;
                stringBuffer = new StringBuffer("");
            } else if (!released && !recognizeError) {
                // Set before restarting so a second error in the same press falls through without
                // another restart.
                recognizeError = true;
                // Reapplies the recognizer settings: cloud engine, JSON results, Mandarin,
                // punctuation, and 5000 ms of silence allowed at the start and end. The stop
                // before the start mirrors startSpeechRecognition.
                configureSpeech();
                mIat.stopListening();
                int ret = mIat.startListening(recognizerListener);
                if (ret != ErrorCode.SUCCESS) {
                    KLog.e("wangwu", "onerror————听写失败,错误码：" + ret);
                } else {
                    KLog.e("wangwu", "onErorro————请开始说话...");
                }
            }
        }
    }

    /**
     * One listener instance is shared by every session, including the restart in onError.
     */
    private RecognizerListener recognizerListener = new SpeechRecognizerListener();

    /**
     * Appends the chunk to the buffer and the editor. Going past 20 characters in the buffer shows
     * a toast, and the editor's TextWatcher cuts the field to 20. For example, 18 characters plus
     * a 5-character chunk gives 23, a toast, and a field trimmed to 20.
     */
    private void appendRecognized(String text) {
        stringBuffer.append(text);
        result_length = stringBuffer.toString().length();
        if (result_length > 20) {
            result_length = 20;
            stringBuffer.delete(20, result_length);
            ToastUtils2.showShort("字数不能超过20");
        }
        etRecordResult.append(text);
    }

    /**
     * 创建语音识别器并开始听写
     */
    public void startSpeechRecognition() {
        //1.创建SpeechRecognizer对象
        mIat = SpeechRecognizer.createRecognizer(AskActivity.this, mInitListener);
        //2.设置听写参数
        configureSpeech();

        // A fresh recognizer is created on each call. An earlier session is stopped before
        // starting so the two don't overlap.
        if (mIat.isListening()) {
            mIat.stopListening();
        }

        int ret = mIat.startListening(recognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            ToastUtils2.showShort("听写失败,错误码：" + ret);
        } else {
            KLog.e("讯飞 初始化成功");
        }
    }

    /**
     * 识别结束后,拼接文本,并搜索相似问题
     *
     * @param text
     */
    private void appendResultAndAsk(String text) {
        // Cancels the session first, then searches with a prefix of at most 20 characters of the
        // buffer, and finally resets the buffer for the next press.
        stopSpeechRecognition();
        stringBuffer.append(text);
        if (stringBuffer.toString().length() > 0) {
            String substring = stringBuffer.toString().substring(0, stringBuffer.length() <= 20 ? stringBuffer.length() - 1 : 20);
            showSimilarQuestions(substring);
        }
        stringBuffer = new StringBuffer("");
    }

    /**
     * cancel discards the session without waiting for results. The null check allows this before
     * the first press has created a recognizer. The loading dialog is also dismissed.
     */
    public void stopSpeechRecognition() {
        KLog.e("尝试停止讯飞聆听");
        if (mIat != null) {
            mIat.cancel();

            if (mIat.isListening()) {
                mIat.stopListening();
            }

            KLog.e("停止了聆听");
            dismissLoadDialog();
        }
    }

    /**
     * 显示相似问题
     */
    private void showSimilarQuestions(String toString) {
        // Resets to page 1 and reveals the similar-question container before searching.
        pagination = 1;
        llQuestionLike.setVisibility(View.VISIBLE);
        searchSimilar(toString);
    }

    /**
     * The adapter is built on the first search with an empty view and load-more enabled, then
     * reused. Each call fetches the page currently held in pagination.
     */
    private void searchSimilar(final String content) {
        if (searchAdapter == null) {
            searchAdapter = new SearchHotAdapter(this, R.layout.item_ask_search_hot, rows);
            mQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            searchAdapter.openLoadMore(true);
            View emptyView = AppUtils.inflateWithParent(R.layout.empty_user_answer_is_answer, mQuestionRecyclerview);
            TextView tvTip = (TextView) emptyView.findViewById(R.id.m_tv_tips);
            tvTip.setText("暂无类似问题");
            searchAdapter.setEmptyView(emptyView);
            searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more moves to the next page before fetching, so pagination always holds
                    // the page last requested.
                    pagination++;
                    fetchSimilarPage(content);
                }
            });
            mQuestionRecyclerview.setAdapter(searchAdapter);
        }
        fetchSimilarPage(content);
    }

    /**
     * Pages hold 10 rows, and page 1 clears the old rows. A full page of 10 or more keeps
     * load-more on. A shorter page goes to appendSearchRows and turns load-more off. For example,
     * 4 rows are appended and the footer removed, while 0 rows refresh to the empty view.
     */
    private void fetchSimilarPage(String content) {
        mLlAskLike.setVisibility(View.VISIBLE);
        OkHttpUtils.post().url(ApiEndpoints.getBroadcastUrl)
                .addParams("pg.curPage", pagination + "")
                .addParams("pg.limit", 10 + "")
                .addParams("content", content).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2) response, id);
            }

            public void handleResponse(ResultData2<SearchHotBean.DataEntity> bean, int id) {
                if (pagination == 1) {
                    rows.clear();
                }
                if (bean.getData() != null && bean.getData().getRows() != null) {
                    if (bean.getData().getRows() != null && bean.getData().getRows().size() >= 10) {
                        searchAdapter.notifyDataChangedAfterLoadMore(bean.getData().getRows(), true);
                        return;
                    } else {
                        if (bean.getData() != null && bean.getData().getRows() != null) {
                            appendSearchRows(bean.getData().getRows());
                        } else {
                            searchAdapter.notifyDataChangedAfterLoadMore(bean.getData().getRows(), true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rows are appended with load-more off and the loading footer removed. With no rows, the
     * adapter is only refreshed, which shows its empty view when nothing was loaded.
     */
    private void appendSearchRows(List<SearchHotBean.DataEntity.RowsEntity> rows) {
        if (rows.size() > 0) {
            searchAdapter.notifyDataChangedAfterLoadMore(rows, false);
            searchAdapter.removeAllFooterView();
        } else {
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换分类选择模式与提问模式
     */
    private void setCategoryMode(boolean categoryMode) {
        // true shows the category list and the bottom bar and hides the question editor, counter,
        // similar list and submit button. false does the reverse. The title and the category icon
        // are visible only in ask mode.
        categoryRecyclerView.setVisibility(categoryMode ? View.VISIBLE : View.GONE);
        mTvTitle.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        mIvCategory.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        mAskLlBottom.setVisibility(categoryMode ? View.VISIBLE : View.GONE);
        etRecordResult.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        llQuestionLike.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        tvQuestionCount.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        tvCommitAsk.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * 显示帮助
     *
     * @param category
     */
    private void showHelpFor(final String category) {
        // The first help entry whose field contains the category as a substring wins. Up to two of
        // its lines are joined with a newline. For example, [x,y,z] shows x and y. A match with an
        // empty line list clears the text.
        for (HelpInfo helpInfo : helpInfos) {
            if (helpInfo.getField().contains(category)) {
                // 开始组装
                StringBuilder builder = new StringBuilder("");

                int size = 2;
                if (helpInfo.getFieldlist().size() <= 2) {
                    size = helpInfo.getFieldlist().size();
                }
                for (int i = 0; i < size; i++) {
                    if (i == size - 1) {
                        builder.append(helpInfo.getFieldlist().get(i));
                    } else {
                        builder.append(helpInfo.getFieldlist().get(i) + "\n");
                    }
                }
                mTvHelpContent.setText(builder);
                KLog.e(helpInfo.getField() + ":" + builder);
                break;
            }
        }
    }

    /**
     * Event 98 is the same type the location listener is built with, so location fixes land here.
     * Event 80 comes from category clicks. Event 89 fills and submits a question. Event 19 marks
     * no unpaid order, event 21 stores an Integer status, and event 23 is only logged.
     */
    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo) {
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType()) {

            case 98:
                BDLocation location = (BDLocation) eventBusInfo.getData();
                submitWithLocation(location);
                break;
            case 80:
                category = (String) eventBusInfo.getData();
                showHelpFor(category);
                break;
            case 89:
                questionText = (String) eventBusInfo.getData();
                etRecordResult.setText(questionText);
                submitQuestion();
                break;
            case 23:
                KLog.e("event=");
                break;
            case 19:
                setPayStatus(2);
                break;
            case 21:
                if (eventBusInfo.getData() instanceof Integer) {
                    setPayStatus((Integer) eventBusInfo.getData());
                }
                break;
        }
    }

    /**
     * Writes the status to memory and preferences together, so the next launch's initViews reads
     * the same value.
     */
    public void setPayStatus(int status) {
        payStatus = status;
        SharedPrefsHelper.putValue("order_pay_status", status);
    }

    /**
     * A null fix shows a toast and nothing is sent. Otherwise the question goes to the question
     * endpoint with coordinates, and the type comes from the user's stored category name rather
     * than the selected category.
     */
    private void submitWithLocation(BDLocation location) {
        if (location == null) {
            ToastUtils2.showShort(this, "获取位置失败,请重试");
        } else {
            KLog.e("zhangsan", location.getLatitude() + "-------------" + location.getLongitude());
            showLoadDialog();
            OkHttpUtils.post().url(ApiEndpoints.insertQuestionUrl)
                    .addParams("qId", userId)
                    .addParams("content", questionText)
                    .addParams("questionType", userPrefs.catName.get())
                    .addParams("locationlat", location.getLatitude() + "")
                    .addParams("locationlng", location.getLongitude() + "")
                    .build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResponse((AskBean) response, id);
                }

                public void handleResponse(AskBean bean, int id) {
                    dismissLoadDialog();
                    KLog.e("提问返回结果 respone = " + bean);
                    handleAskResult(bean);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    AskActivity.this.dismissLoadDialog();
                }
            });
        }
    }

    /**
     * Status 1 opens the matching screen and finishes the instance in currentInstance. Status -1
     * shows the server's message and any other status a generic failure. A null bean does nothing,
     * and only the success path closes the screen.
     */
    private void handleAskResult(AskBean bean) {
        if (bean != null) {
            if (bean.getStatus() == 1) {
                Intent intent = new Intent(this, AskMatchingActivity.class);
                intent.putExtra("ask_question_bean", bean.getData());
                AppUtils.startActivityWithFade(this, intent);
                // 关闭提问界面
                if (currentInstance != null) {
                    currentInstance.finish();
                }
            } else if (bean.getStatus() == -1) {
                ToastUtils2.showShort(bean.getMsg());
            } else {
                ToastUtils2.showShort("提问失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initLocation. The static reference is cleared so it
        // does not outlive this screen.
        super.onDestroy();
        mLocClient.unRegisterLocationListener(myListener);
        currentInstance = null;
    }

    /**
     * Dismiss callback for PopupWindow. No action is needed when it closes.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * Granted results need no handling here. The annotated startRecording is invoked for request
     * code 3 instead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Runs directly from getRecordPermission when permission is already held, or after a grant for
     * code 3. It clears the previous text, shows the hint, starts a recognition session and starts
     * the pulse.
     */
    @AfterPermissionGranted(3)
    private void startRecording() {
        ivRecord.setImageResource(R.drawable.ask_record_pressed);
        etRecordResult.setText("");
        etRecordHint.setVisibility(View.VISIBLE);
        startSpeechRecognition();
        startRecordAnimation();
    }

    /**
     * Only a permanent denial for code 3 sends the user to app settings. Other denials do nothing,
     * and recording does not start.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Check whether the user denied any permissions and checked
        // "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app
        // settings.
        if (requestCode == 3 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // A permanent denial means no runtime prompt can appear again, so app settings is the
            // only way to re-enable recording.
            new AppSettingsDialog.Builder(AskActivity.this)
                    .setTitle(R.string.title_permission).setRationale(R.string.rationale_refused)
                    .setNegativeButton(R.string.cancel).setPositiveButton(R.string.ok)
                    .build().show();
        }
    }

    /**
     * Checks for the record-audio permission. It records immediately when the permission is held,
     * and otherwise asks with request code 3, the same code that startRecording and
     * onPermissionsDenied check.
     */
    private void getRecordPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startRecording();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_record_rationale),
                    3, perms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding is what lets EasyPermissions call the grant and denial callbacks and the
        // annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds the location client with high accuracy, GPS and address details, but does not start
     * it. It only starts from submitQuestion when no answerer is set. The listener is built with
     * 98, the same type onEventMainThread handles as a fix.
     */
    private void initLocation() {
        // The application context is used so the client does not hold this activity.
        mLocClient = new LocationClient(this.getApplicationContext());

        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        mLocClient.setLocOption(option);
        myListener = new BaiduLocationListener(98);
        mLocClient.registerLocationListener(myListener);
        KLog.e("zhangsan", "AskActivity===listener");
    }
}
