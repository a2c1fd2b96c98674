package com.evlelio.ihnbzy.kao.entity;

/**
 * A sub-type of a home section was tapped.
 */
public interface HomeItemClickListener {
    /**
     * Both the section's type and the sub-type that was tapped are passed.
     */
    void click(String type, String subType);
}
