package com.mirilin.jile.bean;

import java.io.Serializable;

/**
 * One picture row of TwqhAdapter: a picture address and a title.
 */
public class TwqhBean implements Serializable {
    private String picUrl;
    private String title;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }
}
