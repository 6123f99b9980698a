/*
 * Holds one picked file's path, set only in the constructor.
 */
package com.jess.picture.lib.entity;

public class LocalMedia {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
