/*
 * Reads a one-to-one to-do message payload into fields. parseData unwraps an optional nested
 * "data" object and wraps it in a CustomMessageResolver. It then parses the resolver's msg_content
 * string for the status and sender fields, and the "ext" string in its ext parameters for appCode
 * and jumpUrl. packData returns null, so the attachment is only read, never written back. Parsing
 * runs in one try block: the first failure stops it, keeps the fields read so far and prints the
 * stack trace.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

import org.json.JSONArray;

public class TodoP2PAttachment extends CustomAttachment {

    // statusRemark: 本条消息待办状态 1) 待审核:标记为：待审核；
    // 2) 审核中:标记为：审核中；没审核:标记为：未审核；审核通过;通过；审核未通过:标记为：驳回；已读:标记为：已读；

    // 流程类型 如：oa,还款等应用返回code
    private String appCode;
    // 跳转的url地址
    private String jumpUrl;

    private String statusRemark;
    private String expandFieldList;
    // userType: 是否外部流程 0：内部流程（默认），1：外部流程
    // processType: 审核类型
    // userName: 发送人
    private int userType;
    private String processType;
    private String userName;
    /**
     * Exposed through its getter for payload values not copied into fields.
     */
    private CustomMessageResolver customMessageResolver ;

    public TodoP2PAttachment() {
        super(CustomAttachmentType.todo2);
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // A payload with a "data" key is read from that nested object; otherwise the whole
            // object is used.
            JSONObject dataOject = data;
            if(data.containsKey("data")){
                dataOject = data.getJSONObject("data");
            }
            customMessageResolver = new CustomMessageResolver(dataOject);
            if(customMessageResolver == null) {
                return;
            }

            // msg_content must be a JSON object string; if it is not, the constructor throws and
            // no field below is set.
            org.json.JSONObject msg = new org.json.JSONObject(customMessageResolver.getMsg_content());

            // Each key is optional; an absent key leaves its field as it was, null or 0 on a fresh
            // object.
            if(msg.has("statusRemark")){
                statusRemark = msg.getString("statusRemark");
            }
            if(msg.has("userType")){
                userType = msg.getInt("userType");
            }
            if(msg.has("processType")){
                processType = msg.getString("processType");
            }
            if(msg.has("userName")){
                userName = msg.getString("userName");
            }

            if(customMessageResolver.getExt_parameters() != null
                    && customMessageResolver.getExt_parameters().containsKey("ext")){
                org.json.JSONObject object = new org.json.JSONObject(customMessageResolver.getExt_parameters().getString("ext"));

                if(object.has("appCode")){
                    appCode = object.getString("appCode");
                }
                if(object.has("jumpUrl")){
                    // jumpUrl holds a JSON array, as a string, of objects with type and url. The
                    // loop does not break, so the last entry typed "mobile" wins:
                    // [{"type":"pc","url":"a"},{"type":"mobile","url":"b"}] sets jumpUrl to "b",
                    // and with no such entry jumpUrl stays null.
                    JSONArray  jsonArray = new JSONArray(object.getString("jumpUrl"));
                    if(jsonArray.length()>0){
                        // 取类型为 mobile 的跳转地址
                        for(int i = 0 ; i<jsonArray.length();i++){
                            org.json.JSONObject o = new org.json.JSONObject(jsonArray.getString(i));
                            if(o.has("type") && o.has("url") && o.getString("type").equals("mobile")){
                                jumpUrl = o.getString("url");
                            }
                        }
                    }
                }
            }
            // Read after the ext block, so an error while parsing ext leaves expandFieldList unset
            // even when msg_content has it.
            if(msg.has("expandFieldList")){
                expandFieldList = msg.getString("expandFieldList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the same field as getStatusRemark; the setter below likewise writes statusRemark.
     */
    public String getStstusRemark() {
        return statusRemark;
    }

    public void setStstusRemark(String ststusRemark) {
        this.statusRemark = ststusRemark;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getExpandFieldList() {
        return expandFieldList;
    }

    public void setExpandFieldList(String expandFieldList) {
        this.expandFieldList = expandFieldList;
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
