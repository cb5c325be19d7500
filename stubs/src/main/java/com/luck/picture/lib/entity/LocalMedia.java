package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.x's picked item (see com.luck.picture.lib.PictureSelector). No
 * crop is made, so the cut path is the picked file itself.
 */
public class LocalMedia {
    private final String cutPath;

    public LocalMedia(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
