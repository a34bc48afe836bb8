/*
 * Lets a newly registering user pick at least three field categories and submits them as a
 * registration step. On creation it fetches the category list as a JSON string, in Chinese or
 * English depending on MyApp.language. The string is cached in shared preferences, parsed into
 * both fieldsList and the app-wide MyApp.fieldList, and shown unchecked in a RecyclerView with a
 * FlowLayoutManager. Bus events of type 88 recolor the commit button by checked count. Committing
 * joins the checked ids with commas and posts them, opening MainActivity on status 1; back returns
 * to SelectLoginWayActivity.
 */
package com.smart.mirrorer.base.goin2app;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.adapter.list.FieldCategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.bean.other.FieldsByStringBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.JsonUtils;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.widget.FlowLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterChooseCategoryActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, so both views are null before that call.
     */
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.login_commit_btn)
    TextView mCommitBtn;

    /**
     * Created in dealCategory after the first successful fetch, so it stays null until a response
     * with status 1 arrives.
     */
    private FieldCategoryAdapter mAdapter;
    /**
     * The same list object is passed to the adapter and is cleared and refilled in place rather
     * than replaced; each row's checked flag is what setField reads.
     */
    private List<FieldNewBean.RowsBean> fieldsList = new ArrayList<>();

    /**
     * Raw category JSON from the latest successful fetch in each language.
     */
    String zhFields;
    String enFields;
    /**
     * Comma-joined field ids, set by setField just before doCommit sends them.
     */
    String selectedFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_choose_category);
        ButterKnife.bind(this);
        // Sets the layout manager before any fetched data can attach an adapter to the
        // RecyclerView.
        initView();
        initData();

    }

    private void initView() {

        FlowLayoutManager manager = new FlowLayoutManager();
        mRecyclerView.setLayoutManager(manager);


    }

    /**
     * An empty or null language falls back to Chinese, exactly "zh" fetches Chinese, and any other
     * value fetches English, so "zh-CN" gets English because equals is exact. Each callback acts
     * only on status 1; other statuses leave the list empty and no adapter is attached.
     */
    private void initData() {
        LogUtil2.info("lingyu", "_______语言==" + MyApp.language);

        if (TextUtils.isEmpty(MyApp.language)) {
            //如果取不到现在的语言，则取默认的中文配置
            AppActions.fetchFieldsByLang("zh", new SimpleCallback<ResultData2<FieldsByStringBean>>() {
                @Override
                public void onResponse(ResultData2<FieldsByStringBean> response, int id) {
                    if (response.getStatus() == 1) {
                        //分类的中文字符串
                        SharedPrefsHelper.putValue("allfieldsZh", response.getData().getContent());
                        zhFields = response.getData().getContent();
                        updateNetWorkCategory(zhFields);

                    }
                }
            });
        } else {
            if (MyApp.language.equals("zh")) {
                //取中文配置
                AppActions.fetchFieldsByLang("zh", new SimpleCallback<ResultData2<FieldsByStringBean>>() {
                    @Override
                    public void onResponse(ResultData2<FieldsByStringBean> response, int id) {
                        if (response.getStatus() == 1) {
                            //分类的中文字符串
                            SharedPrefsHelper.putValue("allfieldsZh", response.getData().getContent());
                            zhFields = response.getData().getContent();
                            updateNetWorkCategory(zhFields);

                        }
                    }
                });

            } else {                //取英文配置
                AppActions.fetchFieldsForLanguage("en", new SimpleCallback<ResultData2<FieldsByStringBean>>() {
                    @Override
                    public void onResponse(ResultData2<FieldsByStringBean> response, int id) {

                        if (response.getStatus() == 1) {
                            //分类的英文字符串
                            SharedPrefsHelper.putValue("allfieldsEn", response.getData().getContent());
                            enFields = response.getData().getContent();
                            updateNetWorkCategory(enFields);
                        }

                    }
                });
            }
        }
    }

    /**
     * 更新分类数据
     *
     * @param response 分类的字符串
     */
    private void updateNetWorkCategory(String response) {
        // Both lists are cleared before filling, so a repeated fetch replaces the rows instead of
        // appending to them.
        List<FieldNewBean.RowsBean> rows = JsonUtils.parseList(response, FieldNewBean.RowsBean.class);

        fieldsList.clear();
        MyApp.fieldList.clear();

        fieldsList.addAll(rows);
        MyApp.fieldList.addAll(rows);
        dealCategory();
    }

    /**
     * 显示分类数据—并且标记已经选中的数据
     */
    private void dealCategory() {
        //标记是否被选中的字符串
        StringBuilder alreadySelectedFieldsString = new StringBuilder();
        // Every row starts unchecked, so no selection survives a reload.
        for (int i = 0; i < fieldsList.size(); i++) {
            //默认全部不选中，标记是否被选中就行
            fieldsList.get(i).setChecked(false);
            alreadySelectedFieldsString.append(fieldsList.get(i).getFieldId()).append(",");
        }

        // The adapter is built only once; later loads just notify it, since it was given this same
        // fieldsList.
        if (mAdapter == null) {
            mAdapter = new FieldCategoryAdapter(this, fieldsList);
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.notifyDataSetChanged();


    }

    //------组装选中的分类----------------------
    @OnClick(R.id.login_commit_btn)
    public void onViewClicked() {
        setField();
    }


    private void setField() {

        //标记是否被选中的字符串
        StringBuilder selected = new StringBuilder();
        int selectedSize = 0;
        FieldNewBean.RowsBean dataBean;
        // The separator is added only when the builder already holds text, so checked ids 4, 7 and
        // 9 give "4,7,9" with no leading or trailing comma.
        for (int i = 0; i < fieldsList.size(); i++) {
            dataBean = fieldsList.get(i);
            if (dataBean.isChecked()) {
                selectedSize += 1;
                selected.append((TextUtils.isEmpty(selected.toString()) ? "" : ",")).append(dataBean.getFieldId());
            }
        }

        // With fewer than three checked rows a toast is shown and nothing is sent; the same
        // threshold of three drives the button color in onEventMainThread.
        if (selectedSize < 3) {
            ToastUtils2.showShort(this, getString(R.string.least3));

        } else {
            //选中的分类字符串
            selectedFields = selected.toString();
            doCommit();
        }

    }


    //----------提交服务器------------
    private void doCommit() {
        // Sends the user id, step 3 and the joined ids; only status 1 clears loginFlag, opens
        // MainActivity and finishes, while any other response leaves the user on this screen.
        OkHttpUtils.post()
                .url(ApiEndpoints.updateRegisterStepsUrl)
                .addParams("user.id", mUid + "")
                .addParams("user.steps", 3 + "")
                .addParams("user.questionField", selectedFields)
                .build()
                .execute(new SimpleCallback<ResultData2>() {
                    @Override
                    public void onResponse(ResultData2 response, int id) {
                        if (response.getStatus() == 1) {
                            //跳转页面
                            mSettings.loginFlag.setValue(false);
                            processCleanIntent(MainActivity.class);
                            finish();
                        }
                    }
                });
    }

    //-------back---------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with repeat count 0, is consumed: it opens
        // SelectLoginWayActivity, posts a type-41 bus event and finishes. Repeats and other keys
        // fall through to the default handling.
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    processCleanIntent(SelectLoginWayActivity.class);
                    BusProvider.getInstance().post(new EventBusInfo(41));
                    finish();
                    result = true;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            //根据选中数量修改提交按钮颜色
            case 88:
                // Below three checked rows the button uses text_black_30alpha, and from three
                // upward it uses colorPrimary.
                if (mAdapter.getCheckedCount() < 3) {
                    mCommitBtn.setTextColor(getResources().getColor(R.color.text_black_30alpha));
                } else {
                    mCommitBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            default:
                break;
        }
    }
}
