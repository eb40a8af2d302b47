/*
 * Plain stand-in for the zsxf framework's WeChat pay (the WeChat SDK is not served): it never
 * pays; starting a payment only says so in a Toast and leaves the order unpaid.
 */
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    private static Context appContext;

    public static void registerApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        if (appContext != null) {
            Toast.makeText(appContext, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }
}
