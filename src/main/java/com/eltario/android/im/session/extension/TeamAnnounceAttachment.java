/*
 * New team announcement carrying a notice id and its content. packData writes both values under
 * the same keys parseData reads, so packing then parsing restores them.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 新群公告
 */
public class TeamAnnounceAttachment extends CustomAttachment {
    private String noticeId;
    private String noticeContent;
    public TeamAnnounceAttachment() {
        super(CustomAttachmentType.TeamAnnounce);
    }
    /**
     * Builds an announcement for sending, storing both values as given.
     */
    public TeamAnnounceAttachment(String noticeId, String noticeContent) {
        super(CustomAttachmentType.TeamAnnounce);
        this.noticeId = noticeId;
        this.noticeContent = noticeContent;
    }

    @Override
    protected void parseData(com.alibaba.fastjson.JSONObject data) {
        // Accepts both a {"data": {...}} wrapper and a bare object. Missing keys set the fields to
        // null.
        if (data.containsKey("data")){
            data=data.getJSONObject("data");
        }
        noticeId=data.getString("noticeId");
        noticeContent=data.getString("noticeContent");
    }

    @Override
    protected com.alibaba.fastjson.JSONObject packData() {
        JSONObject data=new JSONObject();
        data.put("noticeId",noticeId);
        data.put("noticeContent",noticeContent);
        return data;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
