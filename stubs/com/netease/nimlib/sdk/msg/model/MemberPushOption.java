// Stand-in for NetEase IM SDK's MemberPushOption (message option; the app only carries it).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MemberPushOption implements Serializable {
}
