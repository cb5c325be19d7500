package com.eltario.android.im;

import static com.eltario.android.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.eltario.android.im.session.activity.AckMsgInfoActivity;
import com.eltario.android.im.session.fragment.UnreadAckMsgFragment;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Who has read a team message that asked for read receipts (opened from its count in the chat); robot accounts are not counted. */
@RunWith(RobolectricTestRunner.class)
public class AckMsgInfoActivityTest {
    private ImTestSupport im;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        im.stop();
    }

    @Test
    public void unreadMembersAreCountedAndListedWithoutRobots() throws Exception {
        String teamId = im.team("lisi", "wangwu", "notice_robot");
        IMMessage message = MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "请确认");
        message.setMsgAck();
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        // the team chat, then the count under the message
        MessageActivity.start(im.host, teamId, SessionTypeEnum.Team, null);
        RecyclerView chat = im.next(MessageActivity.class).findViewById(R.id.messageListView);
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_item_ack).performClick();
        AckMsgInfoActivity screen = im.next(AckMsgInfoActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals("已读(0)", text(root, R.id.tv_read));
        assertEquals("未读(2)", text(root, R.id.tv_unread));

        for (Fragment list : screen.getSupportFragmentManager().getFragments()) {
            if (list instanceof SupportRequestManagerFragment) {
                continue; // Glide's, added by the rows' head portraits
            }
            RecyclerView rows = list.getView().findViewById(R.id.contact_recyclerview);
            assertEquals(list instanceof UnreadAckMsgFragment ? 2 : 0, rows.getAdapter().getItemCount());
        }
    }
}
