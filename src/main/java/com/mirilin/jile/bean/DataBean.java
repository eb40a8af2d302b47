package com.mirilin.jile.bean;

import java.io.Serializable;

/**
 * One entry of the assets all1.json … all5.json lists: {"title","content"}. picType is set after
 * parsing and picks the row picture in OneAdapter.
 */
public class DataBean implements Serializable {
    private String title;
    private String content;
    private int picType;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }
}
