/*
 * Holds one notice as four text values, filled either by the four-argument constructor or by the
 * no-argument constructor followed by setters; nothing is checked or derived.
 */
package com.eltario.baseabilitysdk.entity.notice;

/**
 * 类描述：公告通知
 */

public class ChinanMoBoModel {
    //通知类型
    private String notice_type;
    //第三方APP请求唯一码
    private String app_code;
    //公告内容
    private String content;
    //详情页面地址
    private String detail_url;

    public ChinanMoBoModel(){

    }

    /**
     * All four parameters are String, so passing them in the wrong order still compiles; the
     * expected order is notice_type, app_code, content, detail_url.
     */
    public ChinanMoBoModel(String notice_type,String app_code,String content,String detail_url){
        this.notice_type=notice_type;
        this.app_code=app_code;
        this.content=content;
        this.detail_url=detail_url;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

}
