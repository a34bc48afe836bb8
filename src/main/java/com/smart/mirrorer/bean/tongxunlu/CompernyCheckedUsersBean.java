/*
 * Keeps a list of StaffBean entries that the constructor creates empty; clear empties it in place.
 */
package com.smart.mirrorer.bean.tongxunlu;

import java.util.ArrayList;

/**已选中的公司人员
 * 
 *
 */
public class CompernyCheckedUsersBean {

    /**
     * Public, so callers may replace the list directly.
     */
    public ArrayList<StaffBean> staffs;

    public ArrayList<StaffBean> getStaffs() {
        return staffs;
    }

    public void setStaffs(ArrayList<StaffBean> staffs) {
        this.staffs = staffs;
    }

    public CompernyCheckedUsersBean() {
        staffs=new ArrayList<StaffBean>();
    }
    public void clear(){
        // Throws NullPointerException if staffs was set to null.
        if(staffs.size()!=0){
            staffs.clear();
        }
    }
}
