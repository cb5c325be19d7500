/*
 * Opens the app's greenDAO database through AbstractDatabaseManager.initOpenHelper before each
 * test. It then exercises the DbManager classes for the users cache, trace points, meetings and
 * meeting members through the insert, update, replace, query and delete calls they share. A final
 * test runs MyOpenHelper's upgrade step on the same database file and reopens it, to check which
 * tables keep their rows and which are emptied.
 */
package com.eltario.baseabilitysdk.core.datebase.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eltario.baseabilitysdk.core.datebase.autogenerate.UsersCacheEntityDao;
import com.eltario.baseabilitysdk.db.dbmanager.tracepoint.TracePointModelDbManager;
import com.eltario.baseabilitysdk.db.dbmanager.userscache.UsersCacheEntityDbManager;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.dbEntity.TracePointModel;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.imentity.MeetingInfoDbManager;
import com.eltario.baseabilitysdk.entity.imentity.MeetingInfoEntiy;
import com.eltario.baseabilitysdk.entity.imentity.MemberItemDbManager;
import com.eltario.baseabilitysdk.entity.imentity.MemberItemEntity;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private Application app;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        // Re-run before every test, so each manager constructed afterwards works against an open
        // database.
        AbstractDatabaseManager.initOpenHelper(app);
    }

    private static UsersCacheEntity user(String personId, String name) {
        // Key is personId; the IM account is "im-" plus the id, and the tenant is T1. So
        // user("p2", …) is found below by "im-p2".
        return new UsersCacheEntity(personId, name, "code-" + personId, "工程师", "d1", "研发部", "im-" + personId,
                "1", null, null, null, null, null, null, "T1");
    }

    @Test
    public void opensTheAppDatabaseByItsConfiguredName() {
        // The database file checked on the next lines is named by this constant, "ILink.db".
        assertEquals("ILink.db", IAppDefaultConfig.DB_NAME);
        assertTrue(new UsersCacheEntityDbManager().insert(user("p1", "张三")));
        assertTrue(app.getDatabasePath(IAppDefaultConfig.DB_NAME).exists());
    }

    @Test
    public void genericAccessOnTheContactsCacheInsertsUpdatesReplacesAndDeletes() {
        UsersCacheEntityDbManager manager = new UsersCacheEntityDbManager();
        assertTrue(manager.insert(user("p1", "张三")));
        // A second row with the same key is refused, so callers fall back to update.
        assertFalse(manager.insert(user("p1", "张三丰")));
        // update replaces the existing p1 row, so its name becomes the new one.
        assertTrue(manager.update(user("p1", "张三丰")));
        assertEquals("张三丰", manager.selectByPrimaryKey("p1").getUser_name());

        // The list call overwrites p1 and adds p2, which leaves exactly 2 rows.
        assertTrue(manager.insertOrReplaceList(Arrays.asList(user("p1", "李四"), user("p2", "王五"))));
        assertEquals(2, manager.loadAll().size());
        // unique() expects at most one row for the IM account, which the per-id prefix guarantees
        // here.
        assertEquals("王五", manager.getQueryBuilder()
                .where(UsersCacheEntityDao.Properties.Im_accid.eq("im-p2")).unique().getUser_name());

        // Deleting p1 by key leaves nothing to select, and deleteAll then empties the table.
        assertTrue(manager.deleteByKey("p1"));
        assertNull(manager.selectByPrimaryKey("p1"));
        assertTrue(manager.deleteAll());
        assertTrue(manager.loadAll().isEmpty());
    }

    @Test
    public void tracePointsAreStoredListedAndDeletedAfterUpload() {
        TracePointModelDbManager manager = new TracePointModelDbManager();
        // Keyed by "tp1", with "page" as its page id, which the next assertion reads back.
        manager.insertOrReplace(new TracePointModel("tp1", "T1", "u1", "android", 1000L, 1, 0, 20L,
                null, "m1", "root", "page", "btn", null));
        assertEquals("page", manager.getQueryBuilder().list().get(0).getPage_id());
        assertTrue(manager.deleteByKey("tp1"));
        assertTrue(manager.getQueryBuilder().list().isEmpty());
    }

    @Test
    public void meetingTablesStoreMeetingsAndMembers() {
        MeetingInfoDbManager meetings = new MeetingInfoDbManager();
        // An explicit id of 1L, so the meeting can be selected by that key.
        MeetingInfoEntiy meeting = new MeetingInfoEntiy(1L, "chat1", 2, "room1", "team1", "周会", "host", 1, null);
        assertTrue(meetings.insert(meeting));
        assertEquals("周会", meetings.selectByPrimaryKey(1L).getMeetingName());
        // meetings saved without an id each get a new key
        assertTrue(meetings.insert(new MeetingInfoEntiy()));
        assertTrue(meetings.insert(new MeetingInfoEntiy()));
        // Three rows: the explicit one plus two that each received a fresh key.
        assertEquals(3, meetings.loadAll().size());
        MemberItemDbManager members = new MemberItemDbManager();
        // Meeting members are keyed by account, so "acc1" selects the row back.
        assertTrue(members.insert(new MemberItemEntity("acc1")));
        assertEquals("acc1", members.selectByPrimaryKey("acc1").getAccount());
    }

    @Test
    public void upgradeKeepsTheListedTablesAndEmptiesTheOthers() {
        // Seeds one users-cache row and one meeting row before the upgrade.
        new UsersCacheEntityDbManager().insert(user("p1", "张三"));
        new MeetingInfoDbManager().insert(new MeetingInfoEntiy(1L, "chat1", 2, "room1", "team1", "周会", "host", 1, null));

        // A second helper on the same file name, so onUpgrade acts on the database the managers
        // use.
        MyOpenHelper helper = new MyOpenHelper(app, IAppDefaultConfig.DB_NAME);
        Database db = helper.getWritableDb();
        // Runs the 25 to 26 step directly on the writable database.
        helper.onUpgrade(db, 25, 26);

        // Reopens through initOpenHelper so the managers read the upgraded database.
        AbstractDatabaseManager.initOpenHelper(app);
        // The users cache keeps its row through the upgrade, while the meeting table is emptied.
        assertEquals("张三", new UsersCacheEntityDbManager().selectByPrimaryKey("p1").getUser_name());
        assertTrue(new MeetingInfoDbManager().loadAll().isEmpty());
    }
}
