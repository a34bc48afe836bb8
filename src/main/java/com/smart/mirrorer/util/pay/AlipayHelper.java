package com.smart.mirrorer.util.pay;

import android.app.Activity;
import android.content.Intent;

import com.smart.mirrorer.api.ApiEndpoints;

/**
 * Alipay order text and hand-off to the Alipay app. Partner and seller ids come from the system
 * properties mirrorer.alipay.partner and mirrorer.alipay.seller.
 */
public class AlipayHelper {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Brings up the Alipay app when it is installed; the caller's PayTask then takes orderInfo.
     */
    public static void payWithAlipay(Activity activity, String orderInfo) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * The order in Alipay's quoted key="value" form, before signing.
     */
    public static String buildPayOrderInfo(String subject, String body, String price, String outTradeNo) {
        return "partner=\"" + System.getProperty("mirrorer.alipay.partner", "") + "\""
                + "&seller_id=\"" + System.getProperty("mirrorer.alipay.seller", "") + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + ApiEndpoints.ALIPAY_URL + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }
}
