/*
 * Mutable record for one pending to-do entry: process, application, user, link and timing details
 * kept as plain strings and ints. Each field is reached only through its own getter and setter,
 * and nothing is validated, converted or derived, so callers get back exactly what was stored.
 * Every reference field starts null except searchKey, which starts as an empty string, and every
 * int field starts at zero. toString lists all fields for logging.
 */
package com.eltario.baseabilitysdk.entity.todo;

/**
 * 待办数据模型
 *
 */
public class TodoResultModel {
    private String sponsor;
    /**
     * A plain int, so an unset status reads as zero and cannot be told apart from a zero that was
     * explicitly stored.
     */
    private int processStatus;

    private String appName;
    private String externalSysUniCode;
    private String currentSteps;
    private String appCode;
    private String appIcon;

    private String tenantCode;
    private String userName;

    /**
     * Same default rule as processStatus: zero both before any set and after setting zero.
     */
    private int pendingStatus;
    private String ilinkUserCode;
    private String mobileLink;
    private String sponsorUserCode;
    /**
     * Kept as a raw int with no boolean mapping, so getIsInternal returns whatever number was set
     * (2 stays 2), unlike MyCardModel.getIsEnable, which folds values to true or false.
     */
    private int isInternal;
    /**
     * dealTime and startTime are stored as text with no parsing, so their format is whatever the
     * setter received and no date checks or ordering happen here.
     */
    private String dealTime;
    private String proRemark;
    private String appId;
    private String nodeRemark;
    private String processTitle;
    private String startTime;
    private String processType;
    private String processNodeId;
    private String pcLink;
    private String version;
    private String pendingId;

    /**
     * The only field with an initializer, so a fresh instance returns a non-null value here;
     * setSearchKey still accepts null and will replace it.
     */
    private String searchKey = "";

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

    public String getSponsorUserCode() {
        return sponsorUserCode;
    }

    public void setSponsorUserCode(String sponsorUserCode) {
        this.sponsorUserCode = sponsorUserCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public int getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(int isInternal) {
        this.isInternal = isInternal;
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

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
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

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * No null guard, so passing null undoes the non-null default set at construction.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getVersion() {
        return version;
    }

    public String getPendingId() {
        return pendingId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPendingId(String pendingId) {
        this.pendingId = pendingId;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, string values quoted and ints bare; a field added to
        // the class has to be added here by hand or it will not appear in logs.
        return "TodoResultModel{" +
                "sponsor='" + sponsor + '\'' +
                ", processStatus=" + processStatus +
                ", appName='" + appName + '\'' +
                ", externalSysUniCode='" + externalSysUniCode + '\'' +
                ", currentSteps='" + currentSteps + '\'' +
                ", appCode='" + appCode + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", tenantCode='" + tenantCode + '\'' +
                ", userName='" + userName + '\'' +
                ", pendingStatus=" + pendingStatus +
                ", ilinkUserCode='" + ilinkUserCode + '\'' +
                ", mobileLink='" + mobileLink + '\'' +
                ", sponsorUserCode='" + sponsorUserCode + '\'' +
                ", isInternal=" + isInternal +
                ", dealTime='" + dealTime + '\'' +
                ", proRemark='" + proRemark + '\'' +
                ", appId='" + appId + '\'' +
                ", nodeRemark='" + nodeRemark + '\'' +
                ", processTitle='" + processTitle + '\'' +
                ", startTime='" + startTime + '\'' +
                ", processType='" + processType + '\'' +
                ", processNodeId='" + processNodeId + '\'' +
                ", pcLink='" + pcLink + '\'' +
                ", version='" + version + '\'' +
                ", pendingId='" + pendingId + '\'' +
                ", searchKey='" + searchKey + '\'' +
                '}';
    }
}
