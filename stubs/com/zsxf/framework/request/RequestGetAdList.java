/*
 * Stand-in for the zsxf framework's RequestGetAdList (library not served): maps an ad-list code to
 * its category through the local server (POST /zsxf/adList).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqGetAdListBean;

public class RequestGetAdList {

    public static void getData(ReqGetAdListBean req, StringCallback callback) {
        Http.post("adList", req, callback);
    }
}
