package com.doris.media.picker.model;

import java.io.Serializable;

/**
 * Stand-in for the media picker library's request: what to pick and how many (one when no count
 * is set).
 */
public class MediaPickerParameter implements Serializable {
    public int min = 1;
    public int max = 1;
    public int requestCode;

    /** Audio files: the only kind that this picker lists. */
    public MediaPickerParameter audio() {
        return this;
    }

    public MediaPickerParameter min(int min) {
        this.min = min;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
