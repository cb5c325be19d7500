/*
 * Holds one workbench carousel entry as plain strings, with a full constructor, an empty
 * constructor and a getter and setter for every field. Nothing is parsed, checked or converted
 * here, so callers get back exactly the text they stored.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

/**
 * 工作台轮播图缓存（表 CARD_BANNER_MODEL），由 BannerModel 转换而来
 */
public class CardBannerModel {
    private String id;//轮播图id
    private String pdesc;//描述
    /**
     * Kept as text, so sorting on it without converting compares characters: "10" would come
     * before "9".
     */
    private String ordering;//排序
    private String file_url;//图片地址
    private String thumb_url;//缩略图地址
    private String img_desc;//图片描述
    /**
     * Also text, so the same character-order caveat as ordering applies.
     */
    private String img_order;//图片排序
    private String jump_url;//跳转地址

    /**
     * Every argument is a String, so passing two of them in the wrong order still compiles; the
     * order must follow the parameter list exactly.
     */
    public CardBannerModel(String id, String pdesc, String ordering, String file_url, String thumb_url, String img_desc, String img_order, String jump_url) {
        this.id = id;
        this.pdesc = pdesc;
        this.ordering = ordering;
        this.file_url = file_url;
        this.thumb_url = thumb_url;
        this.img_desc = img_desc;
        this.img_order = img_order;
        this.jump_url = jump_url;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public CardBannerModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPdesc() {
        return pdesc;
    }

    public void setPdesc(String pdesc) {
        this.pdesc = pdesc;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getImg_desc() {
        return img_desc;
    }

    public void setImg_desc(String img_desc) {
        this.img_desc = img_desc;
    }

    public String getImg_order() {
        return img_order;
    }

    public void setImg_order(String img_order) {
        this.img_order = img_order;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
