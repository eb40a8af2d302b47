/*
 * Stand-in for the zsxf framework's ReqVideoBean (library not served): Gson bean of the video list
 * request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqVideoBean {

    private String appId;
    private String categoryId;
    private String pageSize;
    private String pageIndex;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
