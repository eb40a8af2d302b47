/*
 * Holds one video row of a list answer as text-only fields that deserialization fills and callers
 * read through getters. There are no setters, and every value stays a String, including upVote and
 * duration, so callers parse them themselves if they need numbers.
 */
package com.mirilin.jile.vips;

import java.io.Serializable;

/**
 * One video row of the video list answers (RequestGetVideo, AppService.getHomeData).
 */
public class HomeVoidBean implements Serializable {
    private String title;
    private String description;
    private String upVote;
    private String author;
    private String sourceLink;
    private String link;
    private String videoId;
    private String id;
    private String coverImage;
    private String duration;
    private String categoryId;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUpVote() {
        return upVote;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getLink() {
        return link;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getId() {
        return id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDuration() {
        return duration;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
