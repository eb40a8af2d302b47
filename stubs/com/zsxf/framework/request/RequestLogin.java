/*
 * Stand-in for the zsxf framework's RequestLogin (library not served): logs a user in through the
 * local server (POST /zsxf/login; the sign-in stand-in's device token from /zsxf/login/token).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {

    public static void login(ReqLoginBean req, StringCallback callback) {
        Http.post("login", req, callback);
    }

    public static void loginToken(ReqLoginBean req, StringCallback callback) {
        Http.post("login/token", req, callback);
    }
}
