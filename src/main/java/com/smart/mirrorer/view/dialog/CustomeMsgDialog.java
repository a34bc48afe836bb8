/*
 * Builds a dialog with no title whose whole content is one padded TextView, which setMessage
 * writes into.
 */
package com.smart.mirrorer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * A plain dialog showing one message.
 */
public class CustomeMsgDialog extends Dialog {
    private final TextView messageView;

    public CustomeMsgDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageView = new TextView(context);
        // 20dp in pixels, e.g. 40px at density 2.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(pad, pad, pad, pad);
        setContentView(messageView);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
