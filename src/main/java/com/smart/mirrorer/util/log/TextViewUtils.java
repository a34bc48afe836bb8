/*
 * Measures text by a width rule: each character whose UTF-8 form takes three bytes counts 2, and
 * every other character counts 1. The addLengthLimit methods attach a TextWatcher that records the
 * new text in onTextChanged. In afterTextChanged it cuts that text to the limit with
 * truncateByWidth, puts it back and moves the cursor to the end; one variant also keeps a counter
 * view up to date. The remaining methods are small string checks and helpers that pick a color or
 * background by enabled state.
 */
package com.smart.mirrorer.util.log;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.util.ToastUtils2;

import java.io.UnsupportedEncodingException;

public class TextViewUtils {

    /**
     * Applies the same limit without a counter view; autoAlign decides whether the over-limit
     * toast appears.
     */
    public static void addLengthLimit(TextView text, final int width, final boolean autoAlign) {
        addLengthLimitWithCounter(text, width, autoAlign, null);
    }
    /**
     * @param width 等于 汉字数*2
     * @param autoAlign 超出时是否弹出提示
     * @param counter 显示字数统计的TextView,可为null
     */
    public static void addLengthLimitWithCounter(final TextView text, final int width, final boolean autoAlign, final TextView counter){
        final TextWatcher watcher = new TextWatcher() {
            private int changeStart;
            private String lastText;
            private int changeCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text skips truncation, but the counter below is still refreshed.
                if(!TextUtils.isEmpty(lastText)) {
                    String content = truncateByWidth(lastText, width);
                    // An empty result means the first character alone is wider than the limit, for
                    // example width 1 and the text 中; the text is then left as it is.
                    if(!TextUtils.isEmpty(content) && !content.equals(lastText)){
                        if(autoAlign){
                            ToastUtils2.showShort(MyApp.getInstance().getApplicationContext(),"字数不能超过"+width/2+"个汉字或"+width+"个英文");
                        }
                        // setText fires this watcher again. On that pass the text already fits,
                        // content equals lastText and nothing is set, so the recursion stops after
                        // one round.
                        text.setText(content);
                        // setText puts the cursor back at the start, so it is moved to the end of
                        // the shortened text.
                        if(text instanceof EditText){
                            ((EditText) text).setSelection(content.length());
                        }
                    }
                }
                if(counter != null){
                    // Both sides are halved with integer division: text ab中 (width 4) under a
                    // limit of 10 shows 2/5, and abc (width 3) shows 1/5.
                    int temp = getCharWidth(text.getText().toString()) / 2;
                    counter.setText("" + temp + "/" + width / 2);
                }
            }
        };

        text.addTextChangedListener(watcher);
    }

    /**
     * Defaults to showing the toast.
     */
    public static void addLengthLimit(final TextView text, final int width){
        addLengthLimit(text, width, true);
    }

    /**
     * Always toasts when cutting, using tip when it is non-empty and the default limit message
     * otherwise; no counter is kept.
     */
    public static void addLengthLimitWithTip(final TextView text, final int width, final String tip){
        final TextWatcher watcher = new TextWatcher() {
            private int changeStart;
            private String lastText;
            private int changeCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(lastText)) {
                    String content = truncateByWidth(lastText, width);
                    if(!TextUtils.isEmpty(content) && !content.equals(lastText)){
                        if(!TextUtils.isEmpty(tip)) {
                            ToastUtils2.showShort(MyApp.getInstance().getApplicationContext(), tip);
                        }else {
                            ToastUtils2.showShort(MyApp.getInstance().getApplicationContext(),"字数不能超过"+width/2+"个汉字或"+width+"个英文");
                        }
                        text.setText(content);
                        if(text instanceof EditText){
                            ((EditText) text).setSelection(content.length());
                        }
                    }
                }
            }
        };

        text.addTextChangedListener(watcher);
    }

    /**
     * Returns the longest prefix whose width stays within the limit. For ab中文 and width 4 the
     * running totals are 1, 2, 4, 6, so the cut falls before 文 and ab中 is returned. Each step
     * measures one UTF-16 unit: common CJK characters, three bytes in UTF-8, count 2, while ASCII
     * and two-byte characters such as accented Latin letters count 1.
     */
    public static String truncateByWidth(String text, int width){
        int length = text.length();
        int bytesSize = 0;
        for (int i = 0; i < length; i++) {
            String str = text.substring(i, i+1);
            try {
                byte[] bytes = str.getBytes("utf-8");
                if(bytes.length == 3){
                    bytesSize += 2;
                }else {
                    bytesSize += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(bytesSize > width){
                return text.substring(0, i);
            }
        }
        return text;
    }

    /**
     * Applies the same weights over the whole string; null or empty gives 0.
     */
    public static int getCharWidth(String text){
        int width = 0;
        if(!TextUtils.isEmpty(text)){
            int length = text.length();
            for (int i = 0; i < length; i++) {
                String str = text.substring(i, i+1);
                try {
                    byte[] bytes = str.getBytes("utf-8");
                    if(bytes.length == 3){
                        width += 2;
                    }else {
                        width += 1;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return width;
    }

    public static String truncateByWidth(String text, int width, TextView counter){
        int length = text.length();
        int bytesSize = 0;
        for (int i = 0; i < length; i++) {
            String str = text.substring(i, i+1);
            try {
                byte[] bytes = str.getBytes("utf-8");
                if(bytes.length == 3){
                    bytesSize += 2;
                }else {
                    bytesSize += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(bytesSize > width){
                return text.substring(0, i);
            }
        }
        return text;
    }

    /**
     * Only the length is checked: after all whitespace is removed, any 11 characters return true,
     * digits or not.
     */
    public static boolean isPhoneNumber(String phoneNumber){
        if(!TextUtils.isEmpty(phoneNumber)){
            String target = phoneNumber.replaceAll("\\s*", "");
            int length = target.length();
            if(length == 11){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when at least one non-whitespace character remains.
     */
    public static boolean isNotBlank(String string){
        if(!TextUtils.isEmpty(string)){
            String trimed = string.replaceAll("\\s*", "");
            int length = trimed.length();
            if(length > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * 设置view的enabled,并设置text color
     * @param view view
     * @param enabled enable state
     * @param selSolidColor enable状态的 text color
     * @param disSolidColor disable状态的 text color
     * @param selTextColor 未使用
     * @param disTextColor 未使用
     */
    public static void applyState(TextView view, boolean enabled, int selSolidColor, int disSolidColor, int selTextColor, int disTextColor){
        view.setEnabled(enabled);
        setTextColorByState(view, enabled, selSolidColor, disSolidColor);
    }

    /**
     * Both ints are color resource ids, resolved through the application's resources, not color
     * values.
     */
    public static void setTextColorByState(TextView view, boolean enabled, int selColorResId, int disColorResId){
        int resid = selColorResId;
        if(enabled){
            resid = selColorResId;
        }else {
            resid = disColorResId;
        }
        view.setTextColor(MyApp.getInstance().getResources().getColor(resid));
    }

    public static void setBackgroundByState(TextView view, boolean enabled, int selDrawableResId, int disDrawableResId){
        if(enabled){
            view.setBackgroundResource(selDrawableResId);
        }else {
            view.setBackgroundResource(disDrawableResId);
        }
    }

    /**
     * Returns false for a null or empty source; sub must not be null, since String.contains throws
     * on null.
     */
    public static boolean containsText(String source, String sub){
        if(!TextUtils.isEmpty(source) && source.contains(sub)){
            return true;
        }
        return false;
    }

    /**
     * An empty or null string in obj1 never matches, so isEqualSafe("", "") is false. For other
     * types, only a null obj1 is rejected before equals.
     */
    public static boolean isEqualSafe(Object obj1, Object obj2) {
        if (obj1 instanceof String) {
            return !TextUtils.isEmpty((String) obj1) && obj1.equals(obj2);
        } else {
            return obj1 != null && obj1.equals(obj2);
        }
    }

    /**
     * Posting runs setText on the view's UI thread whatever thread calls this; a null view is
     * ignored.
     */
    public static void setTextOnUi(final TextView textView, final String text) {
        if (textView != null) {
            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setText(text);
                }
            });
        }
    }
}
