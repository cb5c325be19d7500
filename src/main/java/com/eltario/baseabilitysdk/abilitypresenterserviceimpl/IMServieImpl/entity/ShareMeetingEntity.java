/*
 * Holds the title, subject, time, IM group id and URL used to share a meeting, as plain string
 * get/set pairs.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

/**
 * 描述：会议分享实体类
 */
public class ShareMeetingEntity {

    /**
     * No toString is defined, so logs show the default Object form rather than these fields.
     */
    private String meeting_title;          // 会议标题
    private String meeting_subject;        // 会议主题
    /**
     * Meeting time is a free string; no format is checked or parsed here.
     */
    private String meeting_time;           // 会议时间
    private String im_meeting_id;          // im群号
    /**
     * Stored as given, with no check that it is a well-formed URL.
     */
    private String meeting_url;

    public String getMeeting_title() {
        return meeting_title;
    }

    public void setMeeting_title(String meeting_title) {
        this.meeting_title = meeting_title;
    }

    public String getMeeting_subject() {
        return meeting_subject;
    }

    public void setMeeting_subject(String meeting_subject) {
        this.meeting_subject = meeting_subject;
    }

    public String getMeeting_time() {
        return meeting_time;
    }

    public void setMeeting_time(String meeting_time) {
        this.meeting_time = meeting_time;
    }

    public String getIm_meeting_id() {
        return im_meeting_id;
    }

    public void setIm_meeting_id(String im_meeting_id) {
        this.im_meeting_id = im_meeting_id;
    }

    public String getMeeting_url() {
        return meeting_url;
    }

    public void setMeeting_url(String meeting_url) {
        this.meeting_url = meeting_url;
    }
}
