/*
 * Shows one session's messages in a RecyclerView, backed by the items list. Loading runs
 * newest-first: refreshMessageList asks the SDK for the latest page before an anchor stamped
 * Long.MAX_VALUE, and each idle scroll at the top asks for the page before the oldest loaded
 * message, prepending it. SDK receive and status observers and the local MessageListPanelHelper
 * observer add or replace items filtered to this session. The owner must call onDestroy to
 * unregister them. Messages whose local extension marks them as merged into a head message are
 * left out everywhere.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.baseabilitysdk.utils.RxBus;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.constant.IMMessageExtensionKeys;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.event.NeedRemoveMessageItemEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话的消息列表：从 SDK 读出本会话的消息（先读最近一页，滑到顶部再读更早的），
 * 收到新消息、消息状态变化、本地新增消息时刷新；被折叠（合并）到头消息下的消息不列出
 */
public class MessageListPanelEx {
    private static final int PAGE = 20;

    private final Container container;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private final IMMessage anchor;
    /**
     * This is set when a page comes back shorter than PAGE, which blocks further older loads until
     * the next refresh.
     */
    private boolean noMoreOld = false;
    /**
     * Guards against a second older-page query while one is still running; it is cleared when the
     * callback arrives.
     */
    private boolean loadingOld = false;
    /**
     * This is the first message of the last page received, folded or not, and it is used as the
     * anchor for the next older query.
     */
    private IMMessage oldest;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor) {
        this.container = container;
        this.anchor = anchor;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items);
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passing -1 asks whether the list can scroll up, so this fires only when
                // scrolling stops at the very top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadOlder();
                }
            }
        });
        // Field initialisers run before this constructor body, so the observer fields declared
        // further down are already set here.
        registerObservers(true);
        // A removal event drops the matching item if it is listed; the whole list is redrawn
        // either way.
        RxBus.getInstance().toObservable((LifecycleOwner) container.activity, NeedRemoveMessageItemEvent.class).subscribe(event -> {
            int index = indexOf(event.getMessage().getUuid());
            if (index >= 0) {
                items.remove(index);
            }
            adapter.notifyDataSetChanged();
        });
        refreshMessageList();
    }

    public void onDestroy() {
        registerObservers(false);
    }

    /** 会话模式（相对于搜索结果等只读模式） */
    public boolean isSessionMode() {
        return true;
    }

    /** 从 SDK 重新读出最近一页 */
    public void refreshMessageList() {
        items.clear();
        noMoreOld = false;
        oldest = null;
        // An empty message stamped with the largest time makes the older-direction query start
        // from the newest stored message.
        IMMessage end = MessageBuilder.createEmptyMessage(container.account, container.sessionType, Long.MAX_VALUE);
        query(end, true);
    }

    private void loadOlder() {
        if (noMoreOld || loadingOld || oldest == null) {
            return;
        }
        loadingOld = true;
        query(oldest, false);
    }

    private void query(IMMessage from, final boolean first) {
        // result.get(0) is taken as the oldest message, so the page is expected in ascending time
        // order.
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, PAGE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (!first) {
                            // The initial load never sets loadingOld, so only older-page calls
                            // clear it. The flag is cleared before the null check, so a failed
                            // query still allows another try.
                            loadingOld = false;
                        }
                        if (result == null) {
                            return;
                        }
                        if (!result.isEmpty()) {
                            oldest = result.get(0);
                        }
                        // Example: 13 results out of 20 means no more history. Exactly 20 allows
                        // one more query, which may return empty and then set the flag.
                        noMoreOld = result.size() < PAGE;
                        List<IMMessage> shown = new ArrayList<>();
                        for (IMMessage message : result) {
                            if (!isFolded(message)) {
                                shown.add(message);
                            }
                        }
                        // The page is prepended, because each query returns messages older than
                        // everything already listed.
                        items.addAll(0, shown);
                        adapter.notifyDataSetChanged();
                        if (first) {
                            // The anchor is searched for only in the first page, so an older
                            // anchor falls back to the bottom.
                            int index = anchor == null ? -1 : indexOf(anchor.getUuid());
                            messageListView.scrollToPosition(index >= 0 ? index : Math.max(items.size() - 1, 0));
                        } else {
                            // Example: if 15 messages were prepended, the previous top item is now
                            // at index 15, so the view stays on it.
                            messageListView.scrollToPosition(shown.size());
                        }
                    }
                });
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    /** 本界面发出的消息 */
    public void onMsgSend(IMMessage message) {
        addMessage(message);
    }

    private boolean isMyMessage(IMMessage message) {
        // Both the type and the id must match, so a team and a one-to-one chat that share an id
        // are kept apart.
        return message.getSessionType() == container.sessionType && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }

    private static boolean isFolded(IMMessage message) {
        return message.getLocalExtension() != null && "1".equals(message.getLocalExtension().get(IMMessageExtensionKeys.MERGEDIMMESSAGE));
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private void addMessage(IMMessage message) {
        // The uuid check stops a message from appearing twice when it arrives both from a local
        // send and from an observer.
        if (!isMyMessage(message) || indexOf(message.getUuid()) >= 0 || isFolded(message)) {
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        scrollToBottom();
    }

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                addMessage(message);
            }
        }
    };

    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // A status change for a message that is not listed, such as one from an unloaded page,
            // is ignored.
            int index = indexOf(message.getUuid());
            if (index >= 0) {
                items.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    private final MessageListPanelHelper.LocalMessageObserver localMessageObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onAddMessage(IMMessage message) {
            addMessage(message);
        }
    };

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // The same final instances are passed when registering and unregistering, so that the SDK
        // can match and remove them.
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(localMessageObserver, register);
    }
}
