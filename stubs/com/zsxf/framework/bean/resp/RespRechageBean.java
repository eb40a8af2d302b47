/*
 * Stand-in for the zsxf framework's RespRechageBean (library not served): Gson bean of the
 * product answer {"code","data":[products]}.
 */
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RespRechageBean {

    private String code;
    private List<RechageBean> data;

    public String getCode() {
        return code;
    }

    public List<RechageBean> getData() {
        return data;
    }
}
