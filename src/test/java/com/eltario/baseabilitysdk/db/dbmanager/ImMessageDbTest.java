package com.eltario.baseabilitysdk.db.dbmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.notificationmsgdb.NotificationMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.notificationmsgdb.NotificationMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoIMMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoWrokNotifyMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate.TeamMsgReadState;
import com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate.TeamMsgReadStateDBManger;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImMessageDbTest {

    @Before
    public void openDatabase() {
        // Robolectric creates a new application for each test, so the static open helper is
        // re-initialised here rather than once for the class.
        AbstractDatabaseManager.initOpenHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the NotificationMsgModel that the business-data lookups take by parsing JSON, so only
     * action, b_id and b_type are set; for example business("sch1", "1") gives b_id "sch1" and
     * b_type "1".
     */
    private static NotificationMsgModel business(String bId, String bType) {
        return new Gson().fromJson("{\"action\":\"update\",\"b_id\":\"" + bId + "\",\"b_type\":\"" + bType + "\"}",
                NotificationMsgModel.class);
    }

    @Test
    public void teamMessageReadStateIsStoredAndMarkedRead() {
        TeamMsgReadStateDBManger.insertTeamMsgReadState(new TeamMsgReadState(null, "msg1", "acc1", false));
        // The lookup filters on both message id and account, and returns a list.
        List<TeamMsgReadState> states = TeamMsgReadStateDBManger.getTeamMsgReadState("msg1", "acc1");
        assertEquals(1, states.size());
        // The flag is changed on the loaded entity and written back; updateTeamMsgReadState
        // reports success as true, and the re-read confirms the change reached storage.
        states.get(0).setIsReaded(true);
        assertTrue(TeamMsgReadStateDBManger.updateTeamMsgReadState(states.get(0)));
        assertTrue(TeamMsgReadStateDBManger.getTeamMsgReadState("msg1", "acc1").get(0).getIsReaded());
        // The same message under another account has no row, and the result is an empty list
        // rather than null, so read state is kept per account.
        assertTrue(TeamMsgReadStateDBManger.getTeamMsgReadState("msg1", "acc2").isEmpty());
    }

    @Test
    public void mergedMessagesOfOneHeadAndSessionComeNewestFirst() {
        MergeMsgDBManager manager = MergeMsgDBManager.getInstance();
        // Two rows share head1 and session s1 with times 100 and 200, and a third in session s2
        // has the newest time, 300. The query must leave that row out even though it sorts first.
        manager.insert(new MergeMsgEntity(null, "head1", "s1", "旧", "m1", "acc1", 2, 100L));
        manager.insert(new MergeMsgEntity(null, "head1", "s1", "新", "m2", "acc1", 2, 200L));
        manager.insert(new MergeMsgEntity(null, "head1", "s2", "别的会话", "m3", "acc1", 1, 300L));
        List<MergeMsgEntity> merged = MergeMsgDBManager.getBeMergedMsgEntityByHeadMsgId("head1", "s1");
        assertEquals(2, merged.size());
        // Results come newest first: m2 (time 200) before m1 (time 100).
        assertEquals("m2", merged.get(0).getBeMergedMsgID());
        assertEquals("m1", merged.get(1).getBeMergedMsgID());
    }

    @Test
    public void scheduleMessagesAreFoundByMessageAndByBusinessData() {
        ScheduleIMMsgDBManager.getInstance().insert(new ScheduleIMMsgEntity("msg1", "sch1", "1", "周会", "2024-01-01",
                "0", null, null, "1", "u1"));
        assertEquals("sch1", ScheduleIMMsgDBManager.getScheduleIMMsgByMsgId("msg1").getSchedule_id());
        // The same stored row matches when isUpdated is true and misses when it is false.
        assertEquals("msg1", ScheduleIMMsgDBManager.getScheduleIMMsgByMsgIdAndIsUpdated("msg1", true).getMsg_id());
        // A miss gives a blank entity, not null.
        assertNull(ScheduleIMMsgDBManager.getScheduleIMMsgByMsgIdAndIsUpdated("msg1", false).getMsg_id());
        // A business-data lookup needs both b_id and b_type to match: "sch1" with type "1" finds
        // the row, while the same id with type "2" finds nothing.
        assertEquals(1, ScheduleIMMsgDBManager.getScheduleIMMsgByMsgNotificationMsgModel(business("sch1", "1")).size());
        assertTrue(ScheduleIMMsgDBManager.getScheduleIMMsgByMsgNotificationMsgModel(business("sch1", "2")).isEmpty());
    }

    @Test
    public void todoMessagesAreFoundByMessageAndByBusinessData() {
        TodoWrokNotifyMsgEntity todo = new TodoWrokNotifyMsgEntity();
        todo.setMsgId("msg1");
        todo.setPending_id("p1");
        todo.setPending_type("todo");
        todo.setJumpUrl("http://127.0.0.1/todo");
        TodoIMMsgDBManager.getInstance().insert(todo);
        assertEquals("http://127.0.0.1/todo", TodoIMMsgDBManager.getTodoIMMsgByMsgId("msg1").getJumpUrl());
        // Like the schedule lookup, a miss by message id returns a blank entity whose message id
        // is null.
        assertNull(TodoIMMsgDBManager.getTodoIMMsgByMsgId("other").getMsgId());
        // Here b_id is matched against the pending id and b_type against the pending type.
        assertEquals(1, TodoIMMsgDBManager.getTodoIMMsgByMsgNotificationMsgModel(business("p1", "todo")).size());
    }

    @Test
    public void notificationMessageIsFoundOnlyByAllThreeBusinessFields() {
        NotificationMsgDBManager.getInstance().insert(new NotificationMsgEntity("msg1", "update", "b1", "sch", "u1"));
        assertEquals("msg1", NotificationMsgDBManager.isHasNotificaitonMsgByBMsg("b1", "sch", "u1").getMsg_id());
        assertNull(NotificationMsgDBManager.isHasNotificaitonMsgByBMsg("b1", "sch", "u2"));
    }
}
