/*
 * Wraps the payload of a type-21 (clockInWeekly) message in a CustomMessageResolver.
 * CustomAttachParser creates this class for code 21, and fromJson calls parseData only for
 * non-null data. parseData unwraps an inner "data" object when present and builds the resolver.
 * packData returns null, so toJson writes only the type.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * 周报提醒
 */

public class ClockInWeeklyAttachment extends CustomAttachment {
    private String msg_class;    //消息类别
    private String app_code;    //应用标识
    private String msg_title;    //消息标题
    private String msg_content; //消息内容
    /**
     * Typed with ClockInRemindAttachment's nested bean. The ExtParametersBean declared at the end
     * of this class is a separate type, and instances of one can't be assigned to the other.
     */
    private ClockInRemindAttachment.ExtParametersBean ext_parameters;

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

    public ClockInRemindAttachment.ExtParametersBean getExt_parameters() {
        return ext_parameters;
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }

    /**
     * Null until parseData runs, and still null when fromJson received null data.
     */
    CustomMessageResolver customMessageResolver;

    public ClockInWeeklyAttachment() {
        super(CustomAttachmentType.clockInWeekly);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A nested {"data":{...}} payload yields its inner object; a flat payload is used
        // unchanged.
        JSONObject data1 = data.containsKey("data") ? data.getJSONObject("data") : data;
        customMessageResolver = new CustomMessageResolver(data1);
    }

    @Override
    protected JSONObject packData() {
        // Null leaves out the data key, so the sent text is {"type":21}. Reading it back leaves
        // the resolver null.
        return null;
    }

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
