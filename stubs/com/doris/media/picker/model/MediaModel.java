package com.doris.media.picker.model;

import java.io.Serializable;

/**
 * Stand-in for the media picker library's media model: a picked file.
 */
public class MediaModel implements Serializable {
    private final String path;
    private final String name;

    public MediaModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
