package com.evlelio.ihnbzy.kao.entity;

import java.io.Serializable;

/**
 * One article of the zixun table; handed to the article page as an intent extra.
 */
public class DataModel implements Serializable {
    /**
     * Serializable lets the article travel as an intent extra, so every field must stay
     * serializable.
     */
    public String type;
    public String content;
    public String img;
    public String title;
}
