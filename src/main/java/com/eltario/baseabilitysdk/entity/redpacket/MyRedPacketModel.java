/*
 * Holds a red-packet summary response: a code, a message and a nested list of summary entries,
 * each with a count, a total amount and a list of detail rows. Every level has getters only, so
 * the values are set by something other than these methods and cannot be changed through them. The
 * boxed types are null wherever a value was never set.
 */
package com.eltario.baseabilitysdk.entity.redpacket;

import java.util.List;

public class MyRedPacketModel {

    private Integer code;
    private String msg;
    /**
     * A list of lists, so a caller goes two levels in to reach a DataBean. Either level, or the
     * whole list, may be null.
     */
    private List<List<DataBean>> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    /**
     * One summary group: totalNum and totalAmount sit beside the detailList they go with.
     */
    public static class DataBean {

        private Integer totalNum;
        /**
         * Boxed Double, so unboxing it when null throws NullPointerException.
         */
        private Double totalAmount;
        private List<DetailListBean> detailList;

        public Integer getTotalNum() {
            return totalNum;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * One red-packet row, with numeric flags each paired with a Str field next to it.
         */
        public static class DetailListBean {

            private String orderId;
            private String appUserId;
            private String appNickName;
            private String appUserAvatar;
            private String time;
            private Double amount;
            private Integer luckFlag;
            /**
             * Typed Object, unlike overdueFlagStr, so a reader has to check the runtime type
             * before casting.
             */
            private Object luckFlagStr;
            private Integer overdueFlag;
            private String overdueFlagStr;
            private Integer cashOutFlag;
            /**
             * Also typed Object, like luckFlagStr, while orderTypeStr is a String.
             */
            private Object cashOutFlagStr;
            private String id;
            private Integer orderType;
            private String orderTypeStr;
            /**
             * sendTotalNumber and receiveTotalNumber are boxed and may be null. Compare them with
             * equals or null-check them before unboxing.
             */
            private Integer sendTotalNumber;
            private Integer receiveTotalNumber;

            public String getOrderId() {
                return orderId;
            }

            public String getAppUserId() {
                return appUserId;
            }

            public String getAppNickName() {
                return appNickName;
            }

            public String getAppUserAvatar() {
                return appUserAvatar;
            }

            public String getTime() {
                return time;
            }

            public Double getAmount() {
                return amount;
            }

            public Integer getLuckFlag() {
                return luckFlag;
            }

            public Object getLuckFlagStr() {
                return luckFlagStr;
            }

            public Integer getOverdueFlag() {
                return overdueFlag;
            }

            public String getOverdueFlagStr() {
                return overdueFlagStr;
            }

            public Integer getCashOutFlag() {
                return cashOutFlag;
            }

            public Object getCashOutFlagStr() {
                return cashOutFlagStr;
            }

            public String getId() {
                return id;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public String getOrderTypeStr() {
                return orderTypeStr;
            }

            public Integer getSendTotalNumber() {
                return sendTotalNumber;
            }

            public Integer getReceiveTotalNumber() {
                return receiveTotalNumber;
            }
        }
    }
}
