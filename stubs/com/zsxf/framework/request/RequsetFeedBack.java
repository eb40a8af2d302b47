/*
 * Stand-in for the zsxf framework's RequsetFeedBack (library not served): stores and lists a
 * user's feedback through the local server (POST /zsxf/feedback/add, /zsxf/feedback/list).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;

public class RequsetFeedBack {

    public static void addData(ReqFeedBack req, StringCallback callback) {
        Http.post("feedback/add", req, callback);
    }

    public static void getData(ReqFeedBack req, StringCallback callback) {
        Http.post("feedback/list", req, callback);
    }
}
