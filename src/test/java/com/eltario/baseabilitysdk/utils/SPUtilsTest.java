/*
 * Checks SPUtils across the move from SharedPreferences to MMKV. Values written before
 * sharedPreferencesToMMKV are readable afterwards, and keys never written give their defaults.
 * Lists stored with putObj come back as typed objects through getTObj, and as items whose toString
 * is JSON through getObj. remove and clear delete keys.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesSurviveTheMoveToMmkvAndListsComeBackTyped() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils sp = SPUtils.getInstance(context);
        // Clears first so values left by other tests cannot satisfy or break the checks.
        sp.clear();
        sp.put("USER_NAME", "张三");
        sp.put("KEEP_PASSWORD", true);

        // MMKV must be initialised before the migration call uses it.
        MMKV.initialize(context);
        sp.sharedPreferencesToMMKV();
        assertEquals("张三", sp.getString("USER_NAME", ""));
        assertTrue(sp.getBoolean("KEEP_PASSWORD", false));
        assertEquals(0, sp.getInt("LOGIN_CODE", 0));

        List<OrgInfoModel> orgs = new ArrayList<>();
        OrgInfoModel org = new OrgInfoModel();
        org.setDept_name("研发部");
        orgs.add(org);
        sp.putObj("org_hierarchy_data", orgs);
        // The element type comes from the assignment target, so the list holds OrgInfoModel
        // objects rather than raw maps.
        List<OrgInfoModel> back = sp.getTObj("org_hierarchy_data");
        assertEquals("研发部", back.get(0).getDept_name());
        // getObj's items print as JSON that Gson can parse back into an OrgInfoModel.
        String json = sp.getObj("org_hierarchy_data").get(0).toString();
        assertEquals("研发部", new Gson().fromJson(json, OrgInfoModel.class).getDept_name());

        sp.remove("USER_NAME");
        assertFalse(sp.contains("USER_NAME"));
        sp.clear();
        // After clear, the one-argument getBoolean falls back to false.
        assertFalse(sp.getBoolean("KEEP_PASSWORD"));
    }
}
