/*
 * Robolectric tests of a one-to-one chat with 李四, opened through the contacts tab. The tests cover
 * the initial list, which keeps only this session's messages, and sending typed text, with a check
 * on both the SDK store and the list. They also cover incoming messages, the double-tap
 * full-screen viewer, the long-press menu's copy and reply, and a blank text that is not sent.
 * Messages that must be listed when the chat opens are made to arrive before friendChat is called.
 */
package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.android.im.ImTestSupport;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.TextMsgViewActivity;
import com.netease.nim.uikit.business.session.dialog.MsgBubbleDialog;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 单聊会话（联系人 → 我的好友 → 李四 → 发消息）：打开时列出会话里已有的消息，输入文字发送后消息存入 SDK 并显示，收到的消息随即出现；双击文字消息全屏查看，长按出菜单
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Harness created fresh for each test and stopped after it.
     */
    private ImTestSupport s;

    @Before
    public void logIn() throws Exception {
        s = new ImTestSupport();
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * Lays the list out so the holder exists, then requires the text body to be shown with a
     * non-zero width; a row that is in the adapter but collapsed fails with its width in the
     * message.
     */
    private static String textAt(RecyclerView list, int position) {
        ImTestSupport.laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView body = holder.itemView.findViewById(R.id.nim_message_item_text_body);
        assertTrue("text laid out " + body.getWidth() + " px wide", body.getWidth() > 0 && body.isShown());
        return body.getText().toString();
    }

    @Test
    public void listsTheSessionSendsTypedTextAndShowsReceivedMessages() throws Exception {
        ImTestSupport.arrives("lisi", SessionTypeEnum.P2P, "lisi", "早上好");
        // A message in wangwu's session; the count of 1 below shows it is not listed here.
        ImTestSupport.arrives("wangwu", SessionTypeEnum.P2P, "wangwu", "别的会话");

        MessageActivity activity = s.friendChat("李四");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("早上好", textAt(list, 0));

        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("你好");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        ImTestSupport.idle();
        // Messages are read back from the SDK store for the lisi session, and the newest one is
        // last.
        List<IMMessage> stored = ImTestSupport.messages("lisi", SessionTypeEnum.P2P);
        assertEquals("你好", stored.get(stored.size() - 1).getContent());
        assertEquals("zhangsan", stored.get(stored.size() - 1).getFromAccount());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("你好", textAt(list, 1));
        // The input box is cleared after a send.
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextMessage)).getText().toString());

        ImTestSupport.arrives("lisi", SessionTypeEnum.P2P, "lisi", "收到");
        // A message for another session arrives as well, so the count of 3 shows it was not added.
        ImTestSupport.arrives("wangwu", SessionTypeEnum.P2P, "wangwu", "不在此会话");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("收到", textAt(list, 2));
    }

    @Test
    public void doubleTapOnATextOpensItFullScreen() throws Exception {
        ImTestSupport.arrives("lisi", SessionTypeEnum.P2P, "lisi", "一段很长的通知");
        MessageActivity activity = s.friendChat("李四");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        assertEquals("一段很长的通知", textAt(list, 0));
        View body = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nim_message_item_text_body);
        body.performClick();
        // Two clicks in a row are treated as a double tap, which opens the viewer.
        body.performClick();
        TextMsgViewActivity viewer = s.next(TextMsgViewActivity.class);
        assertEquals("一段很长的通知", ((TextView) viewer.findViewById(R.id.tv_text_view)).getText().toString());
        // Tapping the full-screen text closes the viewer.
        viewer.findViewById(R.id.tv_text_view).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** 长按文字消息弹出气泡菜单（复制在先），点复制后文字在剪贴板上；点“回复”再发文字，新消息带着回复块，显示出被回复的原文 */
    @Test
    public void longPressMenuCopiesTheTextAndRepliesQuotingIt() throws Exception {
        ImTestSupport.arrives("lisi", SessionTypeEnum.P2P, "lisi", "明天开会吗");
        MessageActivity activity = s.friendChat("李四");
        RecyclerView list = activity.findViewById(R.id.messageListView);
        // Called for its layout and visibility check before the holder is used.
        textAt(list, 0);
        View text = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nim_message_item_text_body);
        text.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MsgBubbleDialog && menu.isShowing());
        ViewGroup items = menu.findViewById(R.id.flowlayout);
        // The first menu item is copy.
        assertEquals("复制", ((TextView) items.getChildAt(0).findViewById(R.id.tv_action)).getText().toString());
        items.getChildAt(0).performClick();
        assertEquals("明天开会吗", ClipboardUtil.getClicpboardCopyText(activity));

        text.performLongClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("开");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        ImTestSupport.idle();
        assertEquals("开", textAt(list, 1));
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        // The sent reply shows its reply block, which quotes the original text.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.rl_message_replay).getVisibility());
        assertEquals("明天开会吗", ((TextView) reply.findViewById(R.id.msg_reply_content)).getText().toString());
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        MessageActivity activity = s.friendChat("李四");
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("   ");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        RecyclerView list = activity.findViewById(R.id.messageListView);
        assertEquals(0, list.getAdapter().getItemCount());
        // A blank text reaches neither the list nor the SDK store.
        assertTrue(ImTestSupport.messages("lisi", SessionTypeEnum.P2P).isEmpty());
    }
}
