/*
 * Custom attachment of type 20 holding one QuickReply kind, sent as {"value":n} where n is the
 * kind's integer code.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

public class QuickReplyAttachment extends CustomAttachment {

    private QuickReply value;

    public QuickReplyAttachment() {
        super(CustomAttachmentType.QuickReply);
        // A freshly built attachment defaults to normal (6).
        value = QuickReply.enumOfValue(6);
    }

    @Override
    protected void parseData(JSONObject data) {

        // getIntValue yields 0 for a missing key, and enumOfValue(0) finds no match, so a message
        // without value decodes as aitMe, not as the constructor's normal.
        value = QuickReply.enumOfValue(data.getIntValue("value"));


    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value.getValue());
        return data;
    }

    public QuickReply getValue() {
        return value;
    }


    //1 aitMe;2 aitOther;3 aitAll;4 replyMe;5 replyOther;6 normal;
    public enum QuickReply {
        aitMe(1, "aitMe"),
        aitOther(2, "aitOther"),
        aitAll(3, "aitAll"),
        replyMe(4, "replyMe"),
        replyOther(5, "replyOther"),
        normal(6, "normal");
        private int value;
        private String desc;

        QuickReply(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Package-private; an unknown code falls back to aitMe.
         */
        static QuickReply enumOfValue(int value) {
            for (QuickReply status : values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return aitMe;
        }

        public int getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }
}
