/*
 * One group announcement. It holds the announcement id, the group id, the message text, the
 * author's name, an image url and the update time, all read-only.
 */
package com.eltario.baseabilitysdk.entity.notice;

/**
 * 群公告
 */
public class AnnounceModel {
    private String id;
    private String groupId;
    private String message;
    private String userName;
    private String imgUrl;
    /**
     * Kept as an unparsed string, so ordering announcements by time requires converting it first.
     */
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
