/*
 * Bottom input sheet for typing a comment during a live stream or a playback. It sends no request
 * itself and hands the entered text to the host activity. The constructor sets up the window, the
 * fade restore and the input handlers, and showAtBottom fades the host window while the sheet is
 * open. A caller can take over send handling through setEditorActionListener.
 */
package com.smart.mirrorer.view.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.LiveVideoStreamingActivity;
import com.smart.mirrorer.activity.home.VideoPlayBackActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.KeyboardUtil;

public class LiveCommentPopupWindow extends PopupWindow {
	private BaseActivity activity ;
	private KeyboardUtil keyboardUtil;
	private View contentView;
	private ImageView closeButton;
	private EditText commentInput;
	public LiveCommentPopupWindow(final BaseActivity hostActivity) {
		super(hostActivity);
		keyboardUtil = new KeyboardUtil(hostActivity);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		contentView = AppUtils.inflate(R.layout.video_live_dialog);
		activity = hostActivity ;
		setContentView(contentView);
		setFocusable(true);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.AnimBottom); // 设置动画
		setBackgroundDrawable(new ColorDrawable(0)); // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		// Returns the host window to full opacity when the sheet closes, undoing showAtBottom's
		// 0.68.
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = hostActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				hostActivity.getWindow().setAttributes(lp);
			}

		});
		initViews();
	}
	private void initViews(){
		keyboardUtil = new KeyboardUtil(activity );
		closeButton = (ImageView) contentView.findViewById(R.id.iv_down);
		commentInput = (EditText) contentView.findViewById(R.id.et_comment_txt);
		// Returning false lets the EditText keep handling the touch after the keyboard is forced
		// open.
		commentInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				keyboardUtil.forceShowKeyboard(commentInput);
				return false;
			}
		});
		keyboardUtil.forceShowKeyboard(commentInput);
		commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A send with blank text only shows a toast and keeps the sheet open. Non-blank
				// text is read before the field is cleared, then forwarded, and the sheet closes.
				// Any other editor action just dismisses.
				if(EditorInfo.IME_ACTION_SEND ==  actionId){
					if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
						Toast.makeText(activity,  "评论内容不能空!", Toast.LENGTH_SHORT).show();
					}else{
						String text = commentInput.getText().toString().trim() ;
						commentInput.setHint("随便说点什么吧");
						sendComment(text);
						commentInput.setText("");
						keyboardUtil.forceHideKeyboardView(commentInput);
						dismiss();
					}
				}else{
					dismiss();
				}
				return true;
			}
		});
		commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b) {
					keyboardUtil.forceHideKeyboardView(view);
				}
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * This replaces the listener set in initViews, so a caller using it takes over the empty
	 * check, the sending and the dismissing.
	 */
	public  void setEditorActionListener(TextView.OnEditorActionListener listener){
		commentInput.setOnEditorActionListener(listener);
	}

	/**
	 * Only the two host activity types checked here receive the text; for any other host nothing
	 * happens.
	 */
	private void sendComment(String text){
		if(activity instanceof LiveVideoStreamingActivity){
			((LiveVideoStreamingActivity)activity).sendComment(text);
		}else if(activity instanceof VideoPlayBackActivity){
			((VideoPlayBackActivity)activity).sendComment(text);
		}
	}
	/**
	 * Measures the content unconstrained, anchors it to the bottom of the activity's content view
	 * and fades the host window to 0.68 opacity.
	 */
	public void showAtBottom() {
		contentView.measure(0,0);
		showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM , 0, 0);
		update();
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.68f;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
}
