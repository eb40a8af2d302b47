/*
 * Immutable holder for one search result; the constructor sets every field and nothing changes
 * them later.
 */
package com.mirilin.jile.bean;

import java.io.Serializable;

/**
 * One search result article; pic is a drawable resource id.
 */
public class ResultBean implements Serializable {
    private int pic;
    private String title;
    private String date;
    private String type;
    private String content;

    /**
     * The four String parameters follow pic in the order title, date, type, content. Swapping any
     * two compiles silently.
     */
    public ResultBean(int pic, String title, String date, String type, String content) {
        this.pic = pic;
        this.title = title;
        this.date = date;
        this.type = type;
        this.content = content;
    }

    public int getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
