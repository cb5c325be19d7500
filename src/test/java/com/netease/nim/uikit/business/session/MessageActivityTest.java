package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.baseabilitysdk.BaseApplication;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.TextMsgViewActivity;
import com.netease.nim.uikit.business.session.dialog.MsgBubbleDialog;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 单聊会话：打开时列出会话里已有的消息，输入文字发送后消息存入 SDK 并显示，收到的消息随即出现；双击文字消息全屏查看，长按出菜单
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageActivityTest {

    @Before
    public void login() {
        NimUIKit.init(RuntimeEnvironment.getApplication());
        NimUIKit.login(new LoginInfo("alice", "token"), null);
    }

    private MessageActivity openSessionWith(String account) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimUIKit.startP2PSession(host, account);
        Intent started = shadowOf(host).getNextStartedActivity();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String textAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView body = holder.itemView.findViewById(R.id.nim_message_item_text_body);
        assertTrue("text laid out " + body.getWidth() + " px wide", body.getWidth() > 0 && body.isShown());
        return body.getText().toString();
    }

    @Test
    public void listsTheSessionSendsTypedTextAndShowsReceivedMessages() {
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "早上好"), false);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("carol", SessionTypeEnum.P2P, "别的会话"), false);

        MessageActivity activity = openSessionWith("bob");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("早上好", textAt(list, 0));

        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("你好");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<IMMessage> stored = NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage("bob", SessionTypeEnum.P2P, Long.MAX_VALUE), QueryDirectionEnum.QUERY_OLD, 10, true);
        assertEquals("你好", stored.get(stored.size() - 1).getContent());
        assertEquals("alice", stored.get(stored.size() - 1).getFromAccount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("你好", textAt(list, 1));
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextMessage)).getText().toString());

        NIMClient.getService(MsgService.class).saveMessageToLocal(MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "收到"), true);
        NIMClient.getService(MsgService.class).saveMessageToLocal(MessageBuilder.createTextMessage("carol", SessionTypeEnum.P2P, "不在此会话"), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("收到", textAt(list, 2));
    }

    @Test
    public void doubleTapOnATextOpensItFullScreen() {
        NIMClient.getService(MsgService.class).saveMessageToLocal(MessageBuilder.createTextMessage("erin", SessionTypeEnum.P2P, "一段很长的通知"), true);
        MessageActivity activity = openSessionWith("erin");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        assertEquals("一段很长的通知", textAt(list, 0));
        View body = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nim_message_item_text_body);
        body.performClick();
        body.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextMsgViewActivity.class.getName(), full.getComponent().getClassName());
        TextMsgViewActivity viewer = Robolectric.buildActivity(TextMsgViewActivity.class, full).setup().get();
        assertEquals("一段很长的通知", ((TextView) viewer.findViewById(R.id.tv_text_view)).getText().toString());
        viewer.findViewById(R.id.tv_text_view).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** 长按消息点菜单里的“回复”，再发文字：新消息带着回复块，显示出被回复的原文 */
    @Test
    public void replyingQuotesTheMessage() {
        NIMClient.getService(MsgService.class).saveMessageToLocal(MessageBuilder.createTextMessage("frank", SessionTypeEnum.P2P, "明天开会吗"), true);
        MessageActivity activity = openSessionWith("frank");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        textAt(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nim_message_item_text_body).performLongClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("开");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开", textAt(list, 1));
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, reply.findViewById(R.id.rl_message_replay).getVisibility());
        assertEquals("明天开会吗", ((TextView) reply.findViewById(R.id.msg_reply_content)).getText().toString());
    }

    /** 长按文字消息弹出气泡菜单（复制在先），点复制后文字在剪贴板上 */
    @Test
    public void longPressShowsTheMenuAndCopies() {
        NIMClient.getService(MsgService.class).saveMessageToLocal(MessageBuilder.createTextMessage("gina", SessionTypeEnum.P2P, "会议改到三点"), true);
        MessageActivity activity = openSessionWith("gina");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        textAt(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nim_message_item_text_body).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MsgBubbleDialog && menu.isShowing());
        ViewGroup items = menu.findViewById(R.id.flowlayout);
        assertEquals("复制", ((TextView) items.getChildAt(0).findViewById(R.id.tv_action)).getText().toString());
        items.getChildAt(0).performClick();
        assertEquals("会议改到三点", ClipboardUtil.getClicpboardCopyText(activity));
    }

    @Test
    public void blankTextIsNotSent() {
        MessageActivity activity = openSessionWith("dave");
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("   ");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        RecyclerView list = activity.findViewById(R.id.messageListView);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage("dave", SessionTypeEnum.P2P, Long.MAX_VALUE), QueryDirectionEnum.QUERY_OLD, 10, true).isEmpty());
    }
}
