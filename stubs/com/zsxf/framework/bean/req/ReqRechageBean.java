/*
 * Stand-in for the zsxf framework's ReqRechageBean (library not served): Gson bean of the product
 * request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqRechageBean {

    private String useType;
    private String appId;

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
