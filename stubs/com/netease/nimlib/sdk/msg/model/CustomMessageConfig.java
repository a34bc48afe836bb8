// Stand-in for NetEase IM SDK's CustomMessageConfig (message option; the app only carries it).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
}
