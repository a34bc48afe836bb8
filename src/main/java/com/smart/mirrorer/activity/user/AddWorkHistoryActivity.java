/*
 * Screen for adding, editing and deleting one work-experience entry (company name, position, start
 * date and end date) through HTTP posts. initData reads an optional serialized
 * PersonalExperienceBean.RowsBean from the intent. When one is present, the screen enters edit
 * mode, fills the fields and shows a delete icon. Otherwise it stays in add mode and opens the
 * keyboard on the company field. Text watchers on all four fields call updateSubmitState, which
 * enables or dims the submit button, and onClick sends that button to submitNew or submitUpdate
 * according to the shared mode flag. Each request closes the screen when the server reports status
 * 1.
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
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;

public class AddWorkHistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by every instance because it is static: 1 means add and 2 means edit. initData
     * rewrites it on each creation, and updateSubmitState and onClick read it afterwards.
     */
    private static int mode = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    @BindView(R.id.v)
    View v;
    @BindView(R.id.job_detail)
    TextView jobDetail;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.job_name)
    TextView jobName;
    @BindView(R.id.strat_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.add_item)
    Button addItem;
    @BindView(R.id.m_ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.company_name_ll)
    RelativeLayout company_name_ll;

    @BindView(R.id.company_position_ll)
    RelativeLayout company_position_ll;

    @BindView(R.id.company_name)
    EditText companyName;

    @BindView(R.id.company_position)
    EditText companyPosition;

    /**
     * Record being edited, set only when the intent carries one and null in add mode.
     * submitUpdate, deleteExperience and the edit branch of updateSubmitState read its id and
     * fields.
     */
    private PersonalExperienceBean.RowsBean experience;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_history);
        // Binding must come before initData and addTextWatchers, since both use the bound view
        // fields.
        ButterKnife.bind(this);
        initData();
        // Watchers are attached after initData has filled the fields, so the prefilled edit values
        // do not trigger updateSubmitState.
        addTextWatchers();
    }

    private void initData() {
        // The same extra is read twice, and a non-null value selects edit mode.
        if (getIntent().getSerializableExtra("PersonalExperienceBean") != null) {
            experience = (PersonalExperienceBean.RowsBean) getIntent().getSerializableExtra("PersonalExperienceBean");
            mode = 2;
            tvTitle.setText(getString(R.string.update_work_ground));
            addItem.setText(getString(R.string.save));
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.drawable.icon_delete);
            companyName.setText(experience.getCompanyName());
            companyPosition.setText(experience.getCompanyPosition());
            startTime.setText(experience.getBeginDate());
            endTime.setText(experience.getEndDate());
        } else {
            mode = 1;
            tvTitle.setText(getString(R.string.add_work_experience));
            addItem.setText(getString(R.string.add));
            // Add mode opens the soft keyboard on the company name field straight away.
            KeyboardUtil.showSoftInput(this, companyName);
        }

        // One listener, onClick, handles all seven clickable views and dispatches on the view id.
        ivBack.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        addItem.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        company_name_ll.setOnClickListener(this);
        company_position_ll.setOnClickListener(this);
    }

    /**
     * Opens a dialog with a DatePicker and previews the chosen value in tvDate. The target
     * TextView is written only by the cancel button, which stores year-month from the picker, and
     * touching outside closes the dialog without changing the target.
     */
    private void showDatePicker(final TextView date) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View layout = LayoutInflater.from(this).inflate(R.layout.datepicker_alertdialog, null);

        final DatePicker datePicker = layout.findViewById(R.id.datepicker);
        final TextView tvDate = layout.findViewById(R.id.tv_date);
        // The preview starts with the target field's current text, trimmed.
        tvDate.setText(date.getText().toString().trim());

        // Latest selectable date is one day before the picker's current date
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The picker starts at the current date, so these are today's parts, with the month
        // shifted from zero-based to one-based.
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth() - 1;
        String currentDATE = year + "-" + month + "-" + day;
        Calendar cal = Calendar.getInstance();
        // If parsing fails, the stack trace is printed and cal keeps the current time from
        // Calendar.getInstance, which then becomes the max date.
        try {
            cal.setTime(format.parse(currentDATE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        datePicker.setMaxDate(cal.getTimeInMillis());
        // Re-initialises at the same date only to attach the listener that keeps the preview text
        // in step with the picker.
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The listener reads the picker's own getters rather than its parameters. The
                // preview shows year-month-day with the month made one-based and the day lowered
                // by one, so month index 2, day 15 appears as 3 and 14.
                int yearSelected = datePicker.getYear();
                int monthSelected = datePicker.getMonth() + 1;//以月份为1开始
                int daySelected = datePicker.getDayOfMonth() - 1;
                tvDate.setText(yearSelected + "-" + monthSelected + "-" + daySelected);
            }
        });

        TextView tvCancel = layout.findViewById(R.id.btn_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel closes the dialog and stores year-month without a day. For example, month
                // index 2 is written as 3 after the year and a dash.
                date.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1));
            }
        });

        // The custom layout goes on the window after show(), replacing the content the AlertDialog
        // installs when it is first shown.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Decides whether the submit button is enabled. In add mode, all four fields must be
     * non-empty. In edit mode, any field must differ from the loaded record, compared ignoring
     * case, so changing only abc to ABC leaves it disabled.
     */
    private void updateSubmitState() {
        boolean alreadyUpdatd = false;
        if (mode == 1) {
            if (!TextUtils.isEmpty(companyName.getText().toString())
                    && !TextUtils.isEmpty(companyPosition.getText().toString())
                    && !TextUtils.isEmpty(startTime.getText())
                    && !TextUtils.isEmpty(endTime.getText())) {
                alreadyUpdatd = true;
            }
        } else {
            alreadyUpdatd = (!companyName.getText().toString().equalsIgnoreCase(experience.getCompanyName())
                    || !companyPosition.getText().toString().equalsIgnoreCase(experience.getCompanyPosition())
                    || !startTime.getText().toString().equalsIgnoreCase(experience.getBeginDate())
                    || !endTime.getText().toString().equalsIgnoreCase(experience.getEndDate())) ? true : false;
        }

        // The disabled state is shown by white text at alpha 0x66 out of 0xff, about 40 percent.
        addItem.setEnabled(alreadyUpdatd);
        addItem.setTextColor(alreadyUpdatd ? Color.parseColor("#ffffff") : Color.parseColor("#66ffffff"));
    }


    /**
     * Each of the four fields gets a watcher whose only work is calling updateSubmitState after
     * every change, including when showDatePicker writes a date field.
     */
    private void addTextWatchers() {
        companyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });


        companyPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });


        startTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });


        endTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // In edit mode this icon is the delete action, and it sends the request at once.
            case R.id.iv_add:
                deleteExperience();
                break;

            case R.id.add_item:
                // Submission passes through ClickThrottle500ms.allowClick, then goes to submitNew
                // or submitUpdate according to mode.
                if (ClickThrottle500ms.allowClick()) {
                    if (mode == 1) {
                        submitNew();
                    } else {
                        submitUpdate();
                    }
                }
                break;
            case R.id.strat_time:
                showDatePicker(startTime);
                break;
            case R.id.end_time:
                showDatePicker(endTime);
                break;
            // Tapping the row around an input forces the keyboard onto that EditText.
            case R.id.company_name_ll:
                KeyboardUtil.forceShowKeyboard(companyName);
                break;
            case R.id.company_position_ll:
                KeyboardUtil.forceShowKeyboard(companyPosition);
                break;
        }
    }

    /**
     * Repeats the non-empty check before posting. If any field is empty, it only shows the
     * input_all_finish toast. Otherwise it sends the four fields with the user id from mSettings.
     */
    private void submitNew() {
        if (!TextUtils.isEmpty(companyName.getText()) && !TextUtils.isEmpty(companyPosition.getText()) && !TextUtils.isEmpty(startTime.getText()) && !TextUtils.isEmpty(endTime.getText())) {
            OkHttpUtils.post().url(ApiEndpoints.insertExperienceUrl)
                    .addParams("uid", mSettings.userId.get())
                    .addParams("companyPosition", companyPosition.getText().toString())
                    .addParams("companyName", companyName.getText().toString())
                    .addParams("beginDate", startTime.getText().toString())
                    .addParams("endDate", endTime.getText().toString())
                    .build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleAddResult((ResultData2<PersonalExperienceBean>) response, id);
                }

                void handleAddResult(ResultData2<PersonalExperienceBean> response, int id) {
                    // Status 1 counts as success, which shows a toast and closes the screen.
                    // Otherwise the server message is shown when it is non-empty, and a null
                    // response shows nothing.
                    if (response != null && response.getStatus() == 1) {
                        ToastUtils.showShort(getString(R.string.add_sucess));
                        finish();
                    } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showShort(response.getMsg());
                    }
                }

                // Network or parse failures print the trace and show the later_try toast, leaving
                // the screen open for another attempt.
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.later_try));
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.input_all_finish));
        }
    }

    /**
     * Same checks and fields as submitNew, but keyed by the record id instead of the user id and
     * posted to the update endpoint.
     */
    private void submitUpdate() {
        if (!TextUtils.isEmpty(companyName.getText()) && !TextUtils.isEmpty(companyPosition.getText()) && !TextUtils.isEmpty(startTime.getText()) && !TextUtils.isEmpty(endTime.getText())) {
            OkHttpUtils.post().url(ApiEndpoints.updateExperienceUrl)
                    .addParams("id", experience.getId() + "")
                    .addParams("companyPosition", companyPosition.getText().toString())
                    .addParams("companyName", companyName.getText().toString())
                    .addParams("beginDate", startTime.getText().toString())
                    .addParams("endDate", endTime.getText().toString())
                    .build().execute(new SimpleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleUpdateResult((ResultData2<PersonalExperienceBean>) response, id);
                }

                void handleUpdateResult(ResultData2<PersonalExperienceBean> response, int id) {
                    // Only success is reported. A status other than 1, or a null response, leaves
                    // the screen open with no message.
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
        } else {
            ToastUtils.showShort(getString(R.string.input_all_finish));
        }
    }


    /**
     * Posts only the record id. On status 1 it shows delete_sucess and closes, and on errors it
     * shows later_try.
     */
    private void deleteExperience() {
        OkHttpUtils.post().url(ApiEndpoints.deleteExperienceUrl)
                .addParams("id", experience.getId() + "")
                .build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleAddResult((ResultData2<PersonalExperienceBean>) response, id);
            }

            void handleAddResult(ResultData2<PersonalExperienceBean> response, int id) {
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
