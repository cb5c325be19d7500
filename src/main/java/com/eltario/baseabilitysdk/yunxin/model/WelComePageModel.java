package com.eltario.baseabilitysdk.yunxin.model;

import org.json.JSONObject;

/**
 * 进入页面类
 */
public class WelComePageModel {

    private String welcome_id;
    private String download_url;

    public WelComePageModel(String welcome_id, String download_url) {
        this.welcome_id = welcome_id;
        this.download_url = download_url;
    }

    public WelComePageModel() {
    }

    public String getWelcome_id() {
        return welcome_id;
    }

    public void setWelcome_id(String welcome_id) {
        this.welcome_id = welcome_id;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public static WelComePageModel getWelComePageModel(String jsonStr) {
        WelComePageModel welComePageModel=new WelComePageModel();
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(jsonStr);
            welComePageModel.setWelcome_id(jsonObject.getString("welcome_id"));
            welComePageModel.setDownload_url(jsonObject.getString("download_url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return welComePageModel;
    }
}
