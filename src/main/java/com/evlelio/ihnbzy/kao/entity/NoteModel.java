package com.evlelio.ihnbzy.kao.entity;

import org.litepal.crud.LitePalSupport;

/** A saved note: its text and an optional image path (empty when there is none). */
public class NoteModel extends LitePalSupport {

    /**
     * There is no setter, so the id stays 0 until LitePal saves the row.
     */
    private long id;
    private String content;
    private String img;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
