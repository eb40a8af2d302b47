/*
 * Stand-in for the zsxf framework's FeedBackBean (library not served): Gson bean of one stored
 * feedback {"phone","createTime","opinion","reply"}.
 */
package com.zsxf.framework.bean;

public class FeedBackBean {

    private String phone;
    private String createTime;
    private String opinion;
    private String reply;

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getReply() {
        return reply;
    }
}
