/*
 * Stand-in for the zsxf framework's RequestGetUserInfo (library not served): reads and removes the
 * user of a token through the local server (POST /zsxf/user/info, /zsxf/user/logoff).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        Http.post("user/info", req, callback);
    }

    public static void userLogOff(ReqUser req, StringCallback callback) {
        Http.post("user/logoff", req, callback);
    }
}
