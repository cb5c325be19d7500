package com.netease.nim.uikit.business.session;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.im.activity.MyFriendsActivity;
import com.eltario.base.ilink.activity.im.activity.MyGroupsActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.lang.reflect.Field;
import java.util.List;

/** Logs zhangsan in through the log-in screen and opens chats from the home screen as the user does. */
public class ChatTestSupport extends ContactsUserTestSupport {
    public ChatTestSupport() throws Exception {
    }

    /** 联系人 → 我的好友 → the friend → the card's 发消息. */
    public MessageActivity chatWith(String name) throws Exception {
        tap(tab(home, "联系人").getView(), "我的好友");
        MyFriendsActivity friends = next(MyFriendsActivity.class);
        waitUntil(() -> shows(friends, name));
        tap(friends.getWindow().getDecorView(), name);
        UserInfoActivity card = next(UserInfoActivity.class);
        waitUntil(() -> card.findViewById(com.eltario.base.ilink.R.id.iv_chatting).isShown());
        touch(card.getWindow().getDecorView(), "发消息");
        return chat();
    }

    /** 联系人 → 我的群组 → the team. */
    public MessageActivity teamChat(String name) throws Exception {
        tap(tab(home, "联系人").getView(), "我的群组");
        MyGroupsActivity groups = next(MyGroupsActivity.class);
        waitUntil(() -> shows(groups, name));
        tap(groups.getWindow().getDecorView(), name);
        return chat();
    }

    /** 消息 → the top-right menu → 发起群聊: the contact picker. */
    public ContactSelectActivity startGroupChat() throws Exception {
        tab(home, "消息").getView().findViewById(com.eltario.base.ilink.R.id.iv_setting).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        return next(ContactSelectActivity.class);
    }

    /** A team of mine with lisi, as 发起群聊 makes it: 李四 ticked in the picker's 我的好友, then 确定; its chat opens. */
    public MessageActivity newTeam() throws Exception {
        ContactSelectActivity picker = startGroupChat();
        pickFriend(picker, "李四");
        answer(home, picker);
        return chat();
    }

    private MessageActivity chat() throws Exception {
        MessageActivity chat = next(MessageActivity.class);
        idle();
        return chat;
    }

    /** A text of another account arriving in a session of mine. */
    public static NimStore.Msg arrives(String sessionId, SessionTypeEnum type, String from, String text) throws Exception {
        NimStore.Msg msg = (NimStore.Msg) MessageBuilder.createTextMessage(sessionId, type, text);
        Field account = NimStore.Msg.class.getDeclaredField("fromAccount");
        account.setAccessible(true);
        account.set(msg, from);
        NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
        idle();
        return msg;
    }

    /** The stored messages of a session, oldest first. */
    public static List<IMMessage> stored(String sessionId, SessionTypeEnum type) {
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(sessionId, type, Long.MAX_VALUE), QueryDirectionEnum.QUERY_OLD, 100, true);
    }

    /** The list laid out on a phone screen. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The messages of the chat, laid out. */
    public static RecyclerView messages(MessageActivity chat) {
        return laidOut(chat.findViewById(R.id.messageListView));
    }
}
