/*
 * Holds a chat group's id and status as two strings, with a toString for logging.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

/**
 * 描述：聊天组
 */

public class IMGroupEntity {

    /**
     * The status is a string, so the 1 and 0 values must be compared as "1" and "0" with equals,
     * not as numbers.
     */
    private String im_group_status;     // 聊天组状态，1为有效，0为失效

    private String im_group_id;         // 聊天组id

    public String getIm_group_status() {
        return im_group_status;
    }

    public void setIm_group_status(String im_group_status) {
        this.im_group_status = im_group_status;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    @Override
    public String toString() {
        return "IMGroupEntity{" +
                "im_group_status='" + im_group_status + '\'' +
                ", im_group_id='" + im_group_id + '\'' +
                '}';
    }
}
