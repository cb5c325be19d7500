/*
 * Holds one card record as thirteen mutable fields, built either all at once through the full
 * constructor or empty and then filled through setters. Nothing validates, converts or copies a
 * value, and toString renders cardId through createCode as one line.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

public class WorkCardModel {
    //卡片id
    private String cardId;
    //卡片名字
    private String cardName;
    //卡片code
    private String cardCode;
    //App标识
    private String appID;
    //卡片描述
    private String cardDesc;
    //卡片预留字段(扩展)
    private String cardExtData;
    //是否启用：1启用;0:禁用
    private int isEnable;
    //默认显示（收藏、取消收藏）
    private String defaultSort;
    //卡片排序
    private String sortNum;
    //卡片图标地址
    private String imgUrl;
    //创建时间
    private String createTime;
    //创建人账号
    private String createCode;
    //用户账号
    private String userCode;

    /**
     * Arguments are positional and twelve of the thirteen are String, so swapping two of them, say
     * cardName and cardCode, still compiles and stores each value in the other's field; isEnable
     * is the only int.
     */
    public WorkCardModel(String cardId, String cardName, String cardCode, String appID, String cardDesc, String cardExtData, int isEnable, String defaultSort, String sortNum, String imgUrl, String createTime, String createCode,String userCode) {
        this.cardId = cardId;
        this.cardName = cardName;
        this.cardCode = cardCode;
        this.appID = appID;
        this.cardDesc = cardDesc;
        this.cardExtData = cardExtData;
        this.isEnable = isEnable;
        this.defaultSort = defaultSort;
        this.sortNum = sortNum;
        this.imgUrl = imgUrl;
        this.createTime = createTime;
        this.createCode = createCode;
        this.userCode = userCode;
    }

    /**
     * Leaves every String null and isEnable at 0, which the field comment lists as disabled, so a
     * card built this way and never updated reads as disabled.
     */
    public WorkCardModel() {
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getCardExtData() {
        return cardExtData;
    }

    public void setCardExtData(String cardExtData) {
        this.cardExtData = cardExtData;
    }

    public int getIsEnable() {
        return isEnable;
    }

    /**
     * Any int is accepted; only 1 and 0 carry the meanings given in the field comment, and nothing
     * here maps or rejects other values.
     */
    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getDefaultSort() {
        return defaultSort;
    }

    public void setDefaultSort(String defaultSort) {
        this.defaultSort = defaultSort;
    }

    public String getSortNum() {
        return sortNum;
    }

    /**
     * sortNum is text, so if cards are ordered by comparing these strings, "10" sorts before "9";
     * numeric order needs the values parsed first.
     */
    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateCode() {
        return createCode;
    }

    public void setCreateCode(String createCode) {
        this.createCode = createCode;
    }

    @Override
    public String toString() {
        // Plain concatenation, so a null field prints as the word null inside the quotes, e.g.
        // cardName='null', which looks the same as that literal text.
        return "WrokCardModel{" +
                "cardId='" + cardId + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardCode='" + cardCode + '\'' +
                ", appID='" + appID + '\'' +
                ", cardDesc='" + cardDesc + '\'' +
                ", cardExtData='" + cardExtData + '\'' +
                ", isEnable=" + isEnable +
                ", defaultSort='" + defaultSort + '\'' +
                ", sortNum='" + sortNum + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createCode='" + createCode + '\'' +
                '}';
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }


}
