// Stand-in for NetEase IM SDK's RecentContact (a conversation in the recent list; the app only names the type).
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
}
