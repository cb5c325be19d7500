/*
 * Holds a red-packet record response: a code, a message and a list of record entries. Each entry
 * holds paging counters, totals for the packet, the sender, a remark, the amount received and a
 * list of receive rows. The entries and rows have plain getters and setters, while the outer
 * fields only have getters. The numeric fields are boxed and are null when unset.
 */
package com.eltario.baseabilitysdk.entity.redpacket;

import java.util.List;

public class RedPacketRecordModel {

    private Integer code;
    private String msg;
    /**
     * Returned as the same list by the getter, and it may be null.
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

    /**
     * The paging fields and the packet totals sit in one object together with the page of receive
     * rows.
     */
    public static class DataBean {

        /**
         * pageindex, pages and records are plain boxed Integers, and nothing here checks that they
         * agree with each other or with receiveList.size().
         */
        private Integer pageindex;
        private Integer pages;
        private Integer records;
        private Integer totalNumber;
        /**
         * totalAmount and receiveTotalAmount are Doubles, while the matching counts totalNumber
         * and receiveNumber are Integers.
         */
        private Double totalAmount;
        private Integer receiveNumber;
        private Double receiveTotalAmount;
        /**
         * finishTime is an Integer, while each receive row keeps its time as a String.
         */
        private Integer finishTime;
        private String sendAppUserId;
        private String remark;
        /**
         * The receive amount for this record, kept apart from the per-row amount values in
         * receiveList.
         */
        private Double receiveAmount;
        /**
         * Boxed Boolean, so reading it in a condition throws NullPointerException when it is
         * unset.
         */
        private Boolean lastReceiveFlag;
        private List<ReceiveListBean> receiveList;

        public Integer getPageindex() {
            return pageindex;
        }

        public void setPageindex(Integer pageindex) {
            this.pageindex = pageindex;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public Integer getRecords() {
            return records;
        }

        public void setRecords(Integer records) {
            this.records = records;
        }

        public Integer getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(Integer totalNumber) {
            this.totalNumber = totalNumber;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Integer getReceiveNumber() {
            return receiveNumber;
        }

        public void setReceiveNumber(Integer receiveNumber) {
            this.receiveNumber = receiveNumber;
        }

        public Double getReceiveTotalAmount() {
            return receiveTotalAmount;
        }

        public void setReceiveTotalAmount(Double receiveTotalAmount) {
            this.receiveTotalAmount = receiveTotalAmount;
        }

        public Integer getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Integer finishTime) {
            this.finishTime = finishTime;
        }

        public String getSendAppUserId() {
            return sendAppUserId;
        }

        public void setSendAppUserId(String sendAppUserId) {
            this.sendAppUserId = sendAppUserId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Double getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(Double receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public Boolean getLastReceiveFlag() {
            return lastReceiveFlag;
        }

        public void setLastReceiveFlag(Boolean lastReceiveFlag) {
            this.lastReceiveFlag = lastReceiveFlag;
        }

        public List<ReceiveListBean> getReceiveList() {
            return receiveList;
        }

        /**
         * Stores the given list reference itself, so later changes to that list are visible
         * through getReceiveList.
         */
        public void setReceiveList(List<ReceiveListBean> receiveList) {
            this.receiveList = receiveList;
        }

        /**
         * One receive row. Compared with the detail row in MyRedPacketModel, the types of the two
         * flag strings are swapped: luckFlagStr is a String here and overdueFlagStr is an Object.
         */
        public static class ReceiveListBean {

            private String orderId;
            private String appUserId;
            private String appNickName;
            private String appUserAvatar;
            private String time;
            /**
             * Boxed Double, so it may be null.
             */
            private Double amount;
            private Integer luckFlag;
            private String luckFlagStr;
            private Integer overdueFlag;
            /**
             * Typed Object, so a reader has to check the runtime type before casting, unlike the
             * String flags next to it.
             */
            private Object overdueFlagStr;
            private Integer cashOutFlag;
            private String cashOutFlagStr;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getAppUserId() {
                return appUserId;
            }

            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }

            public String getAppNickName() {
                return appNickName;
            }

            public void setAppNickName(String appNickName) {
                this.appNickName = appNickName;
            }

            public String getAppUserAvatar() {
                return appUserAvatar;
            }

            public void setAppUserAvatar(String appUserAvatar) {
                this.appUserAvatar = appUserAvatar;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            public Integer getLuckFlag() {
                return luckFlag;
            }

            public void setLuckFlag(Integer luckFlag) {
                this.luckFlag = luckFlag;
            }

            public String getLuckFlagStr() {
                return luckFlagStr;
            }

            public void setLuckFlagStr(String luckFlagStr) {
                this.luckFlagStr = luckFlagStr;
            }

            public Integer getOverdueFlag() {
                return overdueFlag;
            }

            public void setOverdueFlag(Integer overdueFlag) {
                this.overdueFlag = overdueFlag;
            }

            public Object getOverdueFlagStr() {
                return overdueFlagStr;
            }

            /**
             * Accepts any Object, so the getter may return a value of any type.
             */
            public void setOverdueFlagStr(Object overdueFlagStr) {
                this.overdueFlagStr = overdueFlagStr;
            }

            public Integer getCashOutFlag() {
                return cashOutFlag;
            }

            public void setCashOutFlag(Integer cashOutFlag) {
                this.cashOutFlag = cashOutFlag;
            }

            public String getCashOutFlagStr() {
                return cashOutFlagStr;
            }

            /**
             * Stores the value as given, with no check against cashOutFlag.
             */
            public void setCashOutFlagStr(String cashOutFlagStr) {
                this.cashOutFlagStr = cashOutFlagStr;
            }
        }
    }
}
