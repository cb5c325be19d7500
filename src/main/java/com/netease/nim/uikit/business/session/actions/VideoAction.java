package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 选一段视频，作为文件消息发送
 */
public class VideoAction extends PickFileAction {
    public VideoAction() {
        super(R.drawable.nim_message_plus_video, R.string.input_panel_video, "video/*");
    }

    @Override
    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
