/*
 * Mutable holder for one to-do item's mobile link, PC link and node remark, each starting null and
 * changed only through its setter.
 */
package com.eltario.baseabilitysdk.entity.todo;

/**
 * 待办跳转数显数据
 *
 */
public class ExpendingNowModel {
    private String mobileLink;
    private String nodeRemark;
    private String pcLink;

    public String getMobileLink() {
        return mobileLink;
    }

    public void setMobileLink(String mobileLink) {
        this.mobileLink = mobileLink;
    }

    public String getNodeRemark() {
        return nodeRemark;
    }

    public void setNodeRemark(String nodeRemark) {
        this.nodeRemark = nodeRemark;
    }

    public String getPcLink() {
        return pcLink;
    }

    public void setPcLink(String pcLink) {
        this.pcLink = pcLink;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and a null prints as the text null, so this
        // output is for logs and cannot be parsed back.
        return "ExpendingNowModel{" +
                "mobileLink='" + mobileLink + '\'' +
                ", nodeRemark='" + nodeRemark + '\'' +
                ", pcLink='" + pcLink + '\'' +
                '}';
    }
}
