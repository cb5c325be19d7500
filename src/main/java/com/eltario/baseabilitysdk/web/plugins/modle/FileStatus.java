/*
 * Plain holder that pairs a file id with an integer status code, filled in through its setters.
 */
package com.eltario.baseabilitysdk.web.plugins.modle;

/**
 * DPFileManager get_file_status 返回的文件状态
 */
public class FileStatus {
    private String fileId;
    private int status;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
