/*
 * Stand-in for the zsxf framework's AdBean (library not served): Gson bean of the ad-list
 * answer's data {"itemsId"}.
 */
package com.zsxf.framework.bean;

public class AdBean {

    private String itemsId;

    public String getItemsId() {
        return itemsId;
    }
}
