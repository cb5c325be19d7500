/*
 * Robolectric tests of the workbench's local tables, run on a database helper opened in @Before
 * with a fixed user code. Cards go through WorkCardDBManager, which scopes rows to the current
 * user code, so changing the code hides them; cached apps go through CoreAppDBManager and
 * CardMyAppsDBManager; the request-monitor DAO comes from MonitorDaoFacade. The helper must be
 * opened before any manager call, and the user code set before any card call.
 */
package com.eltario.base.ilink.workbench.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eltario.base.ilink.workbench.db.netreqmoniter.MonitorDaoFacade;
import com.eltario.base.ilink.workbench.db.netreqmoniter.RequstMonitDao;
import com.eltario.base.ilink.workbench.db.netreqmoniter.model.MonitInfo;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * 工作台本地表：卡片按用户存取，应用缓存按编码查找，请求监控库按时间取最近的应用。
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchDbTest {
    private Application app;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        // Every manager used below depends on this helper being opened first.
        AbstractDatabaseManager.initOpenHelper(app);
        // Card rows are saved and read for this user code.
        UserData.getInstance().setUserCode(app, "zhangsan");
    }

    /**
     * The sort number is passed as a string and read back as an int; the enable flag is passed as
     * an int (1 or 0) and read back as a boolean.
     */
    private static MyCardModel card(String id, String code, String name, int enable, String sort) {
        MyCardModel card = new MyCardModel();
        card.setCardId(id);
        card.setCardCode(code);
        card.setCardName(name);
        card.setIsEnable(enable);
        card.setSortNum(sort);
        return card;
    }

    @Test
    public void cardsAreStoredForTheSignedInUserOnly() {
        // A null list is refused with false.
        assertFalse(WorkCardDBManager.addWorkCardViewList(app, null));
        assertTrue(WorkCardDBManager.addWorkCardViewList(app, Arrays.asList(
                card("K1", "ATTENDENCE_MODEL", "考勤打卡", 1, "2"), card("K4", "BANNER_MODEL", "轮播图", 0, ""))));

        List<MyCardModel> cards = WorkCardDBManager.getWorkCardViewList(app);
        assertEquals(2, cards.size());
        // The read order is not relied on; the attendance card is picked by its id.
        MyCardModel attendance = cards.get(0).getCardId().equals("K1") ? cards.get(0) : cards.get(1);
        assertTrue(attendance.getIsEnable());
        // Stored as the string "2", read back as the int 2.
        assertEquals(2, attendance.getSortNum());
        // A disabled card is still stored and can be found by its code.
        assertEquals("轮播图", WorkCardDBManager.getWorkCard(app, "BANNER_MODEL").getCardName());

        // After the user code changes, neither the list nor the lookup by code sees the other
        // user's cards.
        UserData.getInstance().setUserCode(app, "lisi");
        assertTrue(WorkCardDBManager.getWorkCardViewList(app).isEmpty());
        assertNull(WorkCardDBManager.getWorkCard(app, "BANNER_MODEL"));
    }

    @Test
    public void cachedAppsAreFoundByCodeAndReplacedOnClear() {
        H5AppModel approval = new H5AppModel();
        approval.setApp_id("A1");
        approval.setApp_code("approval");
        approval.setApp_name("审批");
        H5AppModel notice = new H5AppModel();
        notice.setApp_id("A2");
        notice.setApp_code("notice");
        notice.setApp_name("公告");
        assertTrue(CoreAppDBManager.saveAllCoreApps(Arrays.asList(approval, notice)));
        assertEquals("公告", CoreAppDBManager.getCoreAppByAppCode("notice").getApp_name());
        // An unknown code gives null.
        assertNull(CoreAppDBManager.getCoreAppByAppCode("okr"));

        assertTrue(CardMyAppsDBManager.saveCardMyApps(Arrays.asList(approval)));
        CardMyAppsDBManager.clear();
        assertTrue(CardMyAppsDBManager.getCardMyAppsData().isEmpty());
    }

    @Test
    public void requestMonitorKeepsEachAppOnceNewestFirstAndRefusesEmptyRows() {
        RequstMonitDao dao = MonitorDaoFacade.getInstance(app).getRequstMonitDao();
        try {
            // A row with no fields is refused with IllegalArgumentException; the test fails if the
            // insert returns normally.
            dao.insertMonit(new MonitInfo());
            throw new AssertionError("an empty row was stored");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        // Pairs of app code and time: A at 1 and 3, B at 2, C at 4.
        String[][] rows = {{"A", "1"}, {"B", "2"}, {"A", "3"}, {"C", "4"}};
        for (String[] row : rows) {
            MonitInfo info = new MonitInfo();
            info.setAppcode(row[0]);
            info.setRequestid("r" + row[1]);
            info.setStep("start");
            info.setMonitortime(Long.parseLong(row[1]));
            dao.insertMonit(info);
        }
        // All four rows are kept, including both rows for A.
        assertEquals(4, dao.getAllMonit().size());
        // Codes come newest first, each once: C (4), then A (3) ahead of B (2). Asking for five
        // still gives three, since only three codes exist.
        assertEquals(Arrays.asList("C", "A"), dao.getRecentlyNCount(2));
        assertEquals(Arrays.asList("C", "A", "B"), dao.getRecentlyNCount(5));
    }
}
