/*
 * Lets the user add a new education entry, or edit or delete an existing one. The mode depends on
 * whether the launching intent carries a serialized record under the key PersonalExperienceBean.
 * onCreate binds the views, initData fills the form and sets mode, and the text watchers then keep
 * the submit button's enabled state in step with the form. Taps go through onClick, which opens a
 * date picker for either date field or sends an add, update or delete POST. Each request's
 * callback shows a toast and closes the screen when the response status is 1.
 */
package com.smart.mirrorer.activity.user;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.my.PersonalExperienceBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;

public class AddEducationBackgroundActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_jiangli)
    TextView tvJiangli;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.job_detail)
    TextView jobDetail;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.job_name)
    TextView jobName;
    @BindView(R.id.tv_startTime)
    TextView startTime;
    @BindView(R.id.tv_endTime)
    TextView endTime;
    @BindView(R.id.tv_college)
    EditText tv_college;
    @BindView(R.id.tv_college_ll)
    RelativeLayout tv_college_ll;
    @BindView(R.id.tv_profession_ll)
    RelativeLayout tv_profession_ll;
    @BindView(R.id.tv_profession)
    EditText tv_profession;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.add_item)
    Button addItem;
    /**
     * Static, so all instances share it. initData sets it on every creation before any listener
     * can read it. updateSubmitButton and the add_item branch of onClick choose their behaviour by
     * it.
     */
    private static int mode = 1; // 1 添加学历, 2 修改学历

    /**
     * Set only in edit mode. It supplies the original values for the edit-mode button check and
     * the id sent by submitUpdate and deleteItem.
     */
    private PersonalExperienceBean.RowsBean experience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_education_background);
        ButterKnife.bind(this);
        // initData runs before the watchers are attached, so filling the fields in edit mode does
        // not call updateSubmitButton. The button keeps its layout state until the first change.
        initData();
        addTextWatchers();
    }


    private void initData() {
        // A non-null extra selects edit mode. The same extra is read again and cast to RowsBean
        // for the form values.
        if (getIntent().getSerializableExtra("PersonalExperienceBean") != null) {
            experience = (PersonalExperienceBean.RowsBean) getIntent().getSerializableExtra("PersonalExperienceBean");
            mode = 2;
            tvTitle.setText(getString(R.string.update_school));
            addItem.setText(getString(R.string.save));
            // In edit mode the header's add icon is shown with a delete drawable, and tapping it
            // goes to deleteItem through onClick.
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.drawable.icon_delete);
            tv_college.setText(experience.getCollege());
            tv_profession.setText(experience.getProfession());
            startTime.setText(experience.getBeginDate());
            endTime.setText(experience.getEndDate());
        } else {
            mode = 1;
            tvTitle.setText(getString(R.string.add_school));
            addItem.setText(getString(R.string.add));
            // Add mode starts with focus and the soft keyboard on the college field so typing can
            // begin at once.
            tv_college.requestFocusFromTouch();
            KeyboardUtil.showSoftInput(this, tv_college);
        }
        // Listeners are registered in both modes; onClick tells the views apart by id.
        ivBack.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        addItem.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tv_college_ll.setOnClickListener(this);
        tv_profession_ll.setOnClickListener(this);
    }

    /**
     * Opens a dialog holding a DatePicker, with the target field's current text shown in the
     * dialog's tv_date header. The picked date is written back to the target field only by the
     * btn_cancel button's handler.
     */
    private void showDatePicker(final TextView view) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View datePickerAlertdialog = LayoutInflater.from(this).inflate(R.layout.datepicker_alertdialog, null);
        final DatePicker datePicker = (DatePicker) datePickerAlertdialog.findViewById(R.id.datepicker);
        final TextView dateText = (TextView) datePickerAlertdialog.findViewById(R.id.tv_date);
        dateText.setText(view.getText().toString().trim());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Builds an unpadded string from the picker's current values, with the day lowered by one.
        // For example, month index 4 and day 10 give year-5-9, so the latest selectable day is the
        // one before the picker's initial day.
        String date = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + (datePicker.getDayOfMonth() - 1);
        Calendar calendar = Calendar.getInstance();// 当前日期
        try {
            // SimpleDateFormat is lenient by default, so a day of 0 (when the initial day is 1)
            // rolls back to the last day of the previous month. If parsing throws, calendar keeps
            // the current time.
            calendar.setTime(df.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = calendar.getTimeInMillis();
        datePicker.setMaxDate(time); //设置该日期之后不可选
        // Re-initialises the picker to its own current values only to attach the change listener.
        datePicker.init(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePickerd, int year,
                                              int monthOfYear, int dayOfMonth) {
                        // Mirrors the picker's new date into the header, unpadded: month index 0
                        // and day 5 give year-1-5.
                        dateText.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + (datePicker.getDayOfMonth()));
                    }
                }
        );
        TextView btn_cancel = (TextView) datePickerAlertdialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Setting the text fires that field's TextWatcher, so updateSubmitButton
                // re-evaluates after a date is chosen.
                view.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + (datePicker.getDayOfMonth()));
            }
        });
        dialog.show();
        // The content view is set on the window after show(), so the layout installed while the
        // dialog is shown does not replace the picker layout.
        dialog.getWindow().setContentView(datePickerAlertdialog);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Enables the submit button from the form state. Add mode needs all four fields non-empty.
     * Edit mode disables it only while all four still equal the loaded record.
     */
    private void updateSubmitButton() {
        boolean enable = true;
        if (mode == 1) {
            //添加模式
            if (TextUtils.isEmpty(tv_college.getText().toString()) ||
                    TextUtils.isEmpty(tv_profession.getText().toString()) ||
                    TextUtils.isEmpty(startTime.getText()) ||
                    TextUtils.isEmpty(endTime.getText())) {
                enable = false;
            }
        } else {
            //修改模式
            if (tv_college.getText().toString().equalsIgnoreCase(experience.getCollege()) &&
                    tv_profession.getText().toString().equalsIgnoreCase(experience.getProfession()) &&
                    startTime.getText().toString().equalsIgnoreCase(experience.getBeginDate()) &&
                    endTime.getText().toString().equalsIgnoreCase(experience.getEndDate())) {
                enable = false;
            }
        }
        addItem.setEnabled(enable);
        // 0x66 alpha is 102 of 255, so a disabled button's text is white at about 40 percent
        // opacity.
        addItem.setTextColor(enable ? Color.parseColor("#ffffff") : Color.parseColor("#66ffffff"));
    }

    /**
     * One watcher per field, each calling updateSubmitButton after every change, including text
     * written by the date picker.
     */
    private void addTextWatchers() {
        tv_college.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        tv_profession.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        startTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        endTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the row around a text field forces the keyboard open for that field.
            case R.id.tv_college_ll:
                KeyboardUtil.forceShowKeyboard(tv_college);
                break;
            case R.id.tv_startTime:
                showDatePicker(startTime);
                break;
            case R.id.tv_endTime:
                showDatePicker(endTime);
                break;
            case R.id.tv_profession_ll:
                KeyboardUtil.forceShowKeyboard(tv_profession);
                break;
            case R.id.add_item:
                // Submits only when allowClick() returns true; otherwise the tap does nothing.
                // mode decides between the insert and update requests.
                if (ClickThrottle500ms.allowClick()) {
                    if (mode == 1) {
                        submitAdd();
                    } else {
                        submitUpdate();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                deleteItem();
                break;
        }
    }

    /**
     * Checks again that all four fields are filled, showing the input_all_finish toast instead of
     * sending when any is empty. It then posts the user id and the four values to the insert
     * endpoint.
     */
    private void submitAdd() {
        if (TextUtils.isEmpty(tv_profession.getText()) ||
                TextUtils.isEmpty(tv_college.getText()) ||
                TextUtils.isEmpty(startTime.getText()) ||
                TextUtils.isEmpty(endTime.getText())) {
            ToastUtils.showShort(getString(R.string.input_all_finish));
        } else {
            OkHttpUtils.post().url(ApiEndpoints.insertEducationUrl)
                    .addParams("uid", mSettings.userId.get())
                    .addParams("profession", tv_profession.getText().toString())
                    .addParams("college", tv_college.getText().toString())
                    .addParams("beginDate", startTime.getText().toString())
                    .addParams("endDate", endTime.getText().toString())
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            // The cast assumes SimpleCallback delivers a ResultData2; other
                            // objects would fail here.
                            handleResponse((ResultData2<PersonalExperienceBean>) response, id);
                        }

                        public void handleResponse(ResultData2<PersonalExperienceBean> response, int id) {
                            // Status 1 is the success case: toast and close.
                            if (response != null && response.getStatus() == 1) {
                                ToastUtils.showShort(getString(R.string.add_sucess));
                                finish();
                            } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network or parse errors only log and show the generic later_try
                            // toast; the screen stays open so the user can retry.
                            e.printStackTrace();
                            ToastUtils.showShort(getString(R.string.later_try));
                        }
                    });
        }
    }

    /**
     * Same emptiness check as submitAdd. It sends the record id as a string with the edited
     * values. Unlike submitAdd, a non-success status shows no message.
     */
    private void submitUpdate() {
        if (TextUtils.isEmpty(tv_college.getText()) ||
                TextUtils.isEmpty(tv_profession.getText()) ||
                TextUtils.isEmpty(startTime.getText()) ||
                TextUtils.isEmpty(endTime.getText())) {
            ToastUtils.showShort(getString(R.string.input_all_finish));
        } else {
            OkHttpUtils.post().url(ApiEndpoints.updateEducationUrl)
                    .addParams("id", experience.getId() + "")
                    .addParams("college", tv_college.getText().toString())
                    .addParams("profession", tv_profession.getText().toString())
                    .addParams("beginDate", startTime.getText().toString())
                    .addParams("endDate", endTime.getText().toString())
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2<PersonalExperienceBean>) response, id);
                        }

                        public void handleResponse(ResultData2<PersonalExperienceBean> response, int id) {
                            if (response != null && response.getStatus() == 1) {
                                ToastUtils.showShort(getString(R.string.update_sucess));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.showShort(getString(R.string.later_try));
                        }
                    });
        }
    }

    /**
     * Posts only the record id to the delete endpoint, read from experience, which initData sets
     * in edit mode where this icon is made visible. It closes the screen on status 1, otherwise
     * stays silent unless the request itself errors.
     */
    private void deleteItem() {
        OkHttpUtils.post().url(ApiEndpoints.deleteEducationUrl)
                .addParams("id", experience.getId() + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((ResultData2<PersonalExperienceBean>) response, id);
                    }

                    public void handleResponse(ResultData2<PersonalExperienceBean> response, int id) {
                        if (response != null && response.getStatus() == 1) {
                            ToastUtils.showShort(getString(R.string.delete_sucess));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort(getString(R.string.later_try));
                    }
                });
    }
}
