/*
 * Stand-in for the zsxf framework's RequestCheckMoblieConfig (library not served): checks a mobile
 * number through the local server (POST /zsxf/mobile/check).
 */
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqCheckMobile;

public class RequestCheckMoblieConfig {

    public static void getData(ReqCheckMobile req, StringCallback callback) {
        Http.post("mobile/check", req, callback);
    }
}
