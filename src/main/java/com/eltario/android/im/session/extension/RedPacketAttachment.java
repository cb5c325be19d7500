/*
 * Red-packet chat message. parseData only unwraps an optional "data" envelope and wraps the result
 * in a CustomMessageResolver, which callers read through getCustomMessageResolver. parseData does
 * not fill msg_class, msg_title, msg_content or ext_parameters, and the KEY_ constants play no
 * part in parsing. Those fields change only through their setters.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * 红包消息
 */
public class RedPacketAttachment extends CustomAttachment {

    private String msg_class;
    private String msg_title;//业务消息标题
    private String msg_content;//业务消息内容
    /**
     * Typed holder for the extension parameters. ExtParametersBean below carries an action type
     * and a free-form ext string.
     */
    private ExtParametersBean ext_parameters;//拓展参数 JSON格式
    private static final String KEY_MSG_CLASS = "msg_class";
    private static final String KEY_MSG_TITLE = "msg_title";
    private static final String KEY_MSG_CONTENT = "msg_content";
    private static final String KEY_EXT_PARAMETERS= "ext_parameters";

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected void parseData(JSONObject object) {
        JSONObject data;
        // A payload with a "data" key is unwrapped; otherwise it is taken as already unwrapped.
        if (object.containsKey("data")) {
            data = object.getJSONObject("data");
        } else {
            data = object;
        }
        customMessageResolver=new CustomMessageResolver(data);
    }
    /**
     * Package-private and set only by parseData, so it stays null until a payload has been parsed.
     */
    CustomMessageResolver customMessageResolver;

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public String getMsg_class() {
        return msg_class;
    }

    public void setMsg_class(String msg_class) {
        this.msg_class = msg_class;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public ExtParametersBean getExt_parameters() {
        return ext_parameters;
    }

    public void setExt_parameters(ExtParametersBean ext_parameters) {
        this.ext_parameters = ext_parameters;
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
    /**
     * RedPacketBackAttachment also uses this nested bean, as the type of its ext_parameters field.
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
