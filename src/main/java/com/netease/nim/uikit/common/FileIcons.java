/*
 * Maps a file name to a small type icon. Office and PDF extensions are matched first, then image
 * and video extensions, and anything else gets a generic icon.
 */
package com.netease.nim.uikit.common;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.file.FileUtil;

/**
 * 文件类型的小图标
 */
public class FileIcons {
    public static int smallIcon(String fileName) {
        // Lowercasing lets a name such as "Report.DOCX" hit the docx case.
        String ext = FileUtil.getExtensionName(fileName).toLowerCase();
        switch (ext) {
            case "doc":
            case "docx":
                return R.drawable.file_ic_word;
            case "xls":
            case "xlsx":
                return R.drawable.file_ic_excel;
            case "ppt":
            case "pptx":
                return R.drawable.file_ic_ppt;
            case "pdf":
                return R.drawable.file_ic_pdf;
            default:
                // Unmatched extensions are tested against FileUtil's image and video lists, so
                // "a.PNG" gets the image icon and "a.zip" the generic one.
                if (FileUtil.checkImage(fileName)) {
                    return R.drawable.file_ic_image;
                } else if (FileUtil.checkVideo(fileName)) {
                    return R.drawable.file_ic_video;
                }
                return R.drawable.file_ic_other;
        }
    }
}
