/*
 * Bounds-only decode: with inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight and
 * returns no bitmap. If the file cannot be decoded, both stay at -1.
 */
package com.netease.nim.uikit.common.util.media;

import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapDecoder {
    /** 只读图片尺寸 {宽, 高}，不解码像素 */
    public static int[] decodeBound(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
