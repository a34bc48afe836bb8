/*
 * Edits one short profile text at a time: nickname, signature, position, company, intro or hobby,
 * chosen by the "type" string extra "0" to "5". initData sets the title and hint, loads the
 * current value from the shared user info and caps input with a length filter. It also keeps a
 * "length/max" counter up to date and strips emoji as they are typed. Saving does not contact a
 * server. It hands the type and the typed text back to the calling activity as the result and
 * closes.
 */
package com.smart.mirrorer.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;

/**
 * 修改名字 签名
 */
public class EditUserNameActivity extends BaseActivity {

    @BindView(R.id.m_ll_root_view)
    LinearLayout m_ll_root_view;

    @BindView(R.id.m_iv_back)
    TextView mTvBack;

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.m_et_name)
    EditText mEtName;

    @BindView(R.id.m_tv_name_length)
    TextView mTvNameLength;

    @BindView(R.id.m_rl_name)
    RelativeLayout name_layout;

    /**
     * Static, so it is shared by every instance of this screen. Each fillCurrentValue branch sets
     * it before the filter and counter read it. For a type outside "0" to "5" it keeps whatever
     * value was left before, starting from 0.
     */
    private static int currentMaxLength = 0;// 当前最大可输入值. 比如说名字是10. 签名是16

    private static final int MAX_NICKNAME_LENGTH = 10;
    private static final int MAX_SIGN_LENGTH = 16;
    private static final int MAX_POSITION_LENGTH = 5;
    private static final int MAX_COMPANY_LENGTH = 20;
    private static final int MAX_INTRO_LENGTH = 100;
    private static final int MAX_HOBBY_LENGTH = 100;

    /**
     * Read once from the intent. It selects every branch in fillCurrentValue and
     * applyTitleAndHint, and it is returned unchanged in the result.
     */
    private String editType;// 当前是在编辑"名字", "签名", 还是"工作".

    private KeyboardUtil keyboardHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_name);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * editType must not be null: each branch calls equals on it, so a missing "type" extra throws
     * in applyTitleAndHint.
     */
    protected void initData() {

        editType = getIntent().getStringExtra("type");
        // Runs before the user check, so the title is set even if the screen then closes.
        applyTitleAndHint();
        mUserInfo = AppGlobals.userInfo;
        if(mUserInfo == null){
            finish();
        }else{
            keyboardHelper = new KeyboardUtil(EditUserNameActivity.this);//实例化键盘帮助类
            // Must come before the filter and counter lines below, because it sets the
            // currentMaxLength they read.
            fillCurrentValue();// 初始化当前值. 比如修改名字时就放上名字

            // Puts the cursor after the loaded text (at 5 for a 5-character name), so typing
            // appends.
            mEtName.setSelection(mEtName.getText().length());
            keyboardHelper.showKeyboard(mEtName);
            // 设置EditText的最大可输入的字符数
            mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentMaxLength)});
            // The LengthFilter just above is added after setText, so a stored value longer than
            // the cap stays as loaded; later edits cannot push the text past currentMaxLength. The
            // counter starts from the loaded length, for example "4/10" for a 4-character
            // nickname.
            mTvNameLength.setText(mEtName.getText().length() + "/" + currentMaxLength);
            mEtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Looks at the character just before the cursor. Requiring the cursor to be
                    // past position 1 keeps the two-character delete below in range: a cursor at 4
                    // checks index 3 and deletes 2 to 4.
                    if(mEtName.getSelectionStart()-1 > 0){
                        if(EmojiUtils.isEmoji(s.charAt(mEtName.getSelectionStart()-1))){
                            // Removes the two chars before the cursor, which is the size of a
                            // surrogate-pair emoji. The delete
                            // fires this callback again, which then checks the new preceding char.
                            mEtName.getText().delete(mEtName.getSelectionStart()-2,mEtName.getSelectionStart());
                            ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                        }
                    }
                    // Recounted after any deletion so the counter matches the text that remains.
                    mTvNameLength.setText(mEtName.getText().toString().length() + "/" + currentMaxLength);
                }
            });
        }
    }

    /**
     * 读入. 当前用户的名字. 签名, 工作, 惠好, 简介等
     */
    private void fillCurrentValue() {
        // Each branch sets the cap for its type and shows the stored value, or the hint when that
        // value is empty. The nickname branch always sets the text, even when the nickname is
        // empty.
        if (editType.equals("0")) {
            currentMaxLength = MAX_NICKNAME_LENGTH;
            mEtName.setHint(getString(R.string.input_user_name_txt));
            mEtName.setText(mUserInfo.getNickName());
        } else if (editType.equals("1")) {
            currentMaxLength = MAX_SIGN_LENGTH;
            if (!TextUtils.isEmpty(mUserInfo.getAutograph())){
                mEtName.setText(mUserInfo.getAutograph());
            }else{
                mEtName.setHint(getString(R.string.input_sign));
            }
        } else if (editType.equals("2")) {
            currentMaxLength = MAX_POSITION_LENGTH;
            if (!TextUtils.isEmpty(mUserInfo.getPosition())){
                mEtName.setText(mUserInfo.getPosition());
            }else{
                mEtName.setHint(getString(R.string.input_position));
            }
        } else if (editType.equals("3")) {
            currentMaxLength = MAX_COMPANY_LENGTH;
            if (!TextUtils.isEmpty(mUserInfo.getCompany())){
                mEtName.setText(mUserInfo.getCompany());
            }else{
                mEtName.setHint(getString(R.string.input_company));
            }
        } else if (editType.equals("4")) {
            currentMaxLength = MAX_INTRO_LENGTH;
            // Intro and hobby get a taller box of 120dp, converted to pixels, to fit longer text.
            mEtName.setMinimumHeight(AppUtils.dp2px(120));
            if (!TextUtils.isEmpty(mUserInfo.getIntro())){
                mEtName.setText(mUserInfo.getIntro());
            }else{
                mEtName.setHint(getString(R.string.input_intro));
            }
        } else if (editType.equals("5")) {
            currentMaxLength = MAX_HOBBY_LENGTH;
            mEtName.setMinimumHeight(AppUtils.dp2px(120));
            if (!TextUtils.isEmpty(mUserInfo.getInterests())){
                mEtName.setText(mUserInfo.getInterests());
            }else{
                mEtName.setHint(getString(R.string.input_hobby));
            }
        }
    }

    /**
     * 依据 EditType 设置标题和输入框的hint
     */
    private void applyTitleAndHint() {
        // fillCurrentValue only ever rewrites the hint with the same string set here, so the order
        // of the two calls does not change the hint.
        if (editType.equals("0")) {
            mTvTitle.setText(getString(R.string.user_name));
            mEtName.setHint(getString(R.string.input_user_name_txt));
        } else if (editType.equals("1")) {
            mTvTitle.setText(getString(R.string.sign));
            mEtName.setHint(getString(R.string.input_sign));
        } else if (editType.equals("2")) {
            mTvTitle.setText(getString(R.string.position));
            mEtName.setHint(getString(R.string.input_position));
        } else if (editType.equals("3")) {
            mTvTitle.setText(getString(R.string.company));
            mEtName.setHint(getString(R.string.input_company));
        } else if (editType.equals("4")) {
            mTvTitle.setText(getString(R.string.intro));
            mEtName.setHint(getString(R.string.input_intro));
        } else if (editType.equals("5")) {
            mTvTitle.setText(getString(R.string.hobby));
            mEtName.setHint(getString(R.string.input_hobby));
        }
    }

    /**
     * The root layout hides the keyboard. Tapping the field or its surrounding row forces the
     * keyboard up and shows the cursor. Back closes with no result set.
     */
    @OnClick({R.id.m_iv_back, R.id.tv_save, R.id.m_ll_root_view, R.id.m_et_name, R.id.m_rl_name})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.m_ll_root_view:
                keyboardHelper.forceHideKeyboardView(m_ll_root_view);
                break;
            case R.id.m_rl_name:
                keyboardHelper.forceShowKeyboard(mEtName);
                mEtName.setCursorVisible(true);
                break;
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Plain spaces are removed only for this check. "  " counts as empty and shows a
                // toast, while " Ann " is accepted and returned with its spaces.
                if (TextUtils.isEmpty(mEtName.getText().toString().replace(" ", ""))) {
                    ToastUtils2.showShort(getString(R.string.com_txt108));
                } else {
                    returnResult();
                }
                break;
            case R.id.m_et_name:
                keyboardHelper.forceShowKeyboard(mEtName);
                mEtName.setCursorVisible(true);
                break;
        }
    }
    /**
     * 点击保存按钮后, 返回上一页
     */
    private void returnResult() {
        // 需要回传. 1.类型是什么. 比如名字或签. 2. 返回的内容是
        Intent intent = new Intent();
        // The caller receives this with RESULT_OK in its result callback. type tells it which
        // field "content" belongs to, since this screen saves nothing itself.
        intent.putExtra("type", editType);
        intent.putExtra("content", mEtName.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

}
