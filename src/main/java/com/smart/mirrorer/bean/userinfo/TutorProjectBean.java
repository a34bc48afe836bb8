/*
 * A plain holder for a project name and a money/time text, not Parcelable. Each setter logs the
 * incoming value through LogUtil2.info before storing it.
 */
package com.smart.mirrorer.bean.userinfo;

import com.smart.mirrorer.util.log.LogUtil2;

public class TutorProjectBean {

    private String projectName;
    private String projectMoneyTime;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        // Logging happens before the assignment, so a null argument is logged as the text null and
        // is still stored.
        LogUtil2.info("TutorProjectBean setProjectName " + projectName);
        this.projectName = projectName;
    }

    public String getProjectMoneyTime() {
        return projectMoneyTime;
    }

    public void setProjectMoneyTime(String projectMoneyTime) {
        LogUtil2.info("TutorProjectBean setProjectMoneyTime " + projectMoneyTime);
        this.projectMoneyTime = projectMoneyTime;
    }

}
