/*
 * Inflates the comment layout into a dialog with no title, pinned to the bottom, where the close
 * arrow and the keyboard's editor action both end the dialog. A send action with text trims it,
 * hands it to the host activity through sendComment, clears the field and dismisses. Blank text
 * shows a toast and leaves the box open.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.LiveVideoStreamingActivity;
import com.smart.mirrorer.activity.home.VideoPlayBackActivity;

/**
 * Bottom comment box for live and playback screens, shown as a dialog fragment. Like
 * LiveCommentPopupWindow it only collects the text; the host activity sends it.
 */
public class VideoLiveBottomDailog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = View.inflate(getActivity(), R.layout.video_live_dialog, null);
        dialog.setContentView(content);
        final EditText commentInput = (EditText) content.findViewById(R.id.et_comment_txt);
        content.findViewById(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action other than send skips sending and just closes the dialog.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String text = commentInput.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(getActivity(), R.string.chat_txt3, Toast.LENGTH_SHORT).show();
                        // Returning before dismiss leaves the box open so the user can keep
                        // typing.
                        return true;
                    }
                    sendComment(text);
                    commentInput.setText("");
                }
                dismiss();
                // Returning true marks the action as handled, so the keyboard's default handling
                // for it does not run.
                return true;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Shows the keyboard with the dialog and resizes the window so the box stays above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    private void sendComment(String text) {
        // Only these two host activities receive the text; under any other host the comment goes
        // nowhere.
        if (getActivity() instanceof LiveVideoStreamingActivity) {
            ((LiveVideoStreamingActivity) getActivity()).sendComment(text);
        } else if (getActivity() instanceof VideoPlayBackActivity) {
            ((VideoPlayBackActivity) getActivity()).sendComment(text);
        }
    }
}
