package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x's media types (see com.luck.picture.lib.PictureSelector).
 */
public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
