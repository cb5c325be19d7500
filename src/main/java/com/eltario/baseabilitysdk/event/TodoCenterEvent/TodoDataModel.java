package com.eltario.baseabilitysdk.event.TodoCenterEvent;

import java.util.List;

public class TodoDataModel {
    /**
     * The paging counters are plain ints and read 0 when never set, so an unset counter cannot be
     * told apart from a real 0.
     */
    private int pageIndex;
    private int pageSize;
    private int pages;
    private int records;


    /**
     * Stays null until set. The getter returns this same list reference, not a copy, so changes
     * made through it change this model.
     */
    private List<TodoModel> dataRow;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public List<TodoModel> getDataRow() {
        return dataRow;
    }

    public void setDataRow(List<TodoModel> dataRow) {
        this.dataRow = dataRow;
    }

    @Override
    public String toString() {
        return "TodoDataModel{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", pages=" + pages +
                ", records=" + records +
                ", dataRow=" + dataRow +
                '}';
    }

    public class TodoModel {
        private String sponsor; //发起人
        /**
         * This class gives no meaning to the status numbers; an unset status reads as 0.
         */
        private int processStatus; //流程状态
        private String appName;
        private String expandField;
        private String externalSysUniCode;
        private String currentSteps;
        private String tenantCode;
        private String userName;
        /**
         * Like processStatus, this int reads as 0 when never set.
         */
        private int pendingStatus;//待办状态
        private String ilinkUserCode;
        private String mobileLink;
        private String sponsorUserCode;


        /**
         * Times are kept as raw strings with no format enforced, so sorting or comparing them
         * needs parsing first.
         */
        private String dealTime;
        private String proRemark;
        private String appId;
        private String nodeRemark;
        private String processTitle;
        private String startTime;
        private String processType;
        private String processNodeId;

        public String getSponsorUserCode() {
            return sponsorUserCode;
        }

        public void setSponsorUserCode(String sponsorUserCode) {
            this.sponsorUserCode = sponsorUserCode;
        }

        /**
         * Declared after the sponsorUserCode accessors rather than with the other fields.
         * Declaration order changes nothing, and toString still prints this field last.
         */
        private String pcLink;

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getExpandField() {
            return expandField;
        }

        public void setExpandField(String expandField) {
            this.expandField = expandField;
        }

        public String getExternalSysUniCode() {
            return externalSysUniCode;
        }

        public void setExternalSysUniCode(String externalSysUniCode) {
            this.externalSysUniCode = externalSysUniCode;
        }

        public String getCurrentSteps() {
            return currentSteps;
        }

        public void setCurrentSteps(String currentSteps) {
            this.currentSteps = currentSteps;
        }

        public String getTenantCode() {
            return tenantCode;
        }

        public void setTenantCode(String tenantCode) {
            this.tenantCode = tenantCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getPendingStatus() {
            return pendingStatus;
        }

        public void setPendingStatus(int pendingStatus) {
            this.pendingStatus = pendingStatus;
        }

        public String getIlinkUserCode() {
            return ilinkUserCode;
        }

        public void setIlinkUserCode(String ilinkUserCode) {
            this.ilinkUserCode = ilinkUserCode;
        }

        public String getMobileLink() {
            return mobileLink;
        }

        public void setMobileLink(String mobileLink) {
            this.mobileLink = mobileLink;
        }

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public String getProRemark() {
            return proRemark;
        }

        public void setProRemark(String proRemark) {
            this.proRemark = proRemark;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getNodeRemark() {
            return nodeRemark;
        }

        public void setNodeRemark(String nodeRemark) {
            this.nodeRemark = nodeRemark;
        }

        public String getProcessTitle() {
            return processTitle;
        }

        public void setProcessTitle(String processTitle) {
            this.processTitle = processTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        public String getProcessNodeId() {
            return processNodeId;
        }

        public void setProcessNodeId(String processNodeId) {
            this.processNodeId = processNodeId;
        }

        public String getPcLink() {
            return pcLink;
        }

        public void setPcLink(String pcLink) {
            this.pcLink = pcLink;
        }

        @Override
        public String toString() {
            // Every String field is printed inside quotes and the two int fields without them. A
            // null string prints inside the quotes, as sponsor='null', so null and the text "null"
            // look the same in the output.
            return "TodoModel{" +
                    "sponsor='" + sponsor + '\'' +
                    ", processStatus=" + processStatus +
                    ", appName='" + appName + '\'' +
                    ", expandField='" + expandField + '\'' +
                    ", externalSysUniCode='" + externalSysUniCode + '\'' +
                    ", currentSteps='" + currentSteps + '\'' +
                    ", tenantCode='" + tenantCode + '\'' +
                    ", userName='" + userName + '\'' +
                    ", pendingStatus=" + pendingStatus +
                    ", ilinkUserCode='" + ilinkUserCode + '\'' +
                    ", mobileLink='" + mobileLink + '\'' +
                    ", sponsorUserCode='" + sponsorUserCode + '\'' +
                    ", dealTime='" + dealTime + '\'' +
                    ", proRemark='" + proRemark + '\'' +
                    ", appId='" + appId + '\'' +
                    ", nodeRemark='" + nodeRemark + '\'' +
                    ", processTitle='" + processTitle + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", processType='" + processType + '\'' +
                    ", processNodeId='" + processNodeId + '\'' +
                    ", pcLink='" + pcLink + '\'' +
                    '}';
        }
    }
}
