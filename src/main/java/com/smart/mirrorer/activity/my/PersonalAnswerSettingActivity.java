/*
 * Lets the signed-in user set a price per answer and pick fields (topics) before saving their
 * answerer settings. initData reads the global user, picks a price ceiling from the answer grade
 * and attaches a watcher that keeps the price input within that ceiling and two decimals. For a
 * user who already answers, the price is prefilled and their current field ids are fetched so the
 * matching checklist entries start checked. selectedFieldIds is the shared state between that
 * fetch, refreshFieldList and submitFields. Saving posts the checked ids and price; on success the
 * follow-up depends on mRoleType: role 1 refreshes user info and closes, and other roles also open
 * QuestionProcessActivity.
 */
package com.smart.mirrorer.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.QuestionProcessActivity;
import com.smart.mirrorer.adapter.list.FieldAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.widget.FlowLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class PersonalAnswerSettingActivity extends BaseActivity implements PopupWindow.OnDismissListener {
    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_price_show)
    TextView tv_price_show;
    @BindView(R.id.tv_money_icon)
    TextView tv_money_icon;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Comma-separated field ids, e.g. "3,7"; an empty string matches no field. handleFieldList and
     * submitFields write it, and refreshFieldList reads it.
     */
    private String selectedFieldIds = "";
    private UserInfoBean userInfo;
    private FieldAdapter fieldAdapter;
    /**
     * Highest price the watcher allows; initData overwrites it from the answer grade before
     * attaching the watcher.
     */
    private double maxPrice = 0.5;
    private KeyboardUtil answerHelper;
    /**
     * Rows shown by the adapter; refilled from MyApp.fieldList on each refresh, and its checked
     * flags are what submitFields reads.
     */
    private List<FieldNewBean.RowsBean> fieldList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        setCurrentContext(this);

        initView();
        initData();
    }

    private void initView() {
        // The layout is set and bound here, so initView must run before initData, which writes to
        // et_price.
        setContentView(R.layout.activity_personal_profile);
        ButterKnife.bind(this);

        initTitleBar();
        initFlowLayout();

    }

    private void initFlowLayout() {
        FlowLayoutManager flowManager = new FlowLayoutManager();
        mRecyclerView.setLayoutManager(flowManager);
    }

    private void initTitleBar() {
        mTvTitle.setText(getString(R.string.setting1));
        tvSave.setText(getString(R.string.finish_txt));
        tvSave.setTextColor(getResources().getColor(R.color.text_red_app));
        tvSave.setVisibility(View.VISIBLE);
    }


    private void initData() {
        userInfo = AppGlobals.userInfo;
        // Without a global user there is nothing to edit, so the screen closes before any view is
        // filled.
        if (userInfo == null) {
            finish();
            return;
        }
        if (userInfo.getAnswerGrade() == 2) {
            maxPrice = 1.0;
        } else if (userInfo.getAnswerGrade() == 3) {
            maxPrice = 2.0;
        } else {
            maxPrice = 0.5;
        }
        addPriceWatcher(et_price, maxPrice);
        LogUtil2.info("lingyu", "领域fff===" + userInfo.getIsAnswer());

        // No fetch is made for a user who does not answer yet; selectedFieldIds is still empty, so
        // every field starts unchecked.
        if (userInfo.getIsAnswer() == 0) {//未开通
            refreshFieldList();
            et_price.setSelection(et_price.length());
        } else {//已开通
            // The stored charge is shown as text, e.g. 0.5 becomes "0.5", with the cursor placed
            // at the end.
            et_price.setText("" + userInfo.getCharge());
            et_price.setSelection(et_price.length());
            LogUtil2.info("lingyu", "cccccccccccccccc===");
            AppActions.fetchFieldList(MyApp.language, mUid, new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleFieldList((ResultData2<FieldNewBean>) response, id);
                }

                /**
                 * 处理领域列表
                 */
                private void handleFieldList(ResultData2<FieldNewBean> resultData, int id) {
                    // With status 1, non-null rows are joined as "3,7," and the trailing comma is
                    // removed, giving "3,7"; no rows leaves selectedFieldIds as it was.
                    if (resultData.getStatus() == 1) {
                        StringBuilder fieldIds = new StringBuilder();
                        for (FieldNewBean.RowsBean fieldData : resultData.getData().getRows()) {
                            if (fieldData != null) {
                                fieldIds.append(fieldData.getFieldId()).append(",");
                            }
                        }
                        if (fieldIds.length() > 0) {
                            selectedFieldIds = fieldIds.deleteCharAt(fieldIds.length() - 1).toString();
                        }
                        // Every outcome, including other statuses and errors, ends in
                        // refreshFieldList, so the checklist is shown either way.
                        refreshFieldList();
                    } else {
                        refreshFieldList();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    refreshFieldList();
                }
            });
        }
    }


    private void refreshFieldList() {
        // addAll copies references, so setChecked below also marks the same row objects held in
        // MyApp.fieldList.
        fieldList.clear();
        fieldList.addAll(MyApp.fieldList);
        //更新check
        LogUtil2.info("lingyu", "filelist====" + selectedFieldIds.toString());
        if (fieldList.size() > 0) {
            for (int i = 0; i < fieldList.size(); i++) {
                // Ids are compared as whole string tokens: with "3,7", id 7 is checked but id 17
                // is not. An empty selectedFieldIds splits to [""] and matches nothing.
                if (Arrays.asList(selectedFieldIds.split(",")).contains(fieldList.get(i).getFieldId() + "")) {
                    LogUtil2.info("lingyu", "领域fdf===" + fieldList.get(i).getFieldId());
                    fieldList.get(i).setChecked(true);
                } else {
                    fieldList.get(i).setChecked(false);
                }
            }
        }
        // The adapter is created once; later refreshes only pass the rebuilt list to setData.
        if (fieldAdapter == null) {
            fieldAdapter = new FieldAdapter(this, fieldList);
            mRecyclerView.setAdapter(fieldAdapter);
        }
        fieldAdapter.setData(fieldList);
    }

    @Override
    public void onDismiss() {

    }

    @OnClick({R.id.m_iv_back, R.id.tv_save, R.id.tv_price_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_save:
                submitFields();
                break;
            // Opens the grade screen for the current user by passing their own uid as the "uid"
            // extra.
            case R.id.tv_price_show://等级说明
                Intent intent = new Intent(this, MemberGradeActivity.class);
                intent.putExtra("uid", mUid);
                startActivity(intent);
                break;
        }
    }

    private void submitFields() {
        // Checked rows are joined with commas placed only between ids, e.g. checked 2, 5 and 9
        // give "2,5,9".
        StringBuilder ids = new StringBuilder();
        boolean isFirst = true;
        //遍历重置后的所有数据
        for (int i = 0; i < fieldList.size(); i++) {
            boolean isChecked = fieldList.get(i).isChecked();
            if (!isChecked) {
                continue;
            }
            if (isFirst) {
                isFirst = false;
            } else {
                ids.append(",");
            }
            ids.append(fieldList.get(i).getFieldId());
        }
        selectedFieldIds = ids.toString();
        LogUtil2.info("filelist", "领域====" + selectedFieldIds);
        // An empty result splits into one piece, so no request is sent unless at least three
        // fields are checked.
        if (selectedFieldIds.split(",").length < 3) {
            ToastUtils2.showShort(this, getString(R.string.at_least_one_field));
            return;
        }
        // The loading dialog is dismissed in every success and error callback of both requests.
        showLoadDialog();
        // Both branches send identical parameters; mRoleType, inherited from BaseActivity, only
        // picks which result handler and error message run.
        if (mRoleType == 1) {
            LogUtil2.info("filelist", "filelist====" + selectedFieldIds.trim().toString());
            OkHttpUtils.post().url(ApiEndpoints.updateAnswerUrl)
                    .addParams("fieldlist", selectedFieldIds.trim().toString())
                    .addParams("uid", mUid)
                    .addParams("status", "1")
                    .addParams("charge", TextUtils.isEmpty(et_price.getText().toString().trim()) ? "0" : et_price.getText().toString().trim())
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleFieldList((ResultData2) response, id);
                        }

                        private void handleFieldList(ResultData2 resultData, int id) {
                            dismissLoadDialog();
                            onSubmitResult(resultData);
                        }


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissLoadDialog();
                            // A socket timeout gets its own message; any other error gets the
                            // generic update failure.
                            if (e instanceof SocketTimeoutException) {
                                ToastUtils2.showShort(getString(R.string.time_out));
                            } else {
                                ToastUtils2.showShort(getString(R.string.update_answer_failed));
                            }
                        }
                    });
        } else {
            LogUtil2.info("filelist", "filelist7777====" + selectedFieldIds.trim().substring(0, selectedFieldIds.length() - 1).toString());
            OkHttpUtils.post().url(ApiEndpoints.updateAnswerUrl)
                    .addParams("fieldlist", selectedFieldIds.trim().toString())
                    .addParams("uid", mUid)
                    .addParams("status", "1")
                    .addParams("charge", TextUtils.isEmpty(et_price.getText().toString().trim()) ? "0" : et_price.getText().toString().trim())
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleFieldList((ResultData2) response, id);
                        }

                        private void handleFieldList(ResultData2 resultData, int id) {
                            dismissLoadDialog();
                            onTobeSubmitResult(resultData);
                        }


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissLoadDialog();
                            ToastUtils2.showShort(getString(R.string.tobe_answer_failed));
                        }
                    });
        }
    }

    /**
     * 提交修改回答者的结果
     */
    private void onSubmitResult(ResultData2 resultData) {
        LogUtil2.error("修改回答者 data = " + resultData);
        // A null result or any status other than 1 shows a failure toast and keeps the screen open
        // for another try.
        if (resultData == null) {
            ToastUtils2.showShort(getString(R.string.set_answer_info_failed));
        } else if (resultData.getStatus() != 1) {
            ToastUtils2.showShort(getString(R.string.set_answer_info_failed));
        } else {
            ToastUtils2.showShort(getString(R.string.setting_sucess));
            onSettingSaved();
        }
    }

    /**
     * Marks the user as an answerer locally, updates the shared userInfo with the new charge and
     * isAnswer = 1, and posts it with a refresh event plus event 216 before closing.
     */
    private void onSettingSaved() {
        SharedPrefsHelper.putValue("isAnswerSettingFirstShow", false);
        mSettings.isAnswer.setValue(1);

        EventBusInfo eventBusInfo = new EventBusInfo();
        eventBusInfo.setType(EventType.EVENT_TYPE_REFRESH_USER_INFO);
        // A blank price leaves the previous charge in userInfo unchanged.
        if (!TextUtils.isEmpty(et_price.getText().toString().trim())) {
            userInfo.setCharge(Double.parseDouble((et_price.getText().toString().trim())));
        }
        userInfo.setIsAnswer(1);
        eventBusInfo.setData(userInfo);
        BusProvider.getInstance().post(eventBusInfo);
        BusProvider.getInstance().post(new EventBusInfo<>(216));
        finish();
    }

    /**
     * On success, local state is updated and QuestionProcessActivity is started with type 2 before
     * this screen finishes.
     */
    private void onTobeSubmitResult(ResultData2 resultData) {
        if (resultData == null) {
            ToastUtils2.showShort(getString(R.string.set_answer_info_failed));
        } else if (resultData.getStatus() != 1) {
            ToastUtils2.showShort(getString(R.string.set_answer_info_failed));
        } else {
            ToastUtils2.showShort(getString(R.string.setting_sucess));
            updateLocalUser();
            openQuestionProcess();
            BusProvider.getInstance().post(new EventBusInfo<>(216));
            finish();
        }
    }

    /**
     * 进入答题流程
     */

    private void openQuestionProcess() {
        Intent intent = new Intent(this, QuestionProcessActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void updateLocalUser() {
        SharedPrefsHelper.putValue("isAnswerSettingFirstShow", false);
        mSettings.isAnswer.setValue(1);

        EventBusInfo eventBusInfo = new EventBusInfo();
        // A new bean carrying only an empty service list and, if entered, the charge is posted
        // with event type 14.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setService(new ArrayList<>());
        if (!TextUtils.isEmpty(et_price.getText().toString().trim())) {
            userInfoBean.setCharge(Double.parseDouble((et_price.getText().toString().trim())));
        }
        eventBusInfo.setData(userInfoBean);
        eventBusInfo.setType(14);
        BusProvider.getInstance().post(eventBusInfo);
        BusProvider.getInstance().post(new EventBusInfo<>(216));
    }

    /**
     * Keeps the price input to at most two decimals, at most maxPrice, and a single leading zero
     * when there is no dot.
     */
    private void addPriceWatcher(EditText mAppraisalNumber, double maxPrice) {
        mAppraisalNumber.addTextChangedListener(new SimpleTextWatcher() {

            String previousText = "";


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String t = s.toString();
                int posDot = t.indexOf(".");
                if (posDot >= 0) {
                    if (t.length() - posDot - 1 > 2) {
                        // One extra digit past two decimals is removed, e.g. "0.123" has dot at 1
                        // and three decimals, so delete(4, 5) leaves "0.12".
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // An empty field or a lone "." returns early so parseDouble never sees them.
                if (TextUtils.isEmpty(mAppraisalNumber.getText().toString()) || ".".equals(mAppraisalNumber.getText().toString())) {
                    return;
                }
                double count = Double.parseDouble(mAppraisalNumber.getText().toString().trim());
                // A value above the ceiling is replaced by the ceiling, e.g. "0.6" with maxPrice
                // 0.5 becomes "0.5", with the cursor moved to the end.
                if (count > maxPrice) {
                    mAppraisalNumber.setText(maxPrice + "");
                    Selection.setSelection(mAppraisalNumber.getText(), mAppraisalNumber.getText().length());
                }
                // Repeated zeros without a dot collapse, e.g. "00" parses to 0 and is reset to
                // "0".
                if (!mAppraisalNumber.getText().toString().contains(".") && mAppraisalNumber.getText().length() > 1 && count == 0) {
                    mAppraisalNumber.setText("0");
                    Selection.setSelection(mAppraisalNumber.getText(), mAppraisalNumber.getText().length());
                }
            }
        });
    }
}
