/*
 * Holds a response with a code, a message and a list of entries, where each entry pairs an
 * appUserId with an infoStr. The outer fields only have getters, and the entries have getters and
 * setters.
 */
package com.eltario.baseabilitysdk.entity.redpacket;

import java.util.List;

public class AuthRsa2SignModel {

    private Integer code;
    private String msg;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The plain setters store the given strings as they are, with no checks.
     */
    public static class DataBean {

        private String appUserId;
        private String infoStr;

        public String getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public String getInfoStr() {
            return infoStr;
        }

        public void setInfoStr(String infoStr) {
            this.infoStr = infoStr;
        }
    }
}
