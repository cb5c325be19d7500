/*
 * Reads a work-notification to-do payload into fields. parseData unwraps an optional nested "data"
 * object and wraps it in a CustomMessageResolver. It parses the resolver's msg_content string for
 * the status, sender, pending, tenant, authority and flag fields, then the "ext" string of its ext
 * parameters for appCode and the mobile jumpUrl. All parsing sits in one try block, so the first
 * failing read stops the rest, keeps what was already set and prints the stack trace. packData
 * returns null, so the attachment is read-only. Several getters add fallbacks, giving "" or an
 * empty list where a field was never set.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WorkNotifyAttachment extends CustomAttachment {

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
    /**
     * isCc, like userType, isInternal and isQuickly, is an int read with getInt and stays 0 when
     * its key is absent.
     */
    private int isCc;
    private String processType;
    private String userName;

    private String pending_id;
    private String pending_type;

    private String appId;
    private String externalSysUniCode;
    private String processNodeId;
    private String authority;
    private String tenantCode;
    /**
     * Filled by fastjson's parseArray from the string form of refTenantCode, so a JSON array of
     * strings such as ["t1","t2"] yields a two-element list.
     */
    private List<String> refTenantCode;
    private String version;
    private int isInternal;
    private int isQuickly;

    /**
     * Exposed through its getter for payload values not copied into fields.
     */
    private CustomMessageResolver customMessageResolver ;

    public WorkNotifyAttachment() {
        super(CustomAttachmentType.todo);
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

            // Keys are read in this order and each is optional. If, say, userType holds text that
            // is not a number, getInt throws, so statusRemark is kept but isCc and every later
            // field stay unset.
            if(msg.has("statusRemark")){
                statusRemark = msg.getString("statusRemark");
            }
            if(msg.has("userType")){
                userType = msg.getInt("userType");
            }

            if(msg.has("isCc")){
                isCc = msg.getInt("isCc");
            }

            if(msg.has("processType")){
                processType = msg.getString("processType");
            }
            if(msg.has("userName")){
                userName = msg.getString("userName");
            }
            if(msg.has("pending_id")){
                pending_id = msg.getString("pending_id");
            }
            if(msg.has("pending_type")){
                pending_type = msg.getString("pending_type");

            }

            if(msg.has("appId")){
                appId = msg.getString("appId");
            }
            if(msg.has("externalSysUniCode")){
                externalSysUniCode = msg.getString("externalSysUniCode");
            }
            if(msg.has("processNodeId")){
                processNodeId = msg.getString("processNodeId");
            }
            if(msg.has("tenantCode")){
                tenantCode = msg.getString("tenantCode");
            }
            if(msg.has("refTenantCode")){
                // The value is read as a string and parsed again by fastjson, so a malformed array
                // throws here and stops the later reads too.
                refTenantCode = JSONObject.parseArray(msg.getString("refTenantCode"),String.class);
            }
            if(msg.has("version")){
                version = msg.getString("version");
            }
            if(msg.has("authority")){
                authority = msg.getString("authority");
            }
            if(msg.has("isInternal")){
                isInternal = msg.getInt("isInternal");
            }
            if(msg.has("isQuickly")){
                isQuickly = msg.getInt("isQuickly");
            }



            if(customMessageResolver.getExt_parameters() != null
                    && customMessageResolver.getExt_parameters().containsKey("ext")){
                // ext is read as a string from the resolver's ext parameters and parsed with
                // org.json.
                org.json.JSONObject object = new org.json.JSONObject(customMessageResolver.getExt_parameters().getString("ext"));

                if(object.has("appCode")){
                    appCode = object.getString("appCode");
                }
                if(object.has("jumpUrl")){
                    // The loop does not break, so the last entry whose type is "mobile" sets
                    // jumpUrl; with no such entry jumpUrl stays null.
                    JSONArray jsonArray = new JSONArray(object.getString("jumpUrl"));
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
            // Read after the ext block, so an error while parsing ext leaves expandFieldList
            // unset.
            if(msg.has("expandFieldList")){
                expandFieldList = msg.getString("expandFieldList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the same field as getStatusRemark.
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

    public String getPending_id() {
        return pending_id;
    }

    public void setPending_id(String pending_id) {
        this.pending_id = pending_id;
    }

    public String getPending_type() {
        return pending_type;
    }

    public void setPending_type(String pending_type) {
        this.pending_type = pending_type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsCc() {
        return isCc;
    }

    public void setIsCc(int isCc) {
        this.isCc = isCc;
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExternalSysUniCode() {
        return externalSysUniCode;
    }

    public void setExternalSysUniCode(String externalSysUniCode) {
        this.externalSysUniCode = externalSysUniCode;
    }

    public String getProcessNodeId() {
        return processNodeId;
    }

    public void setProcessNodeId(String processNodeId) {
        this.processNodeId = processNodeId;
    }

    /**
     * Converts the authority string on each call; any exception from the conversion is printed and
     * null is returned instead of an array.
     */
    public JSONArray getAuthorityJSON() {
        JSONArray authorityArray = null;
        try {
            authorityArray = StringUtils.string2JSONArray(authority);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authorityArray;
    }

    public String getTenantCode() {
        // Falls back to an empty string when tenantCode was never set.
        return tenantCode == null?"":tenantCode;
    }

    public List<String> getRefTenantCode() {
        // A missing list gives a new empty list on each call that is not stored, so items added to
        // it are lost.
        return refTenantCode == null?new ArrayList<String>():refTenantCode;
    }

    public String getVersion() {
        // Falls back to an empty string when version was never set.
        return version==null?"":version;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public int getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(int isInternal) {
        this.isInternal = isInternal;
    }

    public int getIsQuickly() {
        return isQuickly;
    }

    public void setIsQuickly(int isQuickly) {
        this.isQuickly = isQuickly;
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }

    @Override
    protected JSONObject packData() {
        // No serialisation; the attachment only carries parsed incoming data.
        return null;
    }
}
