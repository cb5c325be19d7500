/*
 * Action that sends a picked image file as an image message to the current session, using the file
 * name as the display name.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 选一张图片，作为图片消息发送
 */
public class ImageAction extends PickFileAction {
    public ImageAction() {
        super(R.drawable.nim_message_plus_photo, R.string.input_panel_photo, "image/*");
    }

    @Override
    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
