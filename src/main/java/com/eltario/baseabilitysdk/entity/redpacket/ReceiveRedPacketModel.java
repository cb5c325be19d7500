/*
 * Holds a receive response: a code, a message and a list of entries, each holding a last-receive
 * flag, a status, a status string and a result string. The entries have plain getters and setters,
 * while the outer fields only have getters.
 */
package com.eltario.baseabilitysdk.entity.redpacket;

import java.util.List;

public class ReceiveRedPacketModel {

    private Integer code;
    private String msg;
    /**
     * The list itself is returned by the getter, not a copy of it, and it may be null.
     */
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

    public static class DataBean {

        /**
         * Boxed Boolean, so it can be null, and using it in a plain if unboxes it and throws when
         * it is null.
         */
        private Boolean lastReceiveFlag;
        /**
         * The status is kept as a String, with receiveStatusStr as a second String beside it.
         */
        private String receiveStatus;
        private String receiveStatusStr;
        private String result;

        public Boolean getLastReceiveFlag() {
            return lastReceiveFlag;
        }

        public void setLastReceiveFlag(Boolean lastReceiveFlag) {
            this.lastReceiveFlag = lastReceiveFlag;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public String getReceiveStatusStr() {
            return receiveStatusStr;
        }

        public void setReceiveStatusStr(String receiveStatusStr) {
            this.receiveStatusStr = receiveStatusStr;
        }

        public String getResult() {
            return result;
        }

        /**
         * The setter stores the value as given, with no checks.
         */
        public void setResult(String result) {
            this.result = result;
        }
    }
}
