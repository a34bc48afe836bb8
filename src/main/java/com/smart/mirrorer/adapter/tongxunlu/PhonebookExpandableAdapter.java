/*
 * Lists phone contacts in an expandable list, grouped and sorted by a pinyin index, with one
 * checkbox per contact. At construction, contact names go into the index and into a
 * name-to-contact map. Each child view looks up its name to find the mobile, and checked state is
 * kept per mobile. Each toggle tells a listener whether any contact is checked, and
 * getSelectedMobiles collects the checked numbers.
 */
package com.smart.mirrorer.adapter.tongxunlu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.my.PhonebookActivity;
import com.smart.mirrorer.bean.tongxunlu.ContactBean;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.PinyinComparator;
import com.smart.mirrorer.util.pinyin.sort.PinyinIndexer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 手机通讯录的适配器
 */
public class PhonebookExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;

    private PinyinIndexer pinyinSorter = new PinyinIndexer();

    /**
     * Holds a checked flag per mobile. An entry appears only after that contact's child view has
     * been built.
     */
    private HashMap<String, Boolean> checkedStates = new HashMap<>();

    private ArrayList<ContactBean> contacts;
    private PinyinComparator characterParser = new PinyinComparator();
    /**
     * Keyed by name, so among contacts sharing a name only the last is kept, and its mobile is
     * shown for every row with that name.
     */
    private HashMap<String, ContactBean> contactsByName = new HashMap<>();

    public PhonebookExpandableAdapter(PhonebookActivity context, ArrayList<ContactBean> contacts) {
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        initData();
    }

    private void initData() {
        for (ContactBean contact : contacts) {
            pinyinSorter.getGroupedIndex().add(contact.getName());
            contactsByName.put(contact.getName(), contact);
        }
        // The groups are ordered with the comparator first, and then the loop below sorts the
        // names within each group.
        pinyinSorter.getGroupedIndex().sort(characterParser);

        int groupCount = pinyinSorter.getGroupedIndex().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            Collections.sort(pinyinSorter.getGroupedIndex().getGroup(i), characterParser);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pinyinSorter.getGroupedIndex().getItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        final String item = pinyinSorter.getGroupedIndex().getItem(groupPosition, childPosition);
        // Rows carry only the name, so the mobile is found through contactsByName.
        final String mobile = contactsByName.get(item).getMobile();

        // The first display of a mobile starts it unchecked, and later calls keep the stored
        // state.
        if (!checkedStates.containsKey(mobile)) {
            checkedStates.put(mobile, false);
        }

        childViewHolder = new ChildViewHolder();
        // A new view is inflated on every call, and convertView is not reused.
        convertView = inflater.inflate(R.layout.item_phonebook, null);
        convertView.setClickable(true);
        childViewHolder.checkBox = (RadioButton) convertView.findViewById(R.id.rb_is_selected);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.error("clicked phone number is ："+mobile);
                // Toggles the shared state by mobile, so rows with the same mobile flip together.
                checkedStates.put(mobile, !checkedStates.get(mobile));
                // The clicked view must be a LinearLayout whose first child is a RelativeLayout,
                // and that RelativeLayout's first child must be the RadioButton.
                View selectStatusView = ((LinearLayout) v).getChildAt(0);
                RelativeLayout rlSelected = (RelativeLayout) selectStatusView;
                RadioButton rb = (RadioButton) rlSelected.getChildAt(0);
                rb.setChecked(checkedStates.get(mobile));
                // 只要有一个号码被选中即为true
                boolean hasSelection = false;
                // Scans all recorded states and stops at the first true entry.
                for (String key : checkedStates.keySet()) {
                    if (checkedStates.get(key)) {
                        hasSelection = true;
                        break;
                    }
                }
                // The listener must be set through setOnSelectionChangedListener before any row is
                // clicked.
                listener.onSelectionChanged(hasSelection);
            }
        });
        childViewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
        childViewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone);
        convertView.setTag(childViewHolder);

        childViewHolder.checkBox.setChecked(checkedStates.get(mobile));
        childViewHolder.nameView.setText(item);
        childViewHolder.phoneView.setText(mobile);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return pinyinSorter.getGroupedIndex().getGroup(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return pinyinSorter.getGroupedIndex().getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return pinyinSorter.getGroupedIndex().getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_group_item, null);
            convertView.setClickable(true);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.name);
        // The header shows the index letter of the group's first name, so every group must hold at
        // least one name.
        tv.setText(pinyinSorter.toIndexLetter(pinyinSorter.getGroupedIndex().getItem
                (groupPosition, 0)));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public PinyinIndexer getPinyinSorter() {
        return pinyinSorter;
    }

    /**
     * Reads each contact's checked state by mobile. The order follows HashMap iteration, not the displayed
     * order.
     */
    public ArrayList<String> getSelectedMobiles() {
        ArrayList<String> mobiles = new ArrayList<String>();
        // Walks the name map, so each distinct name yields at most one mobile. Mobiles that were
        // never displayed have no state and are skipped.
        for (String key : contactsByName.keySet()) {
            ContactBean c = contactsByName.get(key);
            if (Boolean.TRUE.equals(checkedStates.get(c.getMobile()))) {
                mobiles.add(c.getMobile());
            }
        }
        return mobiles;
    }

    private OnSelectionChangedListener listener;

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }


    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean hasSelection);
    }
    /**
     * Returns the live map, so changes the caller makes affect what the rows show and report.
     */
    public HashMap<String, Boolean> getCheckedStates() {
        return checkedStates;
    }

    class ChildViewHolder {
        RadioButton checkBox;
        TextView nameView;
        TextView phoneView;
    }

}
