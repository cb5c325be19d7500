/*
 * Fills a set of string fields from a type-28 (newEmployeeHelper) message created by
 * CustomAttachParser. parseData unwraps an inner "data" object and builds a CustomMessageResolver.
 * It then parses the resolver's msg_content as a JSON object with org.json and copies each of the
 * ten keys that is present into the field of the same name. The fields can also be set directly.
 * packData returns null, so toJson writes only the type.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * 新员工助手
 */

public class NewEmployeeHelperAttachment extends CustomAttachment {
    private String id;
    private String code;
    private String name;
    private String staff_number;
    private String svn_account;
    private String svn_password;
    private String pqc_password;
    private String email_account;
    private String email_password;
    private String area_account;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaff_number() {
        return staff_number;
    }

    public void setStaff_number(String staff_number) {
        this.staff_number = staff_number;
    }

    public String getSvn_account() {
        return svn_account;
    }

    public void setSvn_account(String svn_account) {
        this.svn_account = svn_account;
    }

    public String getSvn_password() {
        return svn_password;
    }

    public void setSvn_password(String svn_password) {
        this.svn_password = svn_password;
    }

    public String getPqc_password() {
        return pqc_password;
    }

    public void setPqc_password(String pqc_password) {
        this.pqc_password = pqc_password;
    }

    public String getEmail_account() {
        return email_account;
    }

    public void setEmail_account(String email_account) {
        this.email_account = email_account;
    }

    public String getEmail_password() {
        return email_password;
    }

    public void setEmail_password(String email_password) {
        this.email_password = email_password;
    }

    public String getArea_account() {
        return area_account;
    }

    public void setArea_account(String area_account) {
        this.area_account = area_account;
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }

    /**
     * Null until parseData runs. It stays set even when msg_content later fails to parse.
     */
    private CustomMessageResolver customMessageResolver;

    /**
     * The type is fixed to newEmployeeHelper (28), the code CustomAttachParser maps to this class.
     */
    public NewEmployeeHelperAttachment() {
        super(CustomAttachmentType.newEmployeeHelper);
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            JSONObject data1;
            // For {"data":{...}} the inner object is used; otherwise the payload itself is used.
            data1 = data.containsKey("data") ? data.getJSONObject("data") : data;
            customMessageResolver = new CustomMessageResolver(data1);
            if (customMessageResolver == null) {
                return;
            }
            // msg_content must hold JSON object text. Otherwise org.json throws, the catch prints
            // the exception, and every field keeps its previous value.
            org.json.JSONObject contentData = new org.json.JSONObject(customMessageResolver.getMsg_content());
            // Each key is optional and independent, so a missing key leaves that field unchanged.
            // Example: content {"name":"A","code":"7"} sets name and code and leaves the other
            // eight fields null on a fresh object.
            if (contentData.has("id")) {
                id = contentData.getString("id");
            }
            if (contentData.has("code")) {
                code = contentData.getString("code");
            }
            if (contentData.has("name")) {
                name = contentData.getString("name");
            }
            if (contentData.has("staff_number")) {
                staff_number = contentData.getString("staff_number");
            }
            if (contentData.has("svn_account")) {
                svn_account = contentData.getString("svn_account");
            }
            if (contentData.has("svn_password")) {
                svn_password = contentData.getString("svn_password");
            }
            if (contentData.has("pqc_password")) {
                pqc_password = contentData.getString("pqc_password");
            }
            if (contentData.has("email_account")) {
                email_account = contentData.getString("email_account");
            }
            if (contentData.has("email_password")) {
                email_password = contentData.getString("email_password");
            }
            if (contentData.has("area_account")) {
                area_account = contentData.getString("area_account");
            }
        } catch (Exception e) {
            // A failure part-way through leaves earlier fields updated and later ones unchanged.
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        // Null means the data key is left out, giving {"type":28}, so none of these fields are
        // sent.
        return null;
    }
}
