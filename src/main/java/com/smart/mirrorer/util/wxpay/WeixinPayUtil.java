package com.smart.mirrorer.util.wxpay;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Builds the WeChat Pay request for a prepay order. App id, partner id and signing key come from
 * the system properties mirrorer.wx.appid, mirrorer.wx.partnerid and mirrorer.wx.apikey.
 */
public class WeixinPayUtil {
    public static PayReq buildPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = System.getProperty("mirrorer.wx.appid", "");
        req.partnerId = System.getProperty("mirrorer.wx.partnerid", "");
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Parameters in ASCII order, then the key, MD5 upper-case hex: WeChat Pay's signing rule.
        String text = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + System.getProperty("mirrorer.wx.apikey", "");
        req.sign = md5(text).toUpperCase();
        return req;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
