/*
 * Sorts files into categories by lowercased extension, using fixed lists for editable office
 * documents, preview-only PDF, images and videos. Also formats byte sizes with binary units.
 */
package com.netease.nim.uikit.common.util.file;

import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 按扩展名判断文件类别（WPS 可编辑、只可预览、图片、视频）与大小显示
 */
public class FileUtil {
    private static final List<String> WPS = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");
    private static final List<String> PREVIEW_ONLY = Arrays.asList("pdf");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv");

    public static String getExtensionName(String filename) {
        return FileUtils.getFileExtension(filename);
    }

    private static boolean is(List<String> types, String name) {
        // Matching ignores case, so "A.JPG" counts as an image; a name without a listed extension
        // matches none of the lists.
        return types.contains(getExtensionName(name).toLowerCase());
    }

    public static boolean isWpsSupportFile(String name) {
        return is(WPS, name);
    }

    public static boolean isSupportPreviewButEditFile(String name) {
        return is(PREVIEW_ONLY, name);
    }

    public static boolean checkImage(String name) {
        return is(IMAGE, name);
    }

    public static boolean checkVideo(String name) {
        return is(VIDEO, name);
    }

    /** 1023 → "1023B"，1536 → "1.50KB" */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Each step is a power of 1024 and keeps two decimals. For example, 5242880 gives "5.00MB"
        // and 3 * 1024^3 gives "3.00GB". Anything from 1 GB up stays in GB, and negative sizes
        // print as bytes.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
