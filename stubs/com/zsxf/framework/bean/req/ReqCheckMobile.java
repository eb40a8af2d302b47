/*
 * Stand-in for the zsxf framework's ReqCheckMobile (library not served): Gson bean of the mobile
 * check request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqCheckMobile {

    private String mobile;
    private String productId;
    private String appId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
