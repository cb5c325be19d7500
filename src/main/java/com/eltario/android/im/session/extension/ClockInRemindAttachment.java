/*
 * Wraps the payload of a type-20 (clockInRemind) message in a CustomMessageResolver.
 * CustomAttachParser creates this class for code 20 and calls fromJson, which reaches parseData
 * only when the data is non-null. parseData unwraps an inner "data" object when one is present,
 * and the result is read through getCustomMessageResolver. packData returns null, so toJson writes
 * only the type.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * 考勤提醒
 */

public class ClockInRemindAttachment extends CustomAttachment {
    private String msg_class;    //消息类别
    private String app_code;    //应用标识
    private String msg_title;    //消息标题
    private String msg_content; //消息内容
    private ExtParametersBean ext_parameters;

    public String getMsg_class() {
        return msg_class;
    }

    public String getApp_code() {
        return app_code;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public ExtParametersBean getExt_parameters() {
        return ext_parameters;
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }

    /**
     * Null until parseData runs, and still null when the envelope had no data. It is
     * package-private, so same-package code may set it without the setter.
     */
    CustomMessageResolver customMessageResolver;

    public ClockInRemindAttachment() {
        super(CustomAttachmentType.clockInRemind);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Example: {"data":{"msg_title":"x"}} gives the resolver {"msg_title":"x"}, while a flat
        // {"msg_title":"x"} is passed as is.
        JSONObject data1 = data.containsKey("data") ? data.getJSONObject("data") : data;
        customMessageResolver = new CustomMessageResolver(data1);
    }

    @Override
    protected JSONObject packData() {
        // Null leaves out the data key, giving {"type":20}. Reading that back builds this class
        // with a null resolver.
        return null;
    }

    /**
     * ClockInWeeklyAttachment also types its ext_parameters field with this nested class.
     */
    public static class ExtParametersBean {
        private String action_type;
        private String ext;

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }

}
