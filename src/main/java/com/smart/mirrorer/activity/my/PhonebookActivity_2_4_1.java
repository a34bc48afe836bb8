/*
 * Alternative invite screen that lists the device's phone entries in an IndexableLayout. initView
 * creates a ContactIndexAdapter and counts selections through its listener to show or hide the
 * commit button. It then starts loadContacts, which queries the phone table on a ThreadManager
 * thread and hands the resulting beans to the adapter. On commit, each bean marked selected
 * contributes its number to the SMS sent through AppActionUtils.sendSmsToMany, with the stored
 * invite code and inviteUrl. initData is empty because loading starts from initView.
 */
package com.smart.mirrorer.activity.my;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.invite.ContactIndexAdapter;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.executor.ThreadManager;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.ArrayList;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 邀请联系人界面，使用IndexableLayout 显示
 */
public class PhonebookActivity_2_4_1 extends BackAndTitleBaseActivity {
    private IndexableLayout indexableLayout;
    private ContactIndexAdapter adapter;
    private ArrayList<ContactBean> contacts;
    private TextView commitButton;
    private String selectedMobiles;
    /**
     * Running count of selected rows, raised or lowered by each select-change callback. For
     * example, selecting two rows and then deselecting one leaves 1, so the button stays visible.
     */
    private int selectedCount;
    private final String inviteUrl = "http://download.example/app";
    private View contentView;

    @Override
    protected View getContentContaierView() {
        contentView = AppUtils.inflate(R.layout.ac_phonebook_2_4_1);
        return contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        commitButton = (TextView) findViewById(R.id.tv_commite);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        adapter = new ContactIndexAdapter(this);
        adapter.setSelectListener(new ContactIndexAdapter.SelectListener() {
            @Override
            public void onSelectChanged(boolean isSelected) {
                if (isSelected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                // The commit button is shown only while at least one row is counted as selected.
                commitButton.setVisibility(selectedCount>0?View.VISIBLE:View.GONE);
                LogUtil2.error("当前选中 " + selectedCount + "人");
            }
        });
        indexableLayout.setAdapter(adapter);
        loadContacts();
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        indexableLayout.setCompareMode(1);
    }

    private void loadContacts() {
        // The load dialog opened here is closed from the worker runnable once the cursor has been
        // read.
        showLoadDialog();
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                contacts = new ArrayList<ContactBean>();
                // 获取ContentResolver对象
                ContentResolver cr = MyApp.getInstance().getContentResolver();
                // The projection has four columns, and the loop below reads them by position:
                // index 1 is NUMBER and index 2 is DISPLAY_NAME. Reordering this array would swap
                // the name and number fields.
                String[] contactsInfo = new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
                // 传入参数，获取游标
                Cursor cursor = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactsInfo, null, null, null);
                // With no rows, contacts stays an empty list and the adapter still receives it.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ContactBean contact = new ContactBean();
                        String name = cursor.getString(2);
                        contact.setName(name);
                        String mobileNumber = cursor.getString(1);
                        contact.setMobile(mobileNumber);
                        contacts.add(contact);
                    }
                }
                cursor.close();
                dismissLoadDialog();
                // The commit handler later reads the selection from these same bean objects
                // through the contacts field.
                adapter.setDatas(contacts);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected String initTitle() {
        return "邀请联系人";
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> selectedMobiles = new ArrayList<>();
                // Selected numbers come from each bean's isSelected flag, not from selectedCount.
                for (ContactBean contact : contacts) {
                    if (contact.isSelected()) {
                        selectedMobiles.add(contact.getMobile());
                    }
                }
                AppActionUtils.sendSmsToMany(PhonebookActivity_2_4_1.this, "我在\"瞬语\",一个实时视频问答平台,输入我的邀请码:" + mSettings.inviteCode.getValue() + ",立刻下载开始免费提问吧:" + inviteUrl, selectedMobiles);
            }
        });
    }
}
