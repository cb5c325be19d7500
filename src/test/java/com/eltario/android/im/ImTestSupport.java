package com.eltario.android.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.im.activity.MyFriendsActivity;
import com.eltario.base.ilink.activity.im.activity.MyGroupsActivity;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the program and logs zhangsan in through the log-in screen; chats are opened from the home screen it leads to, as a user opens them. */
public class ImTestSupport extends ContactsUserTestSupport {
    public ImTestSupport() throws Exception {
    }

    /**
     * lisi's team of lisi, me and the members, as another account makes it; answers its id. The IM server's teams
     * stay for the whole run: each test names its own.
     */
    public String othersTeam(String name, String... members) {
        List<String> accounts = new ArrayList<>(Arrays.asList(members));
        accounts.add(ME);
        String id = NimStore.get().createTeam("lisi", accounts);
        NimStore.get().updateTeam(id, TeamFieldEnum.Name, name);
        return id;
    }

    /** The message arrives from that account, as the IM server hands it on. */
    public static <T extends IMMessage> T arrives(String from, T message) throws Exception {
        Field account = NimStore.Msg.class.getDeclaredField("fromAccount");
        account.setAccessible(true);
        account.set(message, from);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        idle();
        return message;
    }

    /** A text of another account arriving in a session of mine. */
    public static IMMessage arrives(String sessionId, SessionTypeEnum type, String from, String text) throws Exception {
        return arrives(from, MessageBuilder.createTextMessage(sessionId, type, text));
    }

    /** A file from lisi: the IM server keeps it at its URL, this device has it not yet. */
    public IMMessage fileFromLisi(String name, String content) throws Exception {
        File theirs = new File(app.getCacheDir(), "lisi-" + name);
        Files.write(theirs.toPath(), content.getBytes());
        IMMessage message = MessageBuilder.createFileMessage("lisi", SessionTypeEnum.P2P, theirs, name);
        FileAttachment file = (FileAttachment) message.getAttachment();
        file.setUrl(Uri.fromFile(theirs).toString());
        file.setPath(null);
        arrives("lisi", message);
        return message;
    }

    /** The chat of the message tab's row that shows the name. */
    public MessageActivity recentChat(String name) throws Exception {
        View list = tab(home, "消息").getView().findViewById(R.id.msg_rv);
        waitUntil(() -> tap(list, name));
        return chat();
    }

    /** The chat with a friend: 联系人 → 我的好友 → the friend → 发消息. */
    public MessageActivity friendChat(String name) throws Exception {
        tap(tab(home, "联系人").getView(), "我的好友");
        MyFriendsActivity friends = next(MyFriendsActivity.class);
        waitUntil(() -> tap(friends.findViewById(R.id.rv_my_list), name));
        UserInfoActivity page = next(UserInfoActivity.class);
        waitUntil(() -> page.findViewById(R.id.iv_chatting).isShown());
        touch(page.getWindow().getDecorView(), "发消息");
        return chat();
    }

    /** A team chat: 联系人 → 我的群组 → the team. */
    public MessageActivity teamChat(String name) throws Exception {
        tap(tab(home, "联系人").getView(), "我的群组");
        MyGroupsActivity groups = next(MyGroupsActivity.class);
        waitUntil(() -> tap(groups.findViewById(R.id.rv_my_list), name));
        return chat();
    }

    /** 消息 → the top-right menu → 发起群聊: the contact picker. */
    public ContactSelectActivity startGroupChat() throws Exception {
        tab(home, "消息").getView().findViewById(R.id.iv_setting).performClick();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "发起群聊\u3000");
        return next(ContactSelectActivity.class);
    }

    /** A team of mine with 李四, made from the message tab's 发起群聊 (the picker's 我的好友): its chat. */
    public MessageActivity newTeam() throws Exception {
        ContactSelectActivity picker = startGroupChat();
        pickFriend(picker, "李四");
        answer(home, picker);
        return chat();
    }

    /** The chat the program opens, started. */
    private MessageActivity chat() throws Exception {
        MessageActivity chat = next(MessageActivity.class);
        idle();
        return chat;
    }

    /** Taps the action of that name in the chat's 更多 panel. */
    public static void action(Activity chat, String name) {
        if (!chat.findViewById(R.id.actionsLayout).isShown()) {
            chat.findViewById(R.id.buttonMoreFunction).performClick();
        }
        if (!tap(chat.findViewById(R.id.actionsLayout), name)) {
            throw new AssertionError("no " + name);
        }
    }

    /** The messages of a session, oldest first. */
    public static List<IMMessage> messages(String sessionId, SessionTypeEnum type) {
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(sessionId, type, 0), QueryDirectionEnum.QUERY_OLD, 100, true);
    }

    /** The view laid out on a phone screen. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The messages of the chat, laid out. */
    public static RecyclerView messages(MessageActivity chat) {
        return laidOut(chat.findViewById(R.id.messageListView));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row of the bottom menu (Kongzue BottomMenu) shown last. */
    public static void choose(String item) {
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(item)) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
