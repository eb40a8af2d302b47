/*
 * Stand-in for the zsxf framework's ReqOrderBean (library not served): Gson bean of the order
 * request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqOrderBean {

    private int payType;
    private String productId;
    private String appId;
    private String token;
    private String channelNumber;
    private String mobile;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
