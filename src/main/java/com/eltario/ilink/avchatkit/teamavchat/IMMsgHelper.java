/*
 * Sends meeting-related custom messages through the NIM SDK. Each of the two static methods builds
 * a custom IMMessage and first hands it to the shared MessageListPanelHelper so an open message
 * list can show it. It then sends the message through MsgService with an asynchronous callback.
 * The first method wraps a call record (type, state, duration) in an AVChatAttachment for a P2P
 * session. The second accepts a ready attachment and any session type, and shows a toast only on
 * success.
 */
package com.eltario.ilink.avchatkit.teamavchat;

import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState;
import com.netease.nim.uikit.business.session.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class IMMsgHelper {
    /**
     * The session type is fixed to P2P here, so sessionId is used as a P2P session id whatever
     * call type is passed.
     */
    public static void sendMeetingIMMessage(String sessionId, AVChatType avChatType, AVChatRecordState avChatRecordState, int duration) {
        AVChatAttachment avChatAttachment1 = new AVChatAttachment();
        avChatAttachment1.setAvChatRecordState(avChatRecordState);
        avChatAttachment1.setAvChatType(avChatType);
        avChatAttachment1.setDuration(duration);
        IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, "", avChatAttachment1);
        // Notifying the list before sending lets the message appear at once, before the server
        // answers.
        MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
        // Passing false marks this as a first send rather than a resend of a failed message. None
        // of the three callbacks act on the outcome.
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onException(Throwable exception) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onSuccess(Void param) {

            }
        });
    }


    public static void sendMeetingCustomIMMessage(String sessionId, SessionTypeEnum sessionType, CustomAttachment customAttachment) {
        IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId, sessionType, "", customAttachment);
        MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onException(Throwable exception) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onSuccess(Void param) {
                //消息发送成功提示
                ToastComponent.info(AVChatKit.getContext(), "消息发送成功!");
            }
        });
    }

}
