/*
 * Stand-in for the zsxf framework's ReqGetAdListBean (library not served): Gson bean of the ad-
 * list request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqGetAdListBean {

    private String code;
    private String appId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
