/*
 * Validates a phone number and a verification code, showing a short toast for the first rule that
 * fails and returning true only when every check passes.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.text.TextUtils;

import com.smart.mirrorer.util.log.TextViewUtils;

public class FormValidator {
    public static boolean validatePhone(Context context, String phone) {
        boolean isValid = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShort(context,"请输入您的手机号码");
        } else if (!TextViewUtils.isPhoneNumber(phone)) {
            ToastUtils2.showShort(context,"手机号码不正确");
        } else {
            isValid = true;
        }

        return isValid;
    }

    public static boolean validateVerifyCode(Context context, String verifyCode) {
        boolean isValid = false;
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils2.showShort(context, "");
        } else if (verifyCode.length()<6) {
            ToastUtils2.showShort(context, "验证码少于6位");
        } else {
            isValid = true;
        }

        return isValid;
    }
}
