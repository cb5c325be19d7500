/*
 * Holds three int flags that say whether a user is in a given meeting, with get/set pairs and a
 * toString for logging.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

/**
 * 描述：用于查询是否在某一个会议中
 */
public class IInMeetingStateEntity {

    /**
     * Each flag is an int rather than a boolean, and it reads as 0 when the source never set it.
     */
    private int is_online;             // 是否在线
    private int is_in_meeting_root;    // 是否在对应的会议室中
    private int is_same_device;        // 是否是和同一个设备在一交流

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getIs_in_meeting_root() {
        return is_in_meeting_root;
    }

    public void setIs_in_meeting_root(int is_in_meeting_root) {
        this.is_in_meeting_root = is_in_meeting_root;
    }

    public int getIs_same_device() {
        return is_same_device;
    }

    public void setIs_same_device(int is_same_device) {
        this.is_same_device = is_same_device;
    }

    /**
     * Prints all three flags under their field names, so the log output follows the field layout.
     */
    @Override
    public String toString() {
        return "IInMeetingStateEntity{" +
                "is_online=" + is_online +
                ", is_in_meeting_root=" + is_in_meeting_root +
                ", is_same_device=" + is_same_device +
                '}';
    }
}
