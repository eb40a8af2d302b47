/*
 * Stand-in for the zsxf framework's ReqLoginBean (library not served): Gson bean of the login
 * request sent as JSON to the local server (the sign-in result's fields, or the device number for
 * the sign-in stand-in's token request).
 */
package com.zsxf.framework.bean.req;

public class ReqLoginBean {

    private String appId;
    private String nickName;
    private String avatar;
    private String openId;
    private String unionId;
    private String gender;
    private String source;
    private String deviceNo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
