/*
 * Builds a bottom-anchored dialog fragment whose content is a column of buttons made in code, one
 * per title in otherTitles, followed by the cancel button. The builder writes titles, flags and
 * the listener straight into a fresh sheet before show() adds it under a fixed tag.
 * onSaveInstanceState and onCreate carry the titles and the outside-touch flag across recreation.
 * Taps set isCancel before dismissing, and onDismiss passes that flag to the listener, guarded by
 * dismissed so it fires at most once per instance.
 */
package com.smart.mirrorer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons sliding up from the bottom of the screen with a cancel button below them.
 * The listener hears which button was tapped and when the sheet goes away.
 */
public class ActionSheet extends DialogFragment {
    private static final String TAG = "actionSheet";
    private static final String KEY_CANCEL_TITLE = "cancelTitle";
    private static final String KEY_OTHER_TITLES = "otherTitles";
    private static final String KEY_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelableOnTouchOutside";
    /**
     * Defaults; the builder replaces cancelTitle with the platform's localized cancel string
     * before any setter runs.
     */
    private String cancelTitle = "Cancel";
    private String[] otherTitles = new String[0];
    private boolean cancelableOnTouchOutside = true;
    private ActionSheetListener listener;
    /**
     * Set on the first onDismiss call so the listener is told only once, even if the dismiss
     * callback arrives again.
     */
    private boolean dismissed;
    /**
     * Stays true unless an other-button was tapped, so back presses and outside touches are
     * reported as a cancel.
     */
    private boolean isCancel = true;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ActionSheetBuilder(context, fragmentManager);
    }

    public static ActionSheetBuilder create(Context context, FragmentManager fragmentManager) {
        return new ActionSheetBuilder(context, fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a first show relies on the values the builder
        // already wrote into the fields.
        if (savedInstanceState != null) {
            cancelTitle = savedInstanceState.getString(KEY_CANCEL_TITLE, cancelTitle);
            String[] titles = savedInstanceState.getStringArray(KEY_OTHER_TITLES);
            if (titles != null) {
                otherTitles = titles;
            }
            cancelableOnTouchOutside = savedInstanceState.getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE,
                    cancelableOnTouchOutside);
            // The listener itself is not saved, so after recreation it is recovered only when the
            // hosting activity implements ActionSheetListener; otherwise no callbacks arrive.
            if (getActivity() instanceof ActionSheetListener) {
                listener = (ActionSheetListener) getActivity();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CANCEL_TITLE, cancelTitle);
        outState.putStringArray(KEY_OTHER_TITLES, otherTitles);
        outState.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = getActivity();
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        // 8 dp in pixels; at density 2 this is 16 px, used for the outer padding and the gap above
        // the cancel button.
        int pad = (int) (8 * ctx.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < otherTitles.length; i++) {
            // Copied to a final local so each click listener reports its own button's position in
            // otherTitles.
            final int index = i;
            root.addView(button(ctx, otherTitles[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be set before dismiss() so the dismiss callback that follows reports
                    // false rather than a cancel.
                    isCancel = false;
                    dismiss();
                    if (listener != null) {
                        listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                }
            }));
        }
        Button cancel = button(ctx, cancelTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                dismiss();
            }
        });
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = pad;
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // A transparent window background, bottom gravity and full width make the padded button
        // column sit along the screen's bottom edge instead of in a framed, centred box.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static Button button(Context ctx, String title, View.OnClickListener l) {
        Button b = new Button(ctx);
        b.setText(title);
        b.setOnClickListener(l);
        b.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return b;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!dismissed) {
            dismissed = true;
            if (listener != null) {
                listener.onDismiss(this, isCancel);
            }
        }
    }

    public static class ActionSheetBuilder {
        private final FragmentManager fragmentManager;
        private final ActionSheet sheet = new ActionSheet();

        ActionSheetBuilder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            sheet.cancelTitle = context.getString(android.R.string.cancel);
        }

        public ActionSheetBuilder setCancelButtonTitle(String title) {
            sheet.cancelTitle = title;
            return this;
        }

        public ActionSheetBuilder setOtherButtonTitles(String... titles) {
            sheet.otherTitles = titles;
            return this;
        }

        public ActionSheetBuilder addOtherButtons(String... titles) {
            // Appends to the current titles instead of replacing them: with {"A"} already set,
            // addOtherButtons("B", "C") leaves {"A", "B", "C"}.
            String[] all = new String[sheet.otherTitles.length + titles.length];
            System.arraycopy(sheet.otherTitles, 0, all, 0, sheet.otherTitles.length);
            System.arraycopy(titles, 0, all, sheet.otherTitles.length, titles.length);
            sheet.otherTitles = all;
            return this;
        }

        public ActionSheetBuilder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            sheet.setCancelable(cancelable);
            return this;
        }

        public ActionSheetBuilder setListener(ActionSheetListener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // Returns the same instance the builder filled, so the caller can dismiss it later;
            // every setter writes into this one sheet, so one builder makes one sheet.
            sheet.show(fragmentManager, TAG);
            return sheet;
        }
    }
}
