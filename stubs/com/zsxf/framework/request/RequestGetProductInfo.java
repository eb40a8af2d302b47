/*
 * Stand-in for the zsxf framework's RequestGetProductInfo (library not served): lists the products
 * of a use type through the local server (POST /zsxf/product).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean req, StringCallback callback) {
        Http.post("product", req, callback);
    }
}
