package com.mirilin.jile.vips;

import java.io.Serializable;
import java.util.List;

/**
 * Video list answer {"code","total","rows"}. Gson fills rows with a mutable ArrayList.
 */
public class RespVideoBean implements Serializable {
    private String code;
    private String total;
    private List<HomeVoidBean> rows;

    public String getCode() {
        return code;
    }

    public String getTotal() {
        return total;
    }

    public List<HomeVoidBean> getRows() {
        return rows;
    }
}
