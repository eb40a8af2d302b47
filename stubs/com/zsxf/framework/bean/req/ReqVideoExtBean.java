/*
 * Stand-in for the zsxf framework's ReqVideoExtBean (library not served): Gson bean of the album
 * video request sent as JSON to the local server.
 */
package com.zsxf.framework.bean.req;

public class ReqVideoExtBean {

    private String videoId;
    private String appId;
    private String pageSize;
    private String pageIndex;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
