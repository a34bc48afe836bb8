/*
 * Pairs a UserInfoModel with a long createTime value; both are read-only.
 */
package com.smart.mirrorer.bean.home;

import com.smart.mirrorer.bean.recommend.UserInfoModel;

public class InviteFriendsRewardBean {
    private UserInfoModel user;
    private long createTime;

    public UserInfoModel getUser() {
        return user;
    }

    public long getCreateTime() {
        return createTime;
    }
}
