package com.evlelio.ihnbzy.kao.entity;

import org.litepal.crud.LitePalSupport;

/** One day on which questions were practised, as a yyyy-MM-dd date. */
public class DayRecordModel extends LitePalSupport {

    /** Row id, set by LitePal on insert. */
    private long id;
    /**
     * yyyy-MM-dd strings sort in date order, so they can be ordered as text.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
