/*
 * Carries an audio or video call record as a custom chat attachment of type AVChatMessageType,
 * holding the call's record state, call type and duration. packData writes the three values as
 * integer codes under fixed keys, and parseData reads the same keys back into the two enums and an
 * int, so the two round-trip. The record-state type used here is the one from the avchatkit
 * immessage package, named in full, not the enum of the same name in this package.
 */
package com.eltario.android.im.session.extension.AVChat;

import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.session.extension.CustomAttachment;
import com.eltario.android.im.session.extension.CustomAttachmentType;
import com.eltario.ilink.avchatkit.config.AVChatType;

public class AVChatAttachment extends CustomAttachment {

    /**
     * The three keys are shared by parseData and packData and must stay identical on both sides.
     */
    private static final String KEY_AVChatRecordState = "KEY_AVChatRecordState";
    private static final String KEY_AVChatType = "KEY_AVChatType";
    private static final String KEY_duration = "KEY_duration";

    com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState avChatRecordState;
    AVChatType avChatType;
    int duration;

    public AVChatAttachment() {
        super(CustomAttachmentType.AVChatMessageType);
    }


    public AVChatAttachment(com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState state,AVChatType type,int duration){
        super(CustomAttachmentType.AVChatMessageType);
        this.avChatRecordState = state;
        this.avChatType = type;
        this.duration = duration;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.avChatRecordState = com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState.stateOfValue(data.getInteger(KEY_AVChatRecordState));
        this.avChatType = AVChatType.typeOfValue(data.getInteger(KEY_AVChatType));
        // getInteger returns an Integer that is unboxed into the int field, so the duration key
        // has to be present.
        this.duration = data.getInteger(KEY_duration);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Both enums must be set before packing, through the three-argument constructor or the
        // setters, since their codes are read here.
        data.put(KEY_AVChatRecordState,avChatRecordState.getValue());
        data.put(KEY_AVChatType,avChatType.getValue());
        data.put(KEY_duration,duration);
        return data;
    }

    public com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState getAvChatRecordState() {
        return avChatRecordState;
    }

    public void setAvChatRecordState(com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState avChatRecordState) {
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
