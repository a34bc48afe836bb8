/*
 * Reads every phone number from the device contacts into a list shown by
 * PhoneFriendsContactAdapter, and shows a no-data text when nothing is read. onCreate sets up the
 * title bar and the list, then loads the contacts synchronously on the main thread. After that,
 * only if no invite code is stored, it fetches the user's base info and saves its code into
 * settings. The contacts list is shared with the adapter, and loadContacts refills it in place
 * before notifying the adapter.
 */
package com.smart.mirrorer.activity.other;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.tongxunlu.PhoneFriendsContactAdapter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;

import java.util.ArrayList;

/**
 * The phone's contacts, one row per number, each with an invite (SMS) or follow action.
 */
public class PhoneFriendsContactActivity extends BaseActivity {
    /**
     * Owned by this screen and handed to the adapter once; loadContacts refills it and never
     * replaces it.
     */
    private final ArrayList<ContactBean> contacts = new ArrayList<>();
    private PhoneFriendsContactAdapter adapter;
    private TextView tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_title_list);
        setCurrentContext(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.please_chose_contact));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNodata = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneFriendsContactAdapter(this, contacts);
        recycler.setAdapter(adapter);
        // The adapter must already exist here, because loadContacts notifies it at the end.
        loadContacts();
        // The SMS invite carries the user's invite code; while settings hold none it is fetched (user info).
        if (TextUtils.isEmpty(mSettings.inviteCode.get())) {
            AppActionUtils.getUserBaseInfo(mUid, new SimpleCallback<ResultData2<UserBaseInfo>>() {
                @Override
                public void onResponse(ResultData2<UserBaseInfo> data, int id) {
                    if (data != null && data.getStatus() == 1 && data.getData() != null) {
                        // Only a response with status 1 and data updates the setting; otherwise
                        // the code stays empty and the fetch runs again the next time this screen
                        // opens.
                        mSettings.inviteCode.set(data.getData().getCode());
                    }
                }
            });
        }
    }

    private void loadContacts() {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        contacts.clear();
        ContentResolver cr = getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            // No selection or sort order is passed, so every phone row is returned in the
            // provider's default order; a null cursor simply skips the loop.
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ContactBean contact = new ContactBean();
                // Column indexes follow the projection order: 0 is the number and 1 is the display
                // name.
                contact.setMobile(cursor.getString(0));
                contact.setName(cursor.getString(1));
                contacts.add(contact);
            }
        } catch (SecurityException e) {
            // Without the contacts permission the list stays empty.
        } finally {
            // Runs after a normal end and after a permission failure alike, so the cursor is
            // always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
        // Also reached after a SecurityException, so a missing permission shows the no-data text.
        tvNodata.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
