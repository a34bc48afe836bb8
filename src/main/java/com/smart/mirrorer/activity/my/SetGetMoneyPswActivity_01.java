/*
 * Second step of the account setup. Each character typed into mEtNull is mirrored into one of six
 * box views, and once all six boxes hold text the first password is saved and the next button is
 * enabled. onCreate builds the views and the pswViews array, reads the nick and account extras
 * from the previous step, then attaches the watcher. firstPsw is written by updateNextButton and
 * read by onClick, which forwards it with the three earlier extras to SetGetMoneyPswActivity_02.
 * The screen finishes on an EVENT_TYPE_UPDATE_GET_MONEY_ACOUNT event.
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

public class SetGetMoneyPswActivity_01 extends BaseActivity
{


    @BindView(R.id.m_iv_back)
    ImageView    mIvBack;
    @BindView(R.id.m_tv_title)
    TextView     mTvTitle;
    @BindView(R.id.m_tv_notice)
    TextView     mTvNotice;
    @BindView(R.id.m_tv_psw_01)
    TextView     mTvPsw01;
    @BindView(R.id.m_tv_psw_02)
    TextView     mTvPsw02;
    @BindView(R.id.m_tv_psw_03)
    TextView     mTvPsw03;
    @BindView(R.id.m_tv_psw_04)
    TextView     mTvPsw04;
    @BindView(R.id.m_tv_psw_05)
    TextView     mTvPsw05;
    @BindView(R.id.m_tv_psw_06)
    TextView     mTvPsw06;
    @BindView(R.id.m_et_null)
    EditText     mEtNull;
    @BindView(R.id.m_tv_next)
    TextView    mTvNext;

    /**
     * Copied from the previous screen's extras and forwarded unchanged to the next screen.
     */
    private String nick;
    private String weixinAccount;
    private String aliAccount;

    private KeyboardUtil keyboardHelper;
    private View contentView;
    /**
     * Filled in initViews in the order 01 to 06, so index i always shows character i of the typed
     * text.
     */
    private TextView [] pswViews = new TextView[6];

    /**密码输入的长度*/
    private int pswLength;

    /**第一次输入的密码*/
    private String firstPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews must run before initListeners, because the watcher writes into pswViews and
        // reads the bound fields.
        initViews();
        readIntentExtras();
        initListeners();
    }

    private void readIntentExtras()
    {
        nick = getIntent().getStringExtra("nick");
        weixinAccount =  getIntent().getStringExtra("weixin_acount");
        aliAccount = getIntent().getStringExtra("ali_acount");
    }

    /**
     * 初始化view.
     */
    private void initViews()
    {
        contentView = AppUtils.inflate(R.layout.activity_set_get_money_psw_01);
        setContentView(contentView);
        ButterKnife.bind(this);
        // The button stays disabled until all six boxes are filled.
        mTvNext.setEnabled(false);
        pswViews[0] = mTvPsw01;
        pswViews[1] = mTvPsw02;
        pswViews[2] = mTvPsw03;
        pswViews[3] = mTvPsw04;
        pswViews[4] = mTvPsw05;
        pswViews[5] = mTvPsw06;
    }


    /**
     * 初始化listener。
     */
    private void initListeners()
    {
        keyboardHelper = new KeyboardUtil(this);
        keyboardHelper.showDelayed(mEtNull);

        mEtNull.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Length is measured after trimming; for example, typing "1234" gives 4.
                pswLength = mEtNull.getText().toString().trim().length(); // 获取输入的长度
                // The boxes are updated before updateNextButton, because that method reads its
                // state from the boxes and not from mEtNull.
                updatePswBoxes(mEtNull.getText().toString().trim());
                updateNextButton();
                // Once the sixth character arrives, the keyboard is closed.
                if(pswLength == 6)
                {
                    keyboardHelper.hideKeyboard(mEtNull); // 隐藏输入键盘。
                }
            }
        });

        contentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                keyboardHelper.hideKeyboard(mEtNull);
            }
        });
    }

    private void updatePswBoxes(String psw)
    {
        int length = psw.length();
        for(int i = 0 ; i<6 ; i++)
        {
            // Box i gets character i, or is cleared when i is at or past the end. For example,
            // "123" fills the first three boxes and empties the last three, so deleting a
            // character also clears its box. Characters past the sixth are not shown.
            pswViews[i].setText(i<length ? psw.substring(i, i+1) : "");
        }
    }


    /**
     * 设置输入框等点击效果。
     *
     * @param first 当前输入框
     * @param second 输入一个字符后获得焦点的输入框
     */
    private void setupFocusChain(EditText first, EditText second)
    {
        // The listener moves focus from first to second once first holds exactly one character.
        first.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                updateNextButton();
                // The length is not trimmed here, so a single space also counts as one character.
                if (first.getText().toString().length() == 1)
                {
                    first.clearFocus();
                    // 如果是第6个EditText，那么点击完成光标隐藏即可.
                    if (first.equals(second))
                    {
                        keyboardHelper.hideKeyboard(first);
                    } else
                    {
                        second.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * 根据输入的内容长度为6时才可以进行下一步操作。
     */
    private boolean updateNextButton()
    {
        // The result is also returned, which lets a caller learn whether the button was enabled.
        boolean enable = true; //是否可以点击下一步。
        String psw1 = mTvPsw01.getText().toString().trim();
        String psw2 = mTvPsw02.getText().toString().trim();
        String psw3 = mTvPsw03.getText().toString().trim();
        String psw4 = mTvPsw04.getText().toString().trim();
        String psw5 = mTvPsw05.getText().toString().trim();
        String psw6 = mTvPsw06.getText().toString().trim();

        // 六个密码框都有内容时下一步可点击，否则不可点击。
        if (!TextUtils.isEmpty(psw1) && !TextUtils.isEmpty(psw2)
                && !TextUtils.isEmpty(psw3) && !TextUtils.isEmpty(psw4)
                && !TextUtils.isEmpty(psw5) && !TextUtils.isEmpty(psw6)
                )
        {
            mTvNext.setEnabled(true);
            mTvNext.setBackgroundResource(R.drawable.shape_qiye3_solid_null_strock);
            // 全部输入完毕，保存起来。
            firstPsw = psw1+psw2+psw3+psw4+psw5+psw6;
        } else
        {
            mTvNext.setEnabled(false);
            mTvNext.setBackgroundResource(R.drawable.shape_a0a0a0_solid_null_strock);
            enable = false;
        }

        return enable;
    }

    @OnClick({ R.id.m_iv_back,R.id.m_tv_next})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.m_tv_next:
                Intent intent = new Intent(this , SetGetMoneyPswActivity_02.class);
                // The keys "nick", "weixin_acount" and "ali_acount" are the same ones this screen
                // read in readIntentExtras, so the next screen can read them in the same way.
                intent.putExtra("first_psw", firstPsw);
                intent.putExtra("nick", nick);
                intent.putExtra("weixin_acount", weixinAccount);
                intent.putExtra("ali_acount", aliAccount);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(EventBusInfo eventBusInfo)
    {
        // Super is called first so that the base class still handles every event.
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
