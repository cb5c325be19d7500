/*
 * Card entry built from JSON through Gson, whose SerializedName annotations map snake_case keys
 * such as card_id onto the camelCase fields. Most getters return the stored value unchanged, but
 * two convert: getIsEnable turns the stored int into a boolean and getSortNum parses the stored
 * string into an int. The class is Serializable for passing between components, while the click
 * callback is transient, so it is left out of both Java serialization and Gson and must be
 * attached again with setActionListener after an instance is restored.
 */
package com.eltario.baseabilitysdk.entity.workbench;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的卡片
 *
 */
public class MyCardModel implements Serializable {
    /**
     * 卡片id
     */
    @SerializedName(value = "card_id")
    private String cardId;
    /**
     * 卡片名称
     */
    @SerializedName(value = "card_name")
    private String cardName;

    /**
     * 卡片编码
     */
    @SerializedName(value = "card_code")
    private String cardCode;
    /**
     * 应用id
     */
    @SerializedName(value = "app_id")
    private String appID;
    /**
     * 卡片描述
     */
    @SerializedName(value = "card_desc")
    private String cardDesc;
    /**
     * 卡片扩展参数
     */
    @SerializedName(value = "card_ext_data")
    private String cardExtData;
    /**
     * 是否可用（0表示不可用，1表示可用）
     */
    @SerializedName(value = "is_enable")
    private int isEnable;
    /**
     * 默认排序
     */
    @SerializedName(value = "default_sort")
    private String defaultSort;
    /**
     * 排序编号
     */
    @SerializedName(value = "sort_num")
    private String sortNum;
    /**
     * 卡片图片
     */
    @SerializedName(value = "card_img_url")
    private String imgUrl;
    /**
     * 创建时间
     */
    @SerializedName(value = "create_time")
    private String createTime;
    /**
     * 创建人 工号code
     */
    @SerializedName(value = "creator")
    private String createCode;

    /**
     * Transient, so a deserialized or Gson-parsed card always starts with a null listener; callers
     * must check for null before calling doAction.
     */
    private transient ActionListener actionListener;

    /**
     * Arguments are assigned in the same order as the field declarations; sortNum is taken as a
     * string here even though getSortNum returns an int.
     */
    public MyCardModel(String cardId, String cardName, String cardCode, String appID, String cardDesc, String cardExtData, int isEnable, String defaultSort, String sortNum, String imgUrl, String createTime, String createCode) {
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
    }

    /**
     * Gson uses this no-argument form; every field stays null or zero until filled.
     */
    public MyCardModel() {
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

    /**
     * Only 1 yields true; 0 and any other value, for example 2 or -1, yield false, while toString
     * still shows the raw int.
     */
    public boolean getIsEnable() {
        if (isEnable == 0) {
            return false;
        } else if (isEnable == 1) {
            return true;
        }
        return false;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getDefaultSort() {
        return defaultSort;
    }

    public void setDefaultSort(String defaultSort) {
        this.defaultSort = defaultSort;
    }

    /**
     * Parses the stored text on every call: "12" gives 12, while null, "abc" or " 3" (the leading
     * space fails) throw NumberFormatException, which is caught, printed, and turned into 0, so an
     * unparsable value sorts the same as a real zero.
     */
    public int getSortNum() {
        try {
            return Integer.valueOf(sortNum);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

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

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callback supplied by the code that shows the card; doAction receives the card itself so one
     * listener can serve many cards.
     */
    public interface ActionListener {
        void doAction(MyCardModel cardModel);
    }

    @Override
    public String toString() {
        // Shows the raw isEnable int and the unparsed sortNum string and leaves out
        // actionListener, so the logged values can differ from what the getters return.
        return "MyCardModel{" +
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
}
