/*
 * Stand-in for the zsxf framework's RequestGetOrderInfo (library not served): creates an (unpaid)
 * order through the local server (POST /zsxf/order).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean req, StringCallback callback) {
        Http.post("order", req, callback);
    }
}
