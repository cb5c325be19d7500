/*
 * Image helpers: JPEG re-compression into a sibling file, PNG saving, and square or circular
 * marker bitmaps built from a head image.
 */
package com.eltario.baseabilitysdk.utils.fileutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片压缩、保存与地图标记头像
 */
public class BitmapUtils {

    /**
     * 以 quality*10 的 JPEG 质量压缩图片，存为同目录下的 compress_文件名，失败时返回原文件
     */
    public static File compress(int quality, String imagePath) {
        File source = new File(imagePath);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // decodeFile returns null for a missing or unreadable image, and the original file is
        // returned.
        if (bitmap == null) {
            return source;
        }
        // Written next to the source, so /a/b.png becomes /a/compress_b.png holding JPEG data; an
        // existing file of that name is overwritten.
        File target = new File(source.getParentFile(), "compress_" + source.getName());
        try (OutputStream os = new FileOutputStream(target)) {
            // JPEG quality runs from 0 to 100, so quality is expected in 0..10; for example, 8
            // becomes 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality * 10, os);
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * 把 bitmap 以 PNG 存到 filePath，失败时返回 null
     */
    public static File saveToFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Null, not an exception, signals failure, so callers must check the result.
            return null;
        }
    }

    /**
     * 把头像缩放成 size 像素见方的标记图，circle 为 true 时裁成圆形
     */
    public static Bitmap drawMark(Bitmap head, int size, boolean circle) {
        // Scaling to a square ignores the aspect ratio, so a 200x100 head stretches to size by
        // size.
        Bitmap scaled = Bitmap.createScaledBitmap(head, size, size, true);
        if (!circle) {
            return scaled;
        }
        // ARGB_8888 keeps the pixels outside the circle transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Center and radius are both size/2f; size 64 gives center (32, 32) and radius 32, so the
        // circle touches all four edges.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
