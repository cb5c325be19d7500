package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x's constants (see com.luck.picture.lib.PictureSelector).
 */
public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int SINGLE = 1;
}
