/*
 * Stand-in for the zsxf framework's ReqCoupon (library not served): Gson bean of the coupon
 * request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqCoupon {

    private String appId;
    private String coupon;
    private String channelNumber;
    private String appCode;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
