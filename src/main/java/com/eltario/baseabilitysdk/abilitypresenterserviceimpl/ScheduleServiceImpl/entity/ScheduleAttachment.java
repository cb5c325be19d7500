/*
 * Bean for one schedule attachment. All fields have getters, but only attachment_name can also be
 * changed, through its setter.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

/**
 * 日程附件（ScheduleDetailModel.attachment_info 的一项）
 */
public class ScheduleAttachment {
    private String attachment_id;
    private String attachment_name;
    private String file_name;
    private String file_path;
    /**
     * Kept as a String, so any size arithmetic must parse it first and handle a null or
     * non-numeric value.
     */
    private String file_size;

    public String getAttachment_id() {
        return attachment_id;
    }

    public String getAttachment_name() {
        return attachment_name;
    }

    public void setAttachment_name(String attachment_name) {
        this.attachment_name = attachment_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_size() {
        return file_size;
    }
}
