/*
 * Builds the input area of one session. A send button turns the typed text into a text message. A
 * "+" button toggles a row with one button per action. A MsgReplayEvent for this session sets a
 * reply target, and the next text message carries that target's id. Each message goes through
 * container.proxy, and text and reply target are cleared only if the proxy reports success.
 */
package com.netease.nim.uikit.business.session.module.input;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.utils.RxBus;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.events.MsgReplayEvent;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入面板：输入文字发送文本消息；"+" 展开操作（图片、视频等）；点了某条消息的“回复”后，下一条文字带上回复块
 */
public class InputPanel {
    private final Container container;
    private final EditText messageEditText;
    private final LinearLayout actionsLayout;
    /** 正在回复的消息 */
    private IMMessage replyTo;

    public InputPanel(final Container container, View view, List<BaseAction> actions) {
        this.container = container;
        messageEditText = view.findViewById(R.id.editTextMessage);
        actionsLayout = view.findViewById(R.id.actionsLayout);
        view.findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
        view.findViewById(R.id.buttonMoreFunction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = actionsLayout.getVisibility() != View.VISIBLE;
                actionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    // The proxy is told only when the row opens, so the list can scroll to the
                    // bottom.
                    container.proxy.onInputPanelExpand();
                }
            }
        });
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            // The index given here is the list position that the host later decodes from request
            // codes, so the list order must not change after this point.
            action.setIndex(i);
            action.setContainer(container);
            TextView button = new TextView(container.activity);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            // Padding values are raw pixels, not dp.
            button.setPadding(24, 12, 24, 12);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(button);
        }
        RxBus.getInstance().toObservable((LifecycleOwner) container.activity, MsgReplayEvent.class).subscribe(event -> {
            // Only the session id is compared; the session type of the event is not checked.
            if (container.account.equals(event.getMessage().getSessionId())) {
                replyTo = event.getMessage();
            }
        });
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        // Text that is only whitespace is ignored, but the text is otherwise sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (replyTo != null) {
            // MSGBLOCK 里 type 3 的块：data.msg_id 是被回复消息的 uuid
            Map<String, Object> data = new HashMap<>();
            data.put("msg_id", replyTo.getUuid());
            Map<String, Object> block = new HashMap<>();
            block.put("type", 3);
            block.put("data", data);
            ArrayList<Map> blocks = new ArrayList<>();
            blocks.add(block);
            Map<String, Object> extension = new HashMap<>();
            extension.put("MSGBLOCK", blocks);
            // The remote extension holds only this key, so the reply block is the only extension
            // data on the message.
            message.setRemoteExtension(extension);
        }
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
            // If the proxy returns false, the text and reply target stay so the user can try
            // again.
            replyTo = null;
        }
    }

    public void collapse(boolean immediately) {
        // The argument is ignored; the action row is always hidden at once.
        actionsLayout.setVisibility(View.GONE);
    }

    /** 没有语音输入，从不在录音 */
    public boolean isRecording() {
        return false;
    }

    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }
}
