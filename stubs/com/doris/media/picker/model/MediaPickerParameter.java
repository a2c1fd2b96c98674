// Stand-in for the Doris media picker's MediaPickerParameter: what kind of media to pick.
package com.doris.media.picker.model;

/** Options for one pick; {@link #image()} asks for images. */
public class MediaPickerParameter {

    private String mimeType = "image/*";

    /** Chooses images and returns this parameter. */
    public MediaPickerParameter image() {
        mimeType = "image/*";
        return this;
    }

    /** MIME type the system picker is asked for. */
    public String getMimeType() {
        return mimeType;
    }
}
