/*
 * The result of a file upload: the stored file's id, its url and its size.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.UPFileServiceModel;

/**
 * 文件上传结果
 */
public class UpFileModel {
    private String id;
    private String file_url;
    /**
     * The size is a string, so arithmetic on it needs parsing first.
     */
    private String file_size;

    public String getId() {
        return id;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getFile_size() {
        return file_size;
    }
}
