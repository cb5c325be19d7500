/*
 * Mutable holder for one sender of a shared schedule. It holds the sender's userCode and userName,
 * the shareId, an int sharePerms, and list state: whether the sender is selected and which color
 * slot they use. The fields are package-private, so code in the same package can set them without
 * the setters.
 */
package com.eltario.base.ilink.activity.schedule.share.entity;

/**
 * @ClassName ShareSenderEntity
 * @Desc 日程分享--发送人
 */
public class ShareSenderEntity {
    String  userCode ;
    String  userName ;
    /**
     * Index into ScheduleShareConstant.circleColorSenderSet, which ShareSenderListAdapter uses to
     * pick the circle color. It is not a color value itself.
     */
    int  selectedColor  ;
    boolean  selected;
    String  shareId ;
    int  sharePerms ;

    public ShareSenderEntity() {
    }

    /**
     * The parameter order starts with shareId and ends with sharePerms, which differs from the
     * field order, so callers must match arguments by position.
     */
    public ShareSenderEntity(String shareId, String userCode, String userName, int selectedColor, boolean selected,int sharePerms) {
        this.shareId = shareId;
        this.userCode = userCode;
        this.userName = userName;
        this.selectedColor = selectedColor;
        this.selected = selected;
        this.sharePerms = sharePerms ;

    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public int getSharePerms() {
        return sharePerms;
    }

    public void setSharePerms(int sharePerms) {
        this.sharePerms = sharePerms;
    }
}
