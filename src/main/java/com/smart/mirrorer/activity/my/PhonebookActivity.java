/*
 * Builds an invite screen from the device contacts. initData reads each contact and its phone
 * numbers from ContactsContract, hands the list to PhonebookExpandableAdapter and expands every
 * group. The commit button is visible only while the adapter reports a selection. On click, it
 * gathers the keys marked true in the adapter's checked-state map and passes them to
 * AppActionUtils.sendSmsToMany with a message holding the stored invite code and inviteUrl.
 * Touching a letter on AssortView jumps to that letter's group and shows the letter in a centred
 * popup until the touch ends. initData and initEvent both use the views found in initView.
 */
package com.smart.mirrorer.activity.my;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.tongxunlu.PhonebookExpandableAdapter;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.pinyin.sort.AssortView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请联系人界面
 */
public class PhonebookActivity extends BackAndTitleBaseActivity {

    private PhonebookExpandableAdapter contactAdapter;
    private ExpandableListView expandableListView;

    private ArrayList<ContactBean> contactBeans;
    /**
     * Comma-joined list holding one number per contact, used only to check that at least one
     * number was found before the adapter is built. For example, contacts with numbers 111 and 222
     * give "111,222".
     */
    private String mobileNumbers;
    private final String inviteUrl = "http://download.example/app";
    private TextView commitButton;
    private AssortView assortView;
    /**
     * The letter popup currently on screen, or null when none is shown. It is shared between
     * showLetterPopup and onTouchEnd.
     */
    PopupWindow popupWindow;

    @Override
    protected View getContentContaierView() {
        return AppUtils.inflate(R.layout.ac_phonebook);
    }

    @Override
    protected void initView() {
        super.initView();
        expandableListView = (ExpandableListView) this
                .findViewById(R.id.elist);
        assortView = (AssortView) this.findViewById(R.id.assort);
        commitButton = (TextView) this.findViewById(R.id.tv_commite);
    }

    @Override
    protected void initData() {
        super.initData();
        contactBeans = new ArrayList<>();
        ContentResolver cr = getApplication().getContentResolver();
        // With no projection or selection, this query returns every contact with all columns.
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            ContactBean contactBean = new ContactBean();
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            contactBean.setName(name);
            // 根据Contacts表的id查找该联系人的电话号码
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
            String mobile = "";
            // When a contact has several numbers, each setMobile call replaces the previous one,
            // so the bean and mobile end up holding the last number read.
            while (phones.moveToNext()) {
                mobile = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contactBean.setMobile(mobile);
            }
            phones.close();
            // The first non-empty value starts the list and later ones are appended after a comma.
            // Because an empty list is replaced outright, a leading contact with no number leaves
            // no trace.
            mobileNumbers = TextUtils.isEmpty(mobileNumbers) ? mobile : mobileNumbers + "," + mobile;
            contactBeans.add(contactBean);
        }

        // When no number was found, no adapter is created and contactAdapter stays null;
        // showLetterPopup checks for that case.
        if (!TextUtils.isEmpty(mobileNumbers)) {
            contactAdapter = new PhonebookExpandableAdapter(this, contactBeans);
            contactAdapter.setOnSelectionChangedListener(new PhonebookExpandableAdapter.OnSelectionChangedListener() {
                @Override
                public void onSelectionChanged(boolean isSelected) {
                    // The adapter reports whether anything is selected, and the commit button
                    // follows that flag directly.
                    commitButton.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                }
            });
            expandableListView.setAdapter(contactAdapter);
            // Every group is expanded so all contacts show under their letter headers without a
            // tap.
            int groupCount = contactAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
        }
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
                // The map's keys become the SMS recipients, and only entries mapped to true are
                // kept.
                HashMap<String, Boolean> checkedStates = contactAdapter.getCheckedStates();
                ArrayList<String> selectedMobiles = new ArrayList<>();
                for (String key : checkedStates.keySet()) {
                    if (checkedStates.get(key)) {
                        selectedMobiles.add(key);
                    }
                }
                AppActionUtils.sendSmsToMany(PhonebookActivity.this, "我在\"瞬语\",一个实时视频问答平台,输入我的邀请码:" + mSettings.inviteCode.getValue() + ",立刻下载开始免费提问吧:" + inviteUrl, selectedMobiles);
            }
        });
        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // The popup view is inflated once per listener and reused for every letter, so an open
            // popup can just have its text replaced.
            private View popupView = LayoutInflater.from(PhonebookActivity.this).inflate(R.layout.alert_dialog_menu_layout, null);

            @Override
            public void onLetterTouched(String s) {
                showLetterPopup(popupView, s);
            }

            @Override
            public void onTouchEnd() {
                // Setting popupWindow to null after dismissing lets the next letter touch create a
                // fresh popup.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
        });
    }

    private void showLetterPopup(View view, String text) {
        TextView letterTextView = (TextView) view.findViewById(R.id.content_text);
        // The position is -1 when there is no adapter. Group selection is skipped whenever the
        // lookup yields -1.
        int position = contactAdapter == null ? -1 : contactAdapter.getPinyinSorter().getGroupedIndex().indexOfKey(text);
        if (position != -1) {
            expandableListView.setSelectedGroup(position);
        }
        // While a popup is already open, only its text changes. Otherwise a 280 by 280
        // non-focusable popup is created and shown at the window centre, offset by 20 in each
        // direction.
        if (popupWindow != null) {
            // 更新popupWindow，不然滑动不会立即显示
            letterTextView.setText(text);
        } else {
            popupWindow = new PopupWindow(view, 280, 280, false);
            popupWindow.showAtLocation(getWindow().getDecorView(),
                    Gravity.CENTER, 20, 20);
        }
        // The text is set after both branches, so a newly created popup shows the letter too.
        letterTextView.setText(text);
    }
}
