/*
 * Write-only holder for one picture file sent back to the web page. Its fields are set one at a
 * time and no getters exist here.
 */
package com.eltario.baseabilitysdk.cordova;

/**
 * WebBase 回给网页的图片文件：文件名、大小、本地路径、base64 数据
 */
public class FileEntity {
    private String fileName;
    private long fileSize;
    private String fileUrl;
    private String fileData;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }
}
