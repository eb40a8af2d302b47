/*
 * Stand-in for the zsxf framework's ReqUser (library not served): Gson bean of the user info /
 * log-off request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqUser {

    private String appId;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
