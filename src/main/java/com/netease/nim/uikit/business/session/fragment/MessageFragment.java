/*
 * Builds one session's screen from a Container: it creates the message list panel, the input panel
 * and the action list, and it implements ModuleProxy so that those modules can send messages and
 * control each other. Resume and pause tell the SDK which session is being viewed. Activity
 * results are decoded into an action index, or handed to MsgViewHolderBase.forwardCopies. A "+1"
 * bus event for this session resends that message.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.yunxin.event.AddOneMessageEvent;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话界面的主体：消息列表与输入面板
 */
public class MessageFragment extends TFragment implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ANCHOR = "anchor";

    /** 回到会话时是否重读消息；离开前置为 false 则这一次不重读 */
    public static boolean isFresh = true;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private MessageListPanelEx messageListPanel;
    private InputPanel inputPanel;
    private final List<BaseAction> actions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_message_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        sessionId = arguments.getString(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) arguments.getSerializable(EXTRA_TYPE);
        IMMessage anchor = (IMMessage) arguments.getSerializable(EXTRA_ANCHOR);
        Container container = new Container(getActivity(), sessionId, sessionType, this);
        messageListPanel = new MessageListPanelEx(container, getView(), anchor);
        // The order here fixes each action's index, which InputPanel assigns and which the
        // request-code decoding in onActivityResult depends on. The three built-in actions always
        // take indexes 0 to 2.
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        SessionCustomization customization = NimUIKit.getCommonSessionCustomization(sessionType);
        if (customization != null && customization.actions != null) {
            // Customisation actions come after the built-in ones, taking indexes from 3 upward.
            actions.addAll(customization.actions);
        }
        inputPanel = new InputPanel(container, getView(), actions);
        // 合并卡片上的“+1”：本会话发出同样的文字
        RxBus.getInstance().toObservable(this, AddOneMessageEvent.class).subscribe(event -> {
            // The check compares only the session id, not the session type.
            if (sessionId.equals(event.getMessage().getSessionId())) {
                sendMessage(event.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this session as the one on screen while the fragment is resumed. onPause resets it
        // to none.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        if (isFresh) {
            messageListPanel.refreshMessageList();
        }
        isFresh = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: code 513 (0x201) gives 513 >> 8 = 2, so index 1, which is VideoAction, receives
        // 513 & 0xff = 1. The team-setting code 1 gives index -1 and so falls through.
        int index = (requestCode >> 8) - 1;
        if (resultCode == Activity.RESULT_OK && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK) {
            for (IMMessage copy : MsgViewHolderBase.forwardCopies(requestCode, data)) {
                sendMessage(copy);
            }
        }
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        // This always reports success, so InputPanel always clears its text and reply target after
        // a send.
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // InputPanel never records, so long clicks stay enabled.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }
}
