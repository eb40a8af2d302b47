package com.mirilin.jile.bean;

import java.io.Serializable;

/**
 * One article of the article site's list page, filled by NetDataActivity and passed to
 * ZiXunWebActivity as the extra "bean".
 */
public class ZiXunBean implements Serializable {
    private String pic;
    private String title;
    private String content;
    private String link;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
