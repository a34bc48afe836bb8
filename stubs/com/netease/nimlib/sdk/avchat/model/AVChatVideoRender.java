// Stand-in for NetEase IM SDK's AVChatVideoRender (AVChatSurfaceViewRenderer): a plain surface view, no video here.
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AVChatVideoRender extends SurfaceView {
    public AVChatVideoRender(Context context) {
        super(context);
    }

    public AVChatVideoRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
