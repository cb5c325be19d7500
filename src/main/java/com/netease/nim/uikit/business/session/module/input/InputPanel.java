package com.netease.nim.uikit.business.session.module.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 输入面板：输入文字发送文本消息；"+" 展开操作（图片、视频等）
 */
public class InputPanel {
    private final Container container;
    private final EditText messageEditText;
    private final LinearLayout actionsLayout;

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
                    container.proxy.onInputPanelExpand();
                }
            }
        });
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            TextView button = new TextView(container.activity);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setPadding(24, 12, 24, 12);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(button);
        }
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    public void collapse(boolean immediately) {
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
