// Stand-in for the Doris media picker's MediaPickerResult: the outcome of one pick.
package com.doris.media.picker.result;

/** The picked path, or nothing when the pick was cancelled. */
public class MediaPickerResult {

    private final String firstPath;

    /** Makes a result for the given path; null means nothing was picked. */
    public MediaPickerResult(String firstPath) {
        this.firstPath = firstPath;
    }

    /** True when something was picked. */
    public boolean isPicker() {
        return firstPath != null;
    }

    /** Path of the picked item, or "" when nothing was picked. */
    public String getFirstPath() {
        return firstPath != null ? firstPath : "";
    }
}
