/*
 * Builds a TouchOutsideDialog around one layout and exposes chained calls. A caller creates it,
 * looks up views, wires clicks with setClickListener, then calls show. The dialog is built once in
 * the constructor and kept for dismiss and isShowing.
 */
package com.smart.mirrorer.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.smart.mirrorer.view.TouchOutsideDialog;

/**
 * A dialog showing one layout; callers look up its views and wire their clicks.
 */
public class DialogBuilder {
    private final TouchOutsideDialog dialog;

    private DialogBuilder(TouchOutsideDialog dialog, int layoutId) {
        this.dialog = dialog;
        // Android requires window features to be requested before content is set, which is why
        // this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
    }

    public static DialogBuilder create(Activity activity, int layoutId) {
        return new DialogBuilder(new TouchOutsideDialog(activity), layoutId);
    }

    public static DialogBuilder createWithTheme(Activity activity, int layoutId, int themeResId) {
        return new DialogBuilder(new TouchOutsideDialog(activity, themeResId), layoutId);
    }

    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment. An unknown id gives null.
        return (T) dialog.findViewById(id);
    }

    /**
     * Sets the listener on each of the given views.
     */
    public DialogBuilder setClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            // An id not in the layout gives null here and throws on setOnClickListener.
            dialog.findViewById(id).setOnClickListener(listener);
        }
        return this;
    }

    public DialogBuilder show(boolean cancelable) {
        // Controls whether the back key closes the dialog.
        dialog.setCancelable(cancelable);
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public TouchOutsideDialog getDialog() {
        return dialog;
    }
}
