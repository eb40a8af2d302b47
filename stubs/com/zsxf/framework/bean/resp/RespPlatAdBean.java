/*
 * Stand-in for the zsxf framework's RespPlatAdBean (library not served): Gson bean of the ad
 * slot answer {"code","data":{ad parameters}}.
 */
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;

public class RespPlatAdBean {

    private String code;
    private ReqAdParamBean data;

    public String getCode() {
        return code;
    }

    public ReqAdParamBean getData() {
        return data;
    }
}
