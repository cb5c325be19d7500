/*
 * Holds the three identifiers returned when a meeting is created, as plain string get/set pairs
 * with no checks.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

/**
 * 描述：创建会议返回信息
 */
public class CreateMeetingEntity {
    /**
     * No toString is defined, so logging an instance prints the default Object form rather than
     * these ids.
     */
    private String meeting_id;
    private String im_cid;
    private String im_meeting_id;

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getIm_cid() {
        return im_cid;
    }

    public void setIm_cid(String im_cid) {
        this.im_cid = im_cid;
    }

    public String getIm_meeting_id() {
        return im_meeting_id;
    }

    public void setIm_meeting_id(String im_meeting_id) {
        this.im_meeting_id = im_meeting_id;
    }
}
