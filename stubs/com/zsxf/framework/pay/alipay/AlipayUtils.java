/*
 * Plain stand-in for the zsxf framework's Alipay pay (the Alipay SDK is not served): it never
 * pays; starting a payment answers error("支付未完成") on the main looper and the order stays
 * unpaid.
 */
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class AlipayUtils {

    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error("支付未完成"));
    }

    public static void notifyOrder(String prepayid) {
    }
}
