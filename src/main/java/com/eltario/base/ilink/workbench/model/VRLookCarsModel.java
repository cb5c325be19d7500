/*
 * Mutable bean holding a url, an int pic_res and two description strings, des and actionDes. Its
 * only constructor takes all four values in that order, and each can later be replaced through its
 * setter.
 */
package com.eltario.base.ilink.workbench.model;

public class VRLookCarsModel {
    private String url;
    private int pic_res;
    private String des;
    private String actionDes;

    public VRLookCarsModel(String url, int pic_res, String des, String actionDes) {
        this.url = url;
        this.pic_res = pic_res;
        this.des = des;
        this.actionDes = actionDes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPic_res() {
        return pic_res;
    }

    public void setPic_res(int pic_res) {
        this.pic_res = pic_res;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getActionDes() {
        return actionDes;
    }

    public void setActionDes(String actionDes) {
        this.actionDes = actionDes;
    }
}
