/*
 * Stand-in for the zsxf framework's RequestCoupon (library not served): checks a coupon code
 * through the local server (POST /zsxf/coupon).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqCoupon;

public class RequestCoupon {

    public static void checkData(ReqCoupon req, StringCallback callback) {
        Http.post("coupon", req, callback);
    }
}
