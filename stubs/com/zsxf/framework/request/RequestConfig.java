/*
 * Stand-in for the zsxf framework's RequestConfig (library not served): asks for a config row by
 * keyword through the local server (POST /zsxf/config).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        Http.post("config", req, callback);
    }
}
