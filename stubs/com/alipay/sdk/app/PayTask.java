// Stand-in for the Alipay SDK's PayTask (billing): there is no Alipay here, so every payment comes back unpaid, as
// the user cancelling it ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The SDK's result string: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={cancelled};result={}";
    }
}
