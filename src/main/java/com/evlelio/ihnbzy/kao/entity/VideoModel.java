package com.evlelio.ihnbzy.kao.entity;

/**
 * One course video of the bundled list.
 */
public class VideoModel {
    /**
     * There are no setters, so these fields stay null until the bundled list fills them.
     */
    private String title;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
