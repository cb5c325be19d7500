/*
 * Robolectric test of how a team chat folds repeated texts. Three identical "收到" texts arrive from
 * two senders in a team where zhangsan is a member. The test checks the merge table and the sticky
 * removal event, and that the chat shows a single folded row with count 3. It then presses "+1"
 * and reopens the chat from the message tab.
 */
package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltario.android.im.ImTestSupport;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgEntity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.event.NeedRemoveMessageItemEvent;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * 群里接连收到相同的文本：消息页把后两条折叠到第一条下（按发送人记数），聊天里只留第一条，其上显示共 3 条
 */
@RunWith(RobolectricTestRunner.class)
public class FoldRepeatedTeamTextsTest {
    private ImTestSupport s;
    private String teamId;

    @Before
    public void lisiHasMeInHisTeam() throws Exception {
        s = new ImTestSupport();
        // lisi creates the team with zhangsan and wangwu as members.
        teamId = NimStore.get().createTeam("lisi", Arrays.asList("zhangsan", "wangwu"));
        // Naming the team lets both the team chat and the message tab row be found by "项目组".
        NimStore.get().updateTeam(teamId, TeamFieldEnum.Name, "项目组");
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void repeatsFoldUnderTheFirstText() throws Exception {
        MessageActivity chat = s.teamChat("项目组");

        // The first text is the head that the later repeats fold under, whichever account sends
        // them.
        IMMessage head = ImTestSupport.arrives(teamId, SessionTypeEnum.Team, "lisi", "收到");
        ImTestSupport.arrives(teamId, SessionTypeEnum.Team, "wangwu", "收到");
        IMMessage third = ImTestSupport.arrives(teamId, SessionTypeEnum.Team, "lisi", "收到");

        // Merge rows are looked up by the head's uuid and the team id; the two later texts give
        // two rows.
        List<MergeMsgEntity> rows = MergeMsgDBManager.getBeMergedMsgEntityByHeadMsgId(head.getUuid(), teamId);
        assertEquals(2, rows.size());
        // The sticky NeedRemoveMessageItemEvent carries the latest repeat, the third text.
        assertEquals(third.getUuid(), RxBus.getInstance().getStickyEvent(NeedRemoveMessageItemEvent.class).getMessage().getUuid());

        RecyclerView list = ImTestSupport.messages(chat);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_merge).getVisibility());
        // The count is the head plus its two folded repeats.
        assertEquals("3", ((TextView) row.findViewById(R.id.merge_item_num)).getText().toString());

        // “+1”：自己也发一条同样的文字
        row.findViewById(R.id.rl_add_one).performClick();
        ImTestSupport.idle();
        // An empty team message with time 0 anchors the query; limit 1 returns the message that
        // the next lines expect to be zhangsan's "收到".
        List<IMMessage> latest = NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(teamId, SessionTypeEnum.Team, 0), QueryDirectionEnum.QUERY_OLD, 1, true);
        assertEquals("zhangsan", latest.get(0).getFromAccount());
        assertEquals("收到", latest.get(0).getContent());

        // opened again from the message tab's row
        chat.finish();
        ImTestSupport.tap(ImTestSupport.tab(s.home, "消息").getView(), "项目组");
        MessageActivity again = s.next(MessageActivity.class);
        ImTestSupport.idle();
        // Reopened from the message tab, the chat lists two rows.
        assertEquals(2, ImTestSupport.messages(again).getAdapter().getItemCount());
    }
}
