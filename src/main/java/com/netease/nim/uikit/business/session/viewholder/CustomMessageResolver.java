/*
 * Reads a pushed custom message body out of a fastjson object once, in the constructor, and
 * exposes the fields through getters. ImageAndTextExtra wraps the ext_parameters object of an
 * image-and-text message and reads its keys on each call, with defaults for missing values.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务端推送的通用自定义消息体：标题、内容、消息类别、应用编码与扩展参数
 */
public class CustomMessageResolver {

    /**
     * Codes for msg_class: compare getMsg_class() with getValue(), e.g. 3 means textandimage.
     */
    public enum MsgClass {
        text(1), image(2), textandimage(3);

        private final int value;

        MsgClass(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String msg_title;
    private final String msg_content;
    private final int msg_class;
    private final String app_code;
    private final JSONObject ext_parameters;

    /**
     * data must be non-null. Missing keys give null for the strings and the nested object, and 0
     * for msg_class, which matches no MsgClass value.
     */
    public CustomMessageResolver(JSONObject data) {
        msg_title = data.getString("msg_title");
        msg_content = data.getString("msg_content");
        msg_class = data.getIntValue("msg_class");
        app_code = data.getString("app_code");
        ext_parameters = data.getJSONObject("ext_parameters");
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public int getMsg_class() {
        return msg_class;
    }

    public String getApp_code() {
        return app_code;
    }

    public JSONObject getExt_parameters() {
        return ext_parameters;
    }

    /**
     * 图文消息的扩展参数：图片、按钮与点击动作（action_type 为 url 时打开 jump_url，为 app 时打开应用）
     */
    public static class ImageAndTextExtra {
        private final JSONObject ext;

        public ImageAndTextExtra(JSONObject extParameters) {
            // A null object is replaced by an empty one, so the getters below return null, 0 or
            // false instead of throwing.
            ext = extParameters == null ? new JSONObject() : extParameters;
        }

        public String getImg_url() {
            return ext.getString("img_url");
        }

        public int getButton_style() {
            return ext.getIntValue("button_style");
        }

        public String getButton_name() {
            return ext.getString("button_name");
        }

        public boolean getIs_show_ope_button() {
            return ext.getBooleanValue("is_show_ope_button");
        }

        public boolean getIs_default_img() {
            return ext.getBooleanValue("is_default_img");
        }

        public String getAction_type() {
            String type = ext.getString("action_type");
            // Normalised to an empty string so callers can compare it with equals without a null
            // check.
            return type == null ? "" : type;
        }

        public String getJump_url() {
            return ext.getString("jump_url");
        }
    }
}
