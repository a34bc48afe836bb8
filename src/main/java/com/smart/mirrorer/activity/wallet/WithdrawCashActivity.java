/*
 * Lets the user withdraw wallet balance to an Alipay or WeChat account. It reads the balance and a
 * withdraw count from the launching intent. It then watches the amount and account fields so
 * submit is enabled only when both are filled and the amount is at least 100, and it shows a
 * confirmation dialog before sending a withdraw_cash_v2 request. The activity is the click
 * listener for its own views and for the dialog's buttons, dispatching by view id. The two text
 * watchers share minAmountNotMet, so editing the account cannot re-enable submit while the amount
 * is too small.
 */
package com.smart.mirrorer.activity.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.net.ResultCallback;
import com.smart.mirrorer.net.ResultData;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ToastUtils2;

public class WithdrawCashActivity extends BackAndTitleBaseActivity {

    /**
     * Inflated in getContentContaierView; initView finds every widget through it, so it must be
     * set before initView runs.
     */
    private View contentView;
    private TextView alipayTypeText;
    private TextView weixinTypeText;

    /**
     * 输入账户
     */
    private EditText accountNumberEdit;
    /**
     * 输入提现金额
     */
    private EditText numEdit;

    private TextView sureText;

    /**
     * Values sent as the withdrawWay request parameter: 1 for Alipay, 2 for WeChat.
     */
    private int alipayWayCode = 1;

    private int weixinWayCode = 2;

    /**
     * Starts as Alipay; the type buttons change it, submitWithdraw sends it, and showConfirmDialog
     * picks the account wording from it.
     */
    private int withdrawWay = alipayWayCode;

    /**
     * Built on the first confirm and reused; its two text views are refilled on every show.
     */
    private Dialog sureDialog;

    private TextView dialogAccountText;
    private TextView dialogNumText;

    private String uid;

    private LinearLayout rootLayout;

    private TextView countText;

    /**
     * Both are read from intent extras and default to 0 when absent; balance is the cap applied to
     * the amount field.
     */
    private int withdrawCount;

    private float balance;
    private InputMethodManager inputMethodManager;

    /**
     * Set by the amount watcher when the amount is below 100, a lone dot, or zeros; while it is
     * true the account watcher leaves submit alone.
     */
    private boolean minAmountNotMet;

    @Override
    protected void initView() {
        numEdit = (EditText) contentView.findViewById(R.id.act_withdraw_cash_et_num);
        accountNumberEdit = (EditText) contentView.findViewById(R.id.act_withdraw_cash_et_account_number);
        sureText = (TextView) contentView.findViewById(R.id.act_withdraw_cash_tv_sure);
        alipayTypeText = (TextView) contentView.findViewById(R.id.act_withdraw_cash_tv_type_alipay);
        weixinTypeText = (TextView) contentView.findViewById(R.id.act_withdraw_cash_tv_type_wx);
        countText = (TextView) contentView.findViewById(R.id.act_withdraw_cash_tv_count);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.act_withdraw_cash_ll_root);
    }

    @Override
    protected void initData() {
        uid = MyApp.getUserManagerFrom(this).uidPref.get();

        Intent intent = getIntent();
        // With no extra, balance is 0, so typing 5 clamps the field to 0.0.
        balance = intent.getFloatExtra("wallet_balance", 0.0f);
        withdrawCount = intent.getIntExtra("wallet_withdraw_count", 0);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        countText.setText(AppUtils.getFormattedString(R.string.wallet_withdraw_cash_count,withdrawCount));
    }

    @Override
    protected void initEvent() {
        alipayTypeText.setOnClickListener(this);
        weixinTypeText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        // balance is passed by value, so initData must already have read it; later changes to
        // balance do not move the cap.
        watchAmountInput(numEdit, balance);

        // Re-checks both fields on each account edit, unless the amount watcher has flagged the
        // amount as too small.
        accountNumberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(!minAmountNotMet){
                    updateSubmitButton();
                }
            }
        });

    }

    /**
     * Trims extra decimals, clamps to maxAmount and enforces the 100 minimum. Edits this watcher
     * makes to the field (delete, setText) fire it again, so the nested pass sets the final button
     * state.
     */
    private void watchAmountInput(final EditText amountEdit, final double maxAmount) {
        amountEdit.addTextChangedListener(new SimpleTextWatcher(){
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                int posDot = text.indexOf(".");
                // keep at most two decimal places
                if (posDot >= 0) {
                    // Example: 1.2345 has its dot at 1 and four digits after it, so delete(4,5)
                    // gives 1.235. The delete re-fires this watcher, which removes one more digit
                    // and leaves 1.23.
                    if (text.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // Reset on every change; the checks below set it again if the new amount still
                // fails.
                minAmountNotMet = false;
                // Empty text and a lone dot are kept away from parseDouble, which throws on both.
                if (!TextUtils.isEmpty(amountEdit.getText().toString()) && !".".equals(amountEdit.getText().toString())) {
                    double inputNum = Double.parseDouble(amountEdit.getText().toString().trim());
                    if (inputNum > maxAmount) {
                        // Example: balance 300 and input 350 give 300.0. setText re-fires this
                        // watcher, which carries on with 300, so this pass returns without
                        // touching the button.
                        amountEdit.setText(maxAmount+"");
                        Selection.setSelection(amountEdit.getText(), amountEdit.getText().length());
                        return;
                    }
                    // First sets the button from both fields' emptiness; the checks below may then
                    // force it off.
                    updateSubmitButton();

                    // Example: 50 may be enabled by the line above, then is disabled here and
                    // flagged so the account watcher leaves it off.
                    if (inputNum < 100) {
                        setSubmitEnabled(false);
                        minAmountNotMet = true;
                    }


                    // Zeros without a dot, such as 00, parse to 0 and collapse to 0; that setText
                    // re-fires the watcher, where 0 < 100 keeps submit off.
                    if (!amountEdit.getText().toString().contains(".") && amountEdit.getText().length() > 1 && inputNum == 0) {
                        amountEdit.setText("0");
                        Selection.setSelection(amountEdit.getText(), amountEdit.getText().length());
                        setSubmitEnabled(false);
                        minAmountNotMet = true;
                    }


                } else {
                    // A lone dot counts as not met; an empty field runs the normal check, which
                    // disables submit because the amount is empty.
                    if (".".equals(amountEdit.getText().toString())) {
                        setSubmitEnabled(false);
                        minAmountNotMet = true;
                    } else {
                        updateSubmitButton();
                    }
                }
            }

        });
    }

    /**
     * Looks only at whether both trimmed fields are non-empty, not at the amount's value; the
     * amount watcher enforces the minimum.
     */
    private void updateSubmitButton(){
        if (TextUtils.isEmpty(numEdit.getText().toString().trim()) || TextUtils.isEmpty(accountNumberEdit.getText().toString().trim())) {
            setSubmitEnabled(false);
        }else{
            setSubmitEnabled(true);
        }
    }

    /**
     * Keeps the enabled flag, text color and background in step; the enabled look matches the
     * selected withdraw type's color and background.
     */
    protected void setSubmitEnabled(boolean enabled){
        sureText.setEnabled(enabled);
        sureText.setTextColor(enabled? Color.parseColor("#1fbad3"):Color.parseColor("#cccccc"));
        sureText.setBackgroundResource(enabled? R.mipmap.bg_wallet_withdraw_cash : R.mipmap.bg_withdraw_cash_sure);
    }

    /**
     * Serves both the screen's views, registered in initEvent, and the dialog's buttons,
     * registered in showConfirmDialog; the dialog cases occur only after sureDialog exists.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_withdraw_cash_ll_root:
                hideKeyboard();
                break;
            case R.id.act_withdraw_cash_tv_type_alipay:
                selectAlipayWay();
                break;
            case R.id.act_withdraw_cash_tv_type_wx:
                selectWeixinWay();
                break;
            case R.id.act_withdraw_cash_tv_sure:
                showConfirmDialog();
                break;
            case R.id.dialog_withdraw_cash_sure_tv_sure:
                submitWithdraw();
                break;
            case R.id.dialog_withdraw_cash_sure_tv_cancel:
                sureDialog.dismiss();
                break;
        }
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
    }

    /**
     * Sends the form as it reads at the moment of the tap. The load dialog is dismissed on every
     * outcome. Only a reply with a non-null result leaves the screen; a failure or a null result
     * keeps the confirm dialog open.
     */
    private void submitWithdraw() {

        showLoadDialog();

        getPerfectRequest(this)
                .putParam("action","withdraw_cash_v2")
                .putRequestParam("uid",uid)
                .putRequestParam("withdrawWay", withdrawWay)
                .putRequestParam("withdrawAmount",numEdit.getText().toString().trim())
                .putRequestParam("withdrawAccount",accountNumberEdit.getText().toString().trim())
                .setCallback(new ResultCallback<ResultData<String>>(){
                    @Override
                    public void onSuccess(ResultData<String> data) {
                        super.onSuccess(data);
                        dismissLoadDialog();
                        if(data != null && data.getResult() != null){
                            // Posts an event with code 1 carrying the amount, parsed again from
                            // the amount field, to subscribers on the bus.
                            EventBusInfo<Float> eventFloat = new EventBusInfo<>(1,Float.parseFloat(numEdit.getText().toString().trim()));
                            BusProvider.getInstance().post(eventFloat);

                            sureDialog.dismiss();
                            Intent intent = new Intent(WithdrawCashActivity.this,WithdrawCashSuccessActivity.class);
                            AppUtils.startIntent(WithdrawCashActivity.this,intent);
                            // Finishing removes the form, so leaving the success screen does not
                            // return to it.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        dismissLoadDialog();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoadDialog();
                        ToastUtils2.showShort("网络异常,请检查网络连接后重试");
                    }
                })
                .send("withdraw_cash_v2");
    }

    /**
     * Builds the dialog once, not dismissible by an outside touch. On every call it refills the
     * account line, worded for the current withdraw way, and the amount line before showing.
     */
    private void showConfirmDialog(){
        if(sureDialog == null){
            sureDialog = new Dialog(this, R.style.dialogTheme);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.dialog_withdraw_cash_sure, null);
            sureDialog.setContentView(popView);
            sureDialog.setCanceledOnTouchOutside(false);

            dialogAccountText = (TextView) popView.findViewById(R.id.dialog_withdraw_cash_sure_tv_account_number);
            dialogNumText = (TextView) popView.findViewById(R.id.dialog_withdraw_cash_sure_tv_num);

            popView.findViewById(R.id.dialog_withdraw_cash_sure_tv_cancel).setOnClickListener(this);
            popView.findViewById(R.id.dialog_withdraw_cash_sure_tv_sure).setOnClickListener(this);
        }
        dialogAccountText.setText(AppUtils.getFormattedString(withdrawWay == alipayWayCode? R.string.wallet_withdraw_cash_way_alipay : R.string.wallet_withdraw_cash_way_weixin,accountNumberEdit.getText().toString().trim()));
        dialogNumText.setText(AppUtils.getFormattedString(R.string.wallet_withdraw_cash_amount,numEdit.getText().toString().trim()));
        sureDialog.show();
    }

    /**
     * Highlights WeChat and greys Alipay, switches the hint and sets withdrawWay; the typed
     * account and the button state are left as they were.
     */
    private void selectWeixinWay() {
        alipayTypeText.setTextColor(Color.parseColor("#cccccc"));
        alipayTypeText.setBackgroundResource(R.mipmap.bg_withd_cash_type);

        weixinTypeText.setTextColor(Color.parseColor("#1fbad3"));
        weixinTypeText.setBackgroundResource(R.mipmap.bg_wallet_withdraw_cash);
        accountNumberEdit.setHint("请输入微信账号");
        withdrawWay = weixinWayCode;
    }

    private void selectAlipayWay() {
        weixinTypeText.setTextColor(Color.parseColor("#cccccc"));
        weixinTypeText.setBackgroundResource(R.mipmap.bg_withd_cash_type);

        alipayTypeText.setTextColor(Color.parseColor("#1fbad3"));
        alipayTypeText.setBackgroundResource(R.mipmap.bg_wallet_withdraw_cash);
        accountNumberEdit.setHint("请输入支付宝账号");
        withdrawWay = alipayWayCode;
    }

    @Override
    protected String initTitle() {
        return "提现";
    }

    /**
     * Inflates the layout and stores it in contentView for initView.
     */
    @Override
    protected View getContentContaierView() {
        contentView = AppUtils.inflate(R.layout.activity_withdraw_cash);
        return contentView;
    }
}
