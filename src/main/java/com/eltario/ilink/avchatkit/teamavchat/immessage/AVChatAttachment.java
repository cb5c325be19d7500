/*
 * Carries the outcome of an audio or video call as a custom chat message attachment tagged
 * AVChatMessageType: how the call ended, whether it was audio or video, and its duration. packData
 * writes the three fields into a JSON object under fixed keys. parseData reads them back and turns
 * the stored integers into enums through stateOfValue and typeOfValue. The no-argument constructor
 * leaves the fields unset until parseData fills them; the three-argument constructor builds an
 * outgoing attachment.
 */
package com.eltario.ilink.avchatkit.teamavchat.immessage;

import com.alibaba.fastjson.JSONObject;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.netease.nim.uikit.business.session.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.extension.CustomAttachmentType;

public class AVChatAttachment extends CustomAttachment {
    private static final String KEY_AVChatRecordState = "KEY_AVChatRecordState";
    private static final String KEY_AVChatType = "KEY_AVChatType";
    private static final String KEY_duration = "KEY_duration";

    AVChatRecordState avChatRecordState;
    AVChatType avChatType;
    int duration;

    public AVChatAttachment() {
        super(CustomAttachmentType.AVChatMessageType);
    }

    public AVChatAttachment(AVChatRecordState avChatRecordState, AVChatType avChatType, int duration) {
        super(CustomAttachmentType.AVChatMessageType);
        this.avChatRecordState = avChatRecordState;
        this.avChatType = avChatType;
        this.duration = duration;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getInteger returns an Integer; if a key is absent it is null, and unboxing it into an
        // int throws NullPointerException. An unknown state code maps to Success.
        avChatRecordState = AVChatRecordState.stateOfValue(data.getInteger(KEY_AVChatRecordState));
        avChatType = AVChatType.typeOfValue(data.getInteger(KEY_AVChatType));
        duration = data.getInteger(KEY_duration);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Both enum fields must be set before packing, or getValue is called on null; the duration
        // is written as a plain int.
        data.put(KEY_AVChatRecordState, avChatRecordState.getValue());
        data.put(KEY_AVChatType, avChatType.getValue());
        data.put(KEY_duration, duration);
        return data;
    }

    public AVChatRecordState getAvChatRecordState() {
        return avChatRecordState;
    }

    public void setAvChatRecordState(AVChatRecordState avChatRecordState) {
        this.avChatRecordState = avChatRecordState;
    }

    public AVChatType getAvChatType() {
        return avChatType;
    }

    public void setAvChatType(AVChatType avChatType) {
        this.avChatType = avChatType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
