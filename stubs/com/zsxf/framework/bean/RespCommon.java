/*
 * Stand-in for the zsxf framework's RespCommon (library not served): Gson bean of a plain
 * {"code","msg"} answer.
 */
package com.zsxf.framework.bean;

public class RespCommon {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
