/*
 * Stand-in for the zsxf framework's RequestPlatAd (library not served): asks for an ad slot's
 * settings through the local server (POST /zsxf/platAd).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        Http.post("platAd", req, callback);
    }
}
