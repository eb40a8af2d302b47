/*
 * Stand-in for the zsxf framework's RequestGetVideo (library not served): pages videos by category
 * and by album through the local server (POST /zsxf/video/list, /zsxf/video/ext).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        Http.post("video/list", req, callback);
    }

    public static void geVideoExt(ReqVideoExtBean req, StringCallback callback) {
        Http.post("video/ext", req, callback);
    }
}
