/*
 * Bottom-anchored input popup for typing a question. The constructor inflates the layout, wires up
 * an EditText and a blank area that closes the popup when tapped, and asks KeyboardUtil to force
 * the soft keyboard onto the EditText. show measures the content, requests the keyboard again by
 * several routes and places the window at the bottom of the activity's content view. Callers read
 * the text through getEditText and react to IME actions through setOnEditorActionListener, while
 * the owning activity receives the dismiss callback.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.AppLogger.LogUtil2;

public class AskEditPopup extends PopupWindow {
    Activity activity;
    View contentView;

    KeyboardUtil helper;
    EditText editText;

    private final View emptyView;


    public AskEditPopup(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // The activity passed in must implement PopupWindow.OnDismissListener, or this cast throws
        // ClassCastException during construction.
        setOnDismissListener((OnDismissListener) activity);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView = View.inflate(activity, R.layout.fragment_ask_edit_pop, null);
        helper = new KeyboardUtil(activity);
        editText = (EditText) contentView.findViewById(R.id.m_et_ask_content);
		helper.forceShowKeyboard(editText);

        emptyView = contentView.findViewById(R.id.m_view_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is hidden before dismiss so the IME does not stay up over the
                // activity once the popup is gone.
                helper.forceHideKeyboardView(editText);
				dismiss();
            }
        });
        // When the EditText loses focus, the keyboard is requested again for whichever view now
        // holds focus, so it tends to stay visible while the popup is open.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    helper.showCurrentFocusKeyboard();

                }
            }
        });

        setContentView(contentView);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
    }
    public void showKeyboard(){
        LogUtil2.error("debugurl","showKey");
        helper.showCurrentFocusKeyboard();
    }

    public void show(View parent) {

        contentView.measure(0, 0);
        new KeyboardUtil(activity).showDelayed(contentView);
        InputMethodManager inputMgr = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(1000,InputMethodManager.SHOW_FORCED);
        // The popup is anchored to the activity's root content view with BOTTOM gravity and zero
        // offsets, so it sits on the bottom edge of the screen content.
        showAtLocation((View) activity.findViewById(android.R.id.content),Gravity.BOTTOM,0,0);
        update();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

}
