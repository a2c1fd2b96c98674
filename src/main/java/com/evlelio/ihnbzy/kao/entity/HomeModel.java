package com.evlelio.ihnbzy.kao.entity;

import java.util.ArrayList;

/**
 * One home section: a question type, its sub-types, its question count and the share practiced.
 */
public class HomeModel {
    public String type;
    /**
     * These are the sub-types passed as subType to HomeItemClickListener.click.
     */
    public ArrayList<String> subTypes;
    public int count;
    public double percent;
}
