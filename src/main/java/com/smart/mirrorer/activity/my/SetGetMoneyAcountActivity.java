/*
 * Collects a nick and at least one of two account strings, then hands the trimmed values to
 * SetGetMoneyPswActivity_01 as extras. onCreate first inflates and binds the layout, then attaches
 * listeners. Each text change in any of the three fields calls isInputValid and passes the result
 * to setNextButtonState, so the next button's enabled state and background always reflect the
 * current input. The screen finishes itself when an event of type
 * EVENT_TYPE_UPDATE_GET_MONEY_ACOUNT is delivered through onEventMainThread.
 */
package com.smart.mirrorer.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.listener.SimpleTextWatcher;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.TextViewUtils;

public class SetGetMoneyAcountActivity extends BaseActivity
{


    @BindView(R.id.m_iv_back)
    ImageView                  mIvBack;
    @BindView(R.id.m_tv_title)
    TextView                   mTvTitle;
    @BindView(R.id.m_et_nick)
    EditText                   mEtNick;
    @BindView(R.id.m_tv_notice)
    TextView                   mTvNotice;
    @BindView(R.id.m_tv_ali_acount)
    TextView                   mTvAliAcount;
    @BindView(R.id.m_et_ali_acount)
    EditText                   mEtAliAcount;
    @BindView(R.id.m_tv_weixin_acount)
    TextView                   mTvWeixinAcount;
    @BindView(R.id.m_et_weixin_acount)
    EditText                   mEtWeixinAcount;
    @BindView(R.id.m_tv_next)
    TextView                   mTvNext;

    /**
     * Created in initListeners; the root click listener uses it to hide the keyboard.
     */
    private KeyboardUtil keyboardHelper;
    /**
     * Root view of the inflated layout, kept so that a tap outside the input fields can be caught
     * and used to close the keyboard.
     */
    private View                       contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
        initListeners();
    }

    private void initView()
    {
        // The view is inflated and set before ButterKnife.bind, because binding looks up the
        // annotated fields inside the content view; initListeners depends on those fields being
        // set, so this must run first.
        contentView = AppUtils.inflate(R.layout.activity_set_get_money_acount);
        setContentView(contentView);
        ButterKnife.bind(this);
        // All fields start empty, so the button starts disabled.
        setNextButtonState(false);
    }

    private void initListeners()
    {
        keyboardHelper = new KeyboardUtil(this);
        // Opens the keyboard on the nick field as soon as the screen is set up.
        keyboardHelper.showKeyboard(mEtNick);

        contentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // All three fields are hidden because any one of them may hold focus when the
                // background is tapped.
                keyboardHelper.hideKeyboard(mEtNick);
                keyboardHelper.hideKeyboard(mEtAliAcount);
                keyboardHelper.hideKeyboard(mEtWeixinAcount);
            }
        });

        // Limits are 14, 24 and 20 characters for the nick and the two account fields.
        TextViewUtils.addLengthLimit(mEtNick, 14, false);
        mEtNick.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Each watcher re-checks all three fields, not only its own, because validity
                // depends on their combination.
                setNextButtonState(isInputValid());
            }
        });

        TextViewUtils.addLengthLimit(mEtAliAcount, 24, false);
        mEtAliAcount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s)
            {
                setNextButtonState(isInputValid());
            }
        });

        TextViewUtils.addLengthLimit(mEtWeixinAcount, 20, false);
        mEtWeixinAcount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s)
            {
                setNextButtonState(isInputValid());
            }
        });

    }

    @OnClick({R.id.m_iv_back,R.id.m_tv_next})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.m_tv_next:
                // Validity is checked again at click time, so the next step never starts on
                // invalid input even if the button state were stale.
                goToNextStep(isInputValid());
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否可以点击下一步
     * @return 下一步是否可以点击
     */
    private boolean isInputValid()
    {
        // Input is trimmed, so a nick of only spaces counts as empty. For example, nick "  a ",
        // ali "" and weixin "x" gives true, but nick "   " gives false whatever the accounts hold.
        String nickStr = mEtNick.getText().toString().trim();
        String aliStr = mEtAliAcount.getText().toString().trim();
        String weixinStr = mEtWeixinAcount.getText().toString().trim();

        // 昵称已填写，且微信和支付宝至少设置了一个，那么可以去到下一步。
        return !TextUtils.isEmpty(nickStr) && (!TextUtils.isEmpty(aliStr) || !TextUtils.isEmpty(weixinStr));
    }

    /**
     * 控制下一步按钮状态。
     *
     * @param hasInput 下一步按钮是否可以点击
     */
    private void setNextButtonState(boolean hasInput)
    {
        // The enabled state and the background are switched together from the same flag so that
        // the look matches clickability.
        mTvNext.setEnabled(hasInput);
        mTvNext.setBackgroundResource(hasInput ? R.drawable.shape_qiye3_solid_null_strock : R.drawable.shape_a0a0a0_solid_null_strock);
    }


    /**
     * 当填写的信息有效时进入下一步，传递填写的信息
     * @param isInputValid 填写的信息是否有效
     */
    private void goToNextStep(boolean isInputValid)
    {
        if(isInputValid)
        {
            Intent intent = new Intent(this , SetGetMoneyPswActivity_01.class);
            // The keys "nick", "weixin_acount" and "ali_acount" must match those read in
            // SetGetMoneyPswActivity_01.readIntentExtras. An account left blank is passed as an
            // empty string, not omitted.
            intent.putExtra("nick", mEtNick.getText().toString().trim());
            intent.putExtra("weixin_acount", mEtWeixinAcount.getText().toString().trim());
            intent.putExtra("ali_acount", mEtAliAcount.getText().toString().trim());
            //go to next step.
            startActivity(intent);
        }
    }


    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo)
    {
        // Super is called first so that the base class still handles every event before this
        // screen reacts to its own type.
        super.onEventMainThread(eventBusInfo);
        switch (eventBusInfo.getType())
        {
            case EventType.EVENT_TYPE_UPDATE_GET_MONEY_ACOUNT: // 结束当前界面
                finish();
                break;
            default:
                break;
        }
    }
}
