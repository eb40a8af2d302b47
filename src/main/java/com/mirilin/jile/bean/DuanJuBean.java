/*
 * Immutable value holder: the constructor sets all five texts once, and afterwards they are only
 * read.
 */
package com.mirilin.jile.bean;

import java.io.Serializable;

/**
 * One article row of DuanJuFragment, passed to DuanJuActivity as the extra "bean".
 */
public class DuanJuBean implements Serializable {
    private String title;
    private String author;
    private String date;
    /**
     * The reader count is kept as text, so it is shown exactly as passed, with no number
     * formatting.
     */
    private String peopleNum;
    private String content;

    /**
     * Arguments are positional Strings, so swapping two of them compiles but shows the wrong
     * values.
     */
    public DuanJuBean(String title, String author, String date, String peopleNum, String content) {
        this.title = title;
        this.author = author;
        this.date = date;
        this.peopleNum = peopleNum;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getContent() {
        return content;
    }
}
