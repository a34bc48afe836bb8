/*
 * Lets the user see and set their sex and birthday, then hands both back to the caller as an
 * activity result. onCreate binds the views and takes the shared user object. initSexView fills
 * the radio buttons and birthday text and tracks the chosen sex in selectedSex. Tapping the date
 * text opens a date-picker dialog that can write a new date back into that text. On commit, the
 * selected sex and the displayed birthday are stored on the user object and put into the result
 * intent before the activity finishes.
 */
package com.smart.mirrorer.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.AppGlobals;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.log.LogUtil2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditUserSexAndAgeActivity extends BaseActivity {

    @BindView(R.id.m_iv_back)
    TextView mIvBack;
    @BindView(R.id.m_tv_commit)
    TextView mTvCommit;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_datepicker)
    TextView tvDatepicker;

    /**
     * -1 means no sex chosen, 0 female and 1 male; it is still -1 at commit if nothing was stored
     * or picked.
     */
    private int selectedSex = -1;
    private String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_sex_and_age);
        ButterKnife.bind(this);
        mUserInfo = AppGlobals.userInfo;
        initSexView();
    }

    //初始化界面
    private void initSexView() {

        LogUtil2.debug("devlog", "进来sex==" + mUserInfo.getSex());
        // A stored 0 or 1 checks the matching button and disables both, so a sex once set cannot
        // be changed here; any other value leaves both enabled and unchecked.
        if(mUserInfo.getSex() == 0){
            rbFemale.setChecked(true);
            selectedSex = 0;
            rbFemale.setEnabled(false);
            rbMale.setEnabled(false);
        }else if(mUserInfo.getSex() == 1){
            rbMale.setChecked(true);
            selectedSex = 1;
            rbFemale.setEnabled(false);
            rbMale.setEnabled(false);
        }
        String time = mUserInfo.getBirthday();
        tvDatepicker.setText(time);

        //注册一个事件监听
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two known button ids change selectedSex; any other id leaves it as it
                // was.
                switch (checkedId){
                    case R.id.rb_male:
                        selectedSex = 1;
                        break;
                    case R.id.rb_female:
                        selectedSex = 0;
                        break;
                    default:
                        break;
                }

            }

        });

    }


    @OnClick({R.id.m_iv_back, R.id.m_tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.m_tv_commit://暂不上传信息
                Intent intent = new Intent();
                intent.putExtra("sex",selectedSex);//0:女 1：男
                // The birthday comes from the visible text, so it is the dialog's last written
                // date, or the stored birthday if the dialog never wrote one.
                intent.putExtra("birthday",tvDatepicker.getText().toString().trim());
                LogUtil2.debug("devlog", "sex==" + selectedSex);
                //把性别放到全局变量中
                mUserInfo.setSex(selectedSex);
                mUserInfo.setBirthday(tvDatepicker.getText().toString().trim());
                setResult(RESULT_OK,intent);

                finish();

                break;
        }

    }

    //点击日期文字来设置生日
    @OnClick(R.id.tv_datepicker)
    public void onViewClicked() {
        showDatePicker();
    }

    //设置日期
    private void showDatePicker() {

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.datepicker_alertdialog, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);

        // The dialog's preview text starts from the current birthday text, not from the picker's
        // own date.
        tvDate.setText(tvDatepicker.getText().toString().trim());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the picker's current values with a 1-based month and the day lowered by one; for
        // example, month index 4 and day 15 become month 5 and day 14. That date is parsed and set
        // as the latest selectable date.
        String date = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + (datePicker.getDayOfMonth() - 1);

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        datePicker.setMaxDate(calendar.getTimeInMillis());

        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Copies the picker's date into the preview text in year-month-day form with a
                // 1-based month on every change.
                tvDate.setText(datePicker.getYear() + "-"
                        + (datePicker.getMonth() + 1) + "-"
                        + datePicker.getDayOfMonth());
            }
        });

        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        // This button is the only path that copies the picker's date into tvDatepicker; dismissing
        // by touching outside leaves the birthday text unchanged.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //日期的格式自己定义
                tvDatepicker.setText(datePicker.getYear() + "-"
                        + (datePicker.getMonth() + 1) + "-"
                        + datePicker.getDayOfMonth());
            }
        });
        dialog.show();
        dialog.getWindow().setContentView(view);
        //点击外围消失
        dialog.setCanceledOnTouchOutside(true);
    }


}
