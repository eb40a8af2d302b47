/*
 * Stand-in for the zsxf framework's RespLoginBean (library not served): Gson bean of the login
 * answer {"code","data":"<token>"}.
 */
package com.zsxf.framework.bean.resp;

public class RespLoginBean {

    private String data;

    public String getData() {
        return data;
    }
}
