/*
 * Checks that TracePointManager adds a row to the trace-point table only while the
 * shared-preferences flag "IS_TRACE_POINT" is true. Each assertion compares the row count with a
 * count taken before the first call, so rows already stored do not matter.
 */
package com.eltario.baseabilitysdk.utils.tracepoint;

import static org.junit.Assert.assertEquals;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.db.dbmanager.tracepoint.TracePointModelDbManager;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TracePointManagerTest {

    @Test
    public void pointsAreStoredOnlyWhileTracingIsSwitchedOn() {
        TracePointModelDbManager db = new TracePointModelDbManager();
        // Later checks are relative to this count, so the test holds whatever the table already
        // held.
        int before = db.getQueryBuilder().list().size();

        SPUtils.getInstance(BaseApplication.getContext()).put("IS_TRACE_POINT", false);
        TracePointManager.getInstance().tracePoint(1, "contacts", "organization", "search");
        // With the flag false, the call must leave the count unchanged.
        assertEquals(before, db.getQueryBuilder().list().size());

        SPUtils.getInstance(BaseApplication.getContext()).put("IS_TRACE_POINT", true);
        TracePointManager.getInstance().tracePoint(1, "contacts", "organization", "search");
        assertEquals(before + 1, db.getQueryBuilder().list().size());
        // The new row is expected at index before, after the rows that were already there, and it
        // must carry the page id passed as the third argument.
        assertEquals("organization", db.getQueryBuilder().list().get(before).getPage_id());
    }
}
