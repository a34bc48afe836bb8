/*
 * Publishes a recorded short video as a question: the user types a question, picks a field,
 * chooses an audience, and can optionally share the text to Weibo. The audience is everyone,
 * selected contacts, or one preset user. Submitting first fetches upload tokens and then uploads
 * the cover image and the video to Qiniu in parallel. Each upload sets its own flag and posts
 * message 1 to uploadHandler, which sends the question once both flags are true. The question
 * carries the latest location delivered by LocationService events. The flags persist across taps,
 * so a retry re-uploads only what has not yet succeeded.
 */
package com.smart.mirrorer.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.QuestionProcessActivity;
import com.smart.mirrorer.adapter.filter.RecordCategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.PageListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.service.LocationService;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.FileUtils;
import com.smart.mirrorer.util.QiniuUploader;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.widget.FlowLayoutManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 功能：视频问答发起
 */

public class SendQuestionVideoActivity extends BaseActivity {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.top_split)
    View topSplitView;

    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.tv_maxnum)
    TextView tvMaxnum;

    @BindView(R.id.rl_all_user)
    RelativeLayout rlAllUser;
    @BindView(R.id.m_ll_match_weibo)
    LinearLayout mLlMatchWeibo;

    @BindView(R.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R.id.pb_videoupload)
    ProgressBar pbVideoupload;

    @BindView(R.id.rl_only_one_user)
    RelativeLayout rlOnlyOneUser;
    @BindView(R.id.m_civ_head_img)
    CircleImageView mCivHeadImg;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_position_and_company)
    TextView mTvPositionAndCompany;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.civ_weibo)
    CircleImageView civWeibo;


    /**
     * Request code for SendToActivity; onActivityResult only reads results that carry this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SEND_TO = 112;

    /**
     * Local path of the cover image; its file name becomes both the Qiniu key and the pictureurl
     * parameter.
     */
    private String coverPath = "";
    private String videoPath;
    /**
     * True when the question targets one user passed in the intent; this switches the visible
     * layout, the field source and the endpoint.
     */
    private boolean onlyOneUser = false;
    /**
     * Only set when onlyOneUser is true; every use of it sits inside an onlyOneUser branch.
     */
    private MsgInfo targetUser;

    /**
     * Count returned by the server on a successful send, shown in the success dialog.
     */
    private int personCount;

    /**
     * Recreated on each submit that passes validation; every upload and send failure path
     * dismisses it.
     */
    private AlertDialog loadingDialog;

    /**
     * Text inside the loading dialog, updated with the video upload percentage.
     */
    private TextView loadingText;


    /**
     * Built in initViews and handed to the category adapter in initCategories; initViews runs
     * first, so the adapter receives a non-null listener.
     */
    private PageListener fieldListener;

    private RecordCategoryAdapter categoryAdapter;

    /**
     * Toggled by the Weibo row; the share listener resets it to false when a share ends.
     */
    private boolean sharing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentContext(this);
        // Extras are read before the layout is bound, because initViews and initCategories need
        // the paths and the target user.
        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra("saveShortVideoPath");
            coverPath = intent.getStringExtra("videoCoverPic");
            onlyOneUser = intent.getBooleanExtra("onlyOneUser", false);
            if (onlyOneUser) {
                targetUser = getIntent().getExtras().getParcelable("to_ask_some_body_info");
            }
        }
        setContentView(R.layout.activity_send_question_video);
        ButterKnife.bind(this);
        initViews();
        initCategories();
        // The location service posts type-111 events that fill location; it is stopped in
        // onDestroy.
        locationServiceIntent = new Intent(this, LocationService.class);
        startService(locationServiceIntent);
    }

    private void initCategories() {
        //这里动态的显示领域信息
        fieldRows.clear();
        FlowLayoutManager mLayoutManager = new FlowLayoutManager();
        categoryRecyclerView.setLayoutManager(mLayoutManager);
        // A single-user question loads that user's own fields; otherwise the app-wide field list
        // is copied in synchronously.
        if (onlyOneUser) {
            loadFieldList();
        } else {
            fieldRows.clear();
            fieldRows.addAll(MyApp.fieldList);
        }
        // The adapter holds this same fieldRows list, so later clear/addAll calls followed by
        // notifyDataSetChanged refresh it in place.
        categoryAdapter = new RecordCategoryAdapter(this, fieldRows);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setListener(fieldListener);
    }

    private void loadFieldList() {
        LogUtil2.error("debugurl", "build====" + targetUser.getAccount());

        // The request is keyed by the target user's account. Until it answers, fieldRows stays
        // empty, because it was cleared above.
        AppActions.fetchFieldList(MyApp.language, "" + targetUser.getAccount(), new SimpleCallback<ResultData2<FieldNewBean>>() {
            @Override
            public void onResponse(ResultData2<FieldNewBean> response, int id) {
                // A successful response with at least one row replaces the list. An empty result,
                // a bad status or a network error all fall back to MyApp.fieldList.
                if (response != null && response.getData() != null && response.getStatus() == 1) {
                    if (response.getData().getRows().size() > 0) {
                        fieldRows.clear();
                        fieldRows.addAll(response.getData().getRows());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        fieldRows.clear();
                        fieldRows.addAll(MyApp.fieldList);
                        categoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    fieldRows.clear();
                    fieldRows.addAll(MyApp.fieldList);
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                fieldRows.clear();
                fieldRows.addAll(MyApp.fieldList);
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initViews() {
        topSplitView.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.send_to));
        mTvTitle.setVisibility(View.GONE);
        mIvSave.setVisibility(View.VISIBLE);
        mIvSave.setImageResource(R.mipmap.search);
        mIvSave.setVisibility(View.GONE);
        tvSave.setText(getString(R.string.send));
        tvSave.setVisibility(View.VISIBLE);
        // The send button starts grey and disabled; updateSubmitButton enables it only after text
        // is present and a field has been picked.
        tvSave.setTextColor(getResources().getColor(R.color.text_grey_757575));
        tvSave.setEnabled(false);
        Glide.with(this).load(coverPath).into(ivCover);

        if (onlyOneUser) {
            rlOnlyOneUser.setVisibility(View.VISIBLE);
            rlAllUser.setVisibility(View.GONE);
            mIvSave.setVisibility(View.GONE);
            Glide.with(this).load(targetUser.getHeadImgUrl()).into(mCivHeadImg);
            mTvName.setText(targetUser.getNickName());
            // Builds "position · company". When the position is empty, the text starts with " ·
            // company"; when both are empty, the text is blank.
            StringBuilder content = new StringBuilder();
            content.append("");
            if (!TextUtils.isEmpty(targetUser.getPosition())) {
                content.append(targetUser.getPosition());
            }
            if (!TextUtils.isEmpty(targetUser.getCompany())) {
                content.append(" \u00b7 " + targetUser.getCompany());
            }
            mTvPositionAndCompany.setText(content);
        } else {
            rlOnlyOneUser.setVisibility(View.GONE);
            rlAllUser.setVisibility(View.VISIBLE);
            mIvSave.setVisibility(View.GONE);
        }


        // Any category selection sets hasField, and no code here clears it again.
        fieldListener = new PageListener() {
            @Override
            public void onPageSelected(int position) {
                hasField = true;
                updateSubmitButton((hasText && hasField));
            }
        };

        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks at the character just before the cursor. When it is an emoji, the two
                // characters ending at the cursor are deleted, which is the length of a surrogate pair.
                if ((etQuestion.getSelectionStart() - 1) > 0 && EmojiUtils.isEmoji(s.charAt(etQuestion.getSelectionStart() - 1))) {
                    etQuestion.getText().delete(etQuestion.getSelectionStart() - 2, etQuestion.getSelectionStart());
                    ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                }
                // Counter shows the raw length, spaces included; for example, "hi there" gives
                // "(8/20)".
                tvMaxnum.setText("(" + etQuestion.getText().toString().length() + "/20)");
                // Spaces count here, so a field plus a single space enables the button;
                // submitQuestion repeats the real checks on the text with spaces removed.
                hasText = (etQuestion.getText().toString().length() > 0);
                updateSubmitButton(hasText && hasField);
            }
        });
        // Shows the cursor again once the field is tapped.
        etQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etQuestion.setCursorVisible(true);
            }
        });
    }

    /**
     * 更新提交按钮的状态
     */
    private void updateSubmitButton(boolean enable) {
        // Enabled state and colour always change together, red when enabled and grey when
        // disabled.
        if (enable) {
            tvSave.setEnabled(true);
            tvSave.setTextColor(getResources().getColor(R.color.text_red_app));
        } else {
            tvSave.setEnabled(false);
            tvSave.setTextColor(getResources().getColor(R.color.text_grey_757575));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK to the caller and consumes the key instead of passing it to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.m_iv_back, R.id.rl_send, R.id.m_ll_match_weibo, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_save:
                // ClickThrottle500ms drops repeated taps, which keeps double taps from starting
                // overlapping uploads.
                if (ClickThrottle500ms.allowClick()) {
                    submitQuestion();
                }
                break;
            case R.id.m_ll_match_weibo:
                // The tap flips sharing, and only the flip to true starts a share. Because every
                // share callback resets sharing to false, the next tap starts a share again.
                if (!TextUtils.isEmpty(etQuestion.getText().toString().replace(" ", "").trim())) {
                    sharing = !sharing;
                    if (sharing) {
                        civWeibo.setImageResource(R.mipmap.civ_weibo);
                        shareToWeibo();
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.please_input_question));
                }
                break;
            case R.id.rl_send:
                // An audience can only be chosen after a field is picked; the current sendType and
                // the selected field id are passed to SendToActivity.
                if (categoryAdapter.getSelectedPosition() == -1) {
                    ToastUtils.showShort(getString(R.string.please_chose_field));
                } else {
                    Intent intent = new Intent(SendQuestionVideoActivity.this, SendToActivity.class);
                    intent.putExtra("choseType", sendType);
                    intent.putExtra("category", "" + fieldRows.get(categoryAdapter.getSelectedPosition()).getFieldId());
                    startActivityForResult(intent, REQUEST_CODE_SEND_TO);
                }
                break;
        }
    }

    private void shareToWeibo() {
        // The shared text embeds the question with all spaces removed, wrapped in quotes between
        // two localized phrases.
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withText(getString(R.string.iam_asking_questions_in_mirrorer) + ":\"" + etQuestion.getText().toString().replace(" ", "").trim() + "\"," + getString(R.string.come_and_watch)).setCallback(shareListener).share();
    }

    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success, error and cancel all reset the toggle, so the Weibo row is ready for
            // another share.
            resetSharing();
            ToastUtils2.showShort(getString(R.string.share_sucess));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            resetSharing();
            ToastUtils2.showShort(getString(R.string.share_feiled));

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            resetSharing();
            ToastUtils2.showShort(getString(R.string.share_cancel));

        }
    };

    private void resetSharing() {
        sharing = false;
    }

    public static  boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean result=false;

        // Returns false when there is no active network at all; otherwise it returns that
        // network's availability flag.
        if (connectivityManager.getActiveNetworkInfo() != null) {

            result=connectivityManager.getActiveNetworkInfo().isAvailable();

        }

        return result;

    }

    private void submitQuestion() {
        // Validation works on the text with spaces removed, so "a b c d" becomes "abcd" and is
        // rejected as shorter than five characters.
        if (TextUtils.isEmpty(etQuestion.getText().toString().replace(" ", "").trim())) {
            ToastUtils.showShort(getString(R.string.please_input_question));
        } else if (etQuestion.getText().toString().replace(" ", "").trim().length() < 5) {
            ToastUtils.showShort(getString(R.string.question_at_least_five_word));
        } else if (categoryAdapter.getSelectedPosition() == -1) {
            ToastUtils.showShort(getString(R.string.please_chose_field));
        } else {
            // The stored question text drops every space, matching the text that was validated.
            questionText = etQuestion.getText().toString().replace(" ", "");
            fieldId = "" + fieldRows.get(categoryAdapter.getSelectedPosition()).getFieldId();
            // With no network, nothing is uploaded and no dialog is shown.
            if(!isNetworkAvailable(SendQuestionVideoActivity.this)){
                ToastUtils2.showShort(SendQuestionVideoActivity.this,getString(R.string.check_network));
            }else {
                showLoadingDialog();
                // The cover and video uploads start together and finish independently;
                // uploadHandler joins them.
                if (!picUploaded) {
                    uploadPic();
                }
                if (!videoUploaded) {
                    uploadVideo();
                } else {
                    // This branch only runs once the video is already uploaded. It sends directly
                    // only when the cover is done too; if the cover is still uploading, its
                    // success message triggers the send instead.
                    if (!sendSucceeded && picUploaded) {
                        sendQuestion(location);
                    }
                }
            }

        }
    }

    Intent locationServiceIntent;

    /**
     * Type 111 carries the newest BDLocation; later events overwrite earlier ones, and the value
     * is read only when sendQuestion runs.
     */
    @Override
    public void onEventMainThread(EventBusInfo eventInfo) {
        super.onEventMainThread(eventInfo);
        switch (eventInfo.getType()) {
            case 111:
                //定位获取后返回的消息
                location = (BDLocation) eventInfo.getData();
                LogUtil2.error("debugurl", "location===" + location.getLongitude());
                break;
        }
    }

    /**
     * Null until the first location event arrives; sendQuestion then sends "0" for both
     * coordinates.
     */
    BDLocation location;
    private String questionText;
    private String fieldId;

    /**
     * 0 means everyone; any other value, set from SendToActivity's result, means the uids in
     * targetUids.
     */
    private int sendType = 0;

    /**
     * Together these gate the send button: both must be true for it to be enabled.
     */
    private boolean hasText = false;
    private boolean hasField = false;

    private void sendQuestion(BDLocation location) {
        // Defaults used when no location has arrived yet.
        String latitude = "0";
        String longitude = "0";
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", questionText.toString());
        params.put("uid", mSettings.uid.getValue());
        // The server receives only file names, which are the same keys used for the Qiniu uploads.
        params.put("pictureurl", TextUtils.isEmpty(coverPath) ? "" : new File(coverPath).getName());
        params.put("videourl", new File(videoPath).getName());
        params.put("locationlat", latitude);
        params.put("locationlng", longitude);
        params.put("fieldId", fieldId);
        String url = "";
        // A single-user question always goes to the direct endpoint with that account as the only
        // answerer. Otherwise sendType chooses between the public endpoint and the direct one with
        // the comma-separated uids.
        if (onlyOneUser) {
            //单人视频问答
            url = ApiEndpoints.insertDirectQuestionUrl;
            //uid集合
            params.put("answerslist", "" + targetUser.getAccount());
        } else {
            if (sendType == 0) {
                //面向所有人的视频问答
                url = ApiEndpoints.insertQuestionAltUrl;
            } else {
                //私密视频问答
                url = ApiEndpoints.insertDirectQuestionUrl;
                //uid集合
                params.put("answerslist", targetUids);
            }
        }
        LogUtil2.info("senddestion", "____" + params.get("answerslist"));
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // The connect timeout is 10 seconds, twice the 5 seconds used when fetching the video
        // token.
        builder.params(params).build().connTimeOut(10000).execute(new SimpleCallback<ResultData2<Integer>>() {

            @Override
            public void onResponse(ResultData2<Integer> response, int id) {
                if (response != null && response.getStatus() == 1) {
                    // Marking success here stops submitQuestion from sending again if the user
                    // submits once more.
                    sendSucceeded = true;
                    ToastUtils.showShort(getString(R.string.send_sucess));
                    personCount = response.getData();
                    loadingDialog.dismiss();
                    //显示发送成功的对话框
                    showSuccessDialog();
                    //删除本地录制视频的所有路径文件
                    FileUtils.deleteRecursively(getExternalFilesDir("record"));
                } else {
                    // The upload flags stay true, so a retry only repeats the send request.
                    sendSucceeded = false;
                    loadingDialog.dismiss();
                    ToastUtils.showShort(getString(R.string.send_failed));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                sendSucceeded = false;
                loadingDialog.dismiss();
                ToastUtils.showShort(getString(R.string.server_busy));
            }
        });

    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SendQuestionVideoActivity.this, R.style.AlertDialog);
        final AlertDialog dialog = builder.create();
        View dailogview = View.inflate(SendQuestionVideoActivity.this, R.layout.question_send_sucess_dialog, null);
        TextView konw = (TextView) dailogview.findViewById(R.id.tv_konw);
        TextView tvCount = (TextView) dailogview.findViewById(R.id.tv_person_count);
        LinearLayout llAskProcess = (LinearLayout) dailogview.findViewById(R.id.ll_ask_process);
        // Number returned in the send response's data field.
        tvCount.setText("" + personCount);
        konw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so this button is its way out: it opens
                // MainActivity, posts event 1007 and closes this screen.
                dialog.dismiss();
                Intent intent = new Intent(SendQuestionVideoActivity.this, MainActivity.class);
                startActivity(intent);
                EventBusInfo<Integer> info = new EventBusInfo(1007);
                BusProvider.getInstance().post(info);
                finish();

            }
        });
        llAskProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the process screen with type 1 while this dialog stays open behind it.
                Intent intent = new Intent(SendQuestionVideoActivity.this, QuestionProcessActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        dialog.show();
        // The custom view is installed after show(), so it replaces the content AlertDialog sets
        // up when it is shown.
        dialog.getWindow().setContentView(dailogview);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SendQuestionVideoActivity.this, R.style.AlertDialog);
        // A new dialog is stored on each call, and the callbacks dismiss whichever one is current.
        loadingDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_loading_layout, null);
        view.setVisibility(View.VISIBLE);
        loadingText = (TextView) view.findViewById(R.id.emptyText);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getString(R.string.video_uploading));
        loadingDialog.show();
        // As with the success dialog, the custom layout is set after show(), and the dialog cannot
        // be dismissed by the user.
        loadingDialog.getWindow().setContentView(view);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    /**
     * Upload results survive failed attempts, so a later submit skips whichever upload already
     * succeeded.
     */
    private boolean picUploaded = false;
    private boolean videoUploaded = false;
    //问题已发送成功的标记
    private boolean sendSucceeded = false;

    /*上传视频封面  start*/
    private void uploadPic() {
        // Each upload first asks the server for a Qiniu token for this uid; the image is uploaded
        // only when a non-empty token comes back.
        String url = ApiEndpoints.qiniuTokenUrl;
        OkHttpUtils.post().url(url).addParams("uid", mSettings.uid.getValue()).build().execute(new SimpleCallback<ResultData2<String>>() {
            @Override
            public void onResponse(ResultData2<String> response, int id) {
                if (response != null && response.getStatus() == 1) {
                    String token = response.getData();
                    if (!TextUtils.isEmpty(token)) {
                        File fileMini = new File(coverPath);
                        // The key is the bare file name, which sendQuestion later sends as
                        // pictureurl.
                        QiniuUploader.uploadFile(MyApp.getUploadManagerFrom(SendQuestionVideoActivity.this), fileMini, picCallback, token, fileMini.getName());
                    } else {
                        // An empty token closes the dialog without showing a message.
                        loadingDialog.dismiss();
                    }

                } else {
                    loadingDialog.dismiss();
                    LogUtil2.error("获取上传凭证失败");
                    ToastUtils2.showShort(getString(R.string.upload_head_failed));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
                ToastUtils2.showShort(getString(R.string.upload_head_failed));
            }
        });
    }

    private QiniuUploader.UploadCallback picCallback = new QiniuUploader.UploadCallback() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onSuccess(String key, String url) {
            LogUtil2.error("debugurl", "上传图片成功");
            // The flag is set before the message is posted, so the handler sees it when checking
            // both uploads.
            picUploaded = true;
            uploadHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFail(String errorMsg) {
            // Only this upload's flag is cleared; a video that finished still counts on the next
            // submit.
            picUploaded = false;
            loadingDialog.dismiss();
            LogUtil2.error("上传图片 失败");
            ToastUtils2.showShort(getString(R.string.upload_pic_failed));
        }
    };
    /*上传视频封面 end*/

    /*上传视频  start*/

    private void uploadVideo() {
        // Uses a separate token endpoint and a 5-second connect timeout; otherwise it follows the
        // same token-then-upload path as uploadPic.
        OkHttpUtils.post().url(ApiEndpoints.qiniuVideoTokenUrl).addParams("uid", mSettings.uid.getValue()).build().connTimeOut(5000).execute(new SimpleCallback<ResultData2<String>>() {
            @Override
            public void onResponse(ResultData2<String> response, int id) {
                if (response != null && response.getStatus() == 1) {
                    String token = response.getData();
                    if (!TextUtils.isEmpty(token)) {
                        LogUtil2.error("debugurl", "上传视频===" + videoPath);

                        File fileMini = new File(videoPath);
                        // The progress variant drives onProgress; the key is the file name sent
                        // later as videourl.
                        QiniuUploader.uploadFileWithProgress(MyApp.getUploadManagerFrom(SendQuestionVideoActivity.this), fileMini, videoCallback, token, fileMini.getName());
                    } else {
                        LogUtil2.error("上传视频 视频上传凭证获取失败");
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                    LogUtil2.error("获取上传凭证失败");
                    ToastUtils2.showShort(getString(R.string.upload_video_failed));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
                ToastUtils2.showShort(getString(R.string.upload_video_failed));
            }
        });
    }

    private QiniuUploader.UploadListener videoCallback = new QiniuUploader.UploadListener() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSuccess() {
            // The video flag is set, and then the handler is woken so it can check both flags.
            videoUploaded = true;
            uploadHandler.sendEmptyMessage(1);
            LogUtil2.error("debugurl", "上传视频成功");
        }

        @Override
        public void onFail(String errorMsg) {
            videoUploaded = false;
            loadingDialog.dismiss();
            LogUtil2.error("上传视频失败");
            ToastUtils2.showShort(getString(R.string.upload_video_failed));
        }

        @Override
        public void onProgress(final double progress) {
            // Progress is a fraction, so 0.375 becomes 37 on the bar and "…37%" in the dialog
            // text; only the label update is posted through runOnUiThread.
            pbVideoupload.setProgress((int) (progress * 100));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingText.setText(getString(R.string.video_uploading) + (int) (progress * 100) + "%");
                }
            });
        }
    };

    /**
     * Each successful upload posts message 1, and the send happens on the first message that finds
     * both flags true.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (picUploaded && videoUploaded) {
                    // Both uploads post message 1, so a queued duplicate could send the question
                    // twice; clearing pending messages prevents that.
                    removeMessages(1);
                    sendQuestion(location);
                }
            }
        }
    };
    /*上传视频 end*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from SendToActivity that returned RESULT_OK updates the audience.
        if (requestCode == REQUEST_CODE_SEND_TO && resultCode == RESULT_OK) {
            sendType = data.getExtras().getInt("sendType");
            targetUids = data.getExtras().getString("uids");
            if (sendType == 0) {
                tvStatus.setText(getString(R.string.all));
            } else {
                // The label shows how many uids were picked; for example, "12,34,56" splits into 3
                // entries.
                tvStatus.setText(targetUids.split(",").length + " " + getString(R.string.contact_count));
            }
        }
    }

    /**
     * Comma-separated uids from SendToActivity, sent as answerslist for private questions.
     */
    private String targetUids;

    /**
     * Shared by the category adapter and by the lookup of the selected fieldId.
     */
    private List<FieldNewBean.RowsBean> fieldRows = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location service started in onCreate.
        stopService(locationServiceIntent);
    }
}
