// Stand-in for NetEase IM SDK's SDKOptions (the fields the app fills in).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
}
