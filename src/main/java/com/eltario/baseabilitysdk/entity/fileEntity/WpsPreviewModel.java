/*
 * Carries a WPS preview result: a success flag, the preview path and a message, all read-only.
 */
package com.eltario.baseabilitysdk.entity.fileEntity;

/**
 * WPS 文件预览结果
 */
public class WpsPreviewModel {
    /**
     * Defaults to false, so a response without this field reads as a failure.
     */
    private boolean success;
    private String path;//预览地址
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getPath() {
        return path;
    }

    public String getMsg() {
        return msg;
    }
}
