/*
 * Checks the red packet detail screen and the received tab of the records list against a server
 * store seeded in setup. Setup adds envelope R1, sent by lisi, and two receipts for it through the
 * receipt helper: one for zhangsan and one for wangwu. The test starts the detail screen for R1
 * and waits for the receiver list with settle. It checks the remark, my share, the progress line
 * and the second receiver, then follows the title bar button to the records list and checks the
 * received tab. Both lists go through settle because their rows load after the screens open.
 */
package com.netease.nim.uikit.business.session;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.android.im.ImTestSupport;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.redpacket.activity.RedPacketDetailActivity;
import com.netease.nim.uikit.business.session.redpacket.activity.RedPacketRecordListActivity;
import com.netease.nim.uikit.business.session.redpacket.fragment.ReceiveListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * 红包：打开李四在群里发的红包，看到祝福语、我领到的金额、领取进度和领取人；由此进入红包记录，"收到的"页列出这个红包和合计
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRecordsTest {
    private ImTestSupport s;

    /**
     * Adds one receipt row tied to envelope R1 by sendId. orderId is built from the user, so each
     * row differs. cashOutFlag 0 is what the records row later shows as 未提现.
     */
    private void receipt(String user, String name, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("orderId", "O-" + user);
        row.addProperty("sendId", "R1");
        row.addProperty("appUserId", user);
        row.addProperty("appNickName", name);
        row.addProperty("amount", amount);
        row.addProperty("time", "2026-12-15 10:05");
        row.addProperty("luckFlag", 0);
        row.addProperty("cashOutFlag", 0);
        s.server.store.table("red_envelope_receipts").add(row);
    }

    @Before
    public void zhangsanGotPartOfLisisTeamPacket() throws Exception {
        s = new ImTestSupport();
        JsonObject envelope = new JsonObject();
        envelope.addProperty("sendId", "R1");
        envelope.addProperty("sendAppUserId", "lisi");
        envelope.addProperty("sendNickName", "李四");
        envelope.addProperty("remark", "恭喜发财");
        // R1 splits 10.0 into 3 packets. Only two are taken, zhangsan's 4.5 and wangwu's 2.5, so
        // one packet stays open.
        envelope.addProperty("totalNumber", 3);
        envelope.addProperty("totalAmount", 10.0);
        envelope.addProperty("orderTypeStr", "拼手气红包");
        envelope.addProperty("time", "2026-12-15 10:00");
        s.server.store.table("red_envelopes").add(envelope);
        receipt("zhangsan", "张三", 4.5);
        receipt("wangwu", "王五", 2.5);
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * Waits until the adapter holds at least count rows, then lays the list out.
     * findViewHolderForAdapterPosition finds nothing in a list that has not been laid out.
     */
    private static void settle(RecyclerView list, int count) throws Exception {
        ImTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= count);
        ImTestSupport.laidOut(list);
    }

    @Test
    public void detailShowsMyShareAndTheReceiversThenRecordsListIt() throws Exception {
        // nothing in the program opens the packet dialog (OpenRedPacketDialog): the detail is started as it starts it
        RedPacketDetailActivity.start(s.home, "R1", "lisi", "TEAM");
        RedPacketDetailActivity detail = s.next(RedPacketDetailActivity.class);
        RecyclerView receivers = detail.findViewById(R.id.recyclerview);
        settle(receivers, 2);
        assertEquals("恭喜发财", ImTestSupport.text(detail.getWindow().getDecorView(), R.id.tv_remark));
        // tv_amount shows only the signed-in account's share, 4.5, with no unit or padding.
        assertEquals("4.5", ImTestSupport.text(detail.getWindow().getDecorView(), R.id.tv_amount));
        // The progress line gives taken/total packets and taken/total amount: 2 of 3 packets, and
        // 4.5 + 2.5 = 7.00 of 10.00, with both amounts formatted to two decimals.
        assertEquals("已领取2/3个，共7.00/10.00元", ImTestSupport.text(detail.getWindow().getDecorView(), R.id.tv_result));
        assertEquals(2, receivers.getAdapter().getItemCount());
        View second = receivers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王五", ImTestSupport.text(second, R.id.tv_name));
        assertEquals("2.5元", ImTestSupport.text(second, R.id.tv_money));

        // The title bar's right icon leads from the detail to the records list.
        detail.findViewById(R.id.iv_right).performClick();
        RedPacketRecordListActivity list = s.next(RedPacketRecordListActivity.class);
        View received = null;
        // The loop keeps the view of whichever attached fragment is a ReceiveListFragment. If none
        // is attached, received stays null and the lookup below throws.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReceiveListFragment) {
                received = f.getView();
            }
        }
        RecyclerView rows = received.findViewById(R.id.recycler_view);
        settle(rows, 1);
        // Only zhangsan's receipt counts as received, so the tab reports 1 packet totalling 4.5.
        // The row names the sender 李四, not the receiver, and cashOutFlag 0 shows as 未提现.
        assertEquals("收到1个红包", ImTestSupport.text(received, R.id.tv_remark_info));
        assertEquals("4.5", ImTestSupport.text(received, R.id.tv_money));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ImTestSupport.text(row, R.id.tv_name));
        assertEquals("4.5元", ImTestSupport.text(row, R.id.tv_money));
        assertEquals("未提现", ImTestSupport.text(row, R.id.tv_remark));
    }
}
