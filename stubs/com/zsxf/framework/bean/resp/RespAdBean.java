/*
 * Stand-in for the zsxf framework's RespAdBean (library not served): Gson bean of the ad-list
 * answer {"code","data":{"itemsId"}}.
 */
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.AdBean;

public class RespAdBean {

    private String code;
    private AdBean data;

    public String getCode() {
        return code;
    }

    public AdBean getData() {
        return data;
    }
}
