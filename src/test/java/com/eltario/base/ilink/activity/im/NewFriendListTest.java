/*
 * Robolectric test of the new friends list, which shows friend applications sent to the logged-in
 * user. The constructor logs the default user in through ContactsUserTestSupport. The test puts
 * one pending application into the test server's friend_applies table and opens the list from the
 * contacts tab. It waits for the row and lays the list out by hand so its rows exist. It then
 * checks the row text, taps agree and waits for the stored application and the row to change.
 */
package com.eltario.base.ilink.activity.im;

import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.shows;
import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.im.activity.NewFriendListActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 通讯录“新的朋友”：列出发给我的好友申请，点“同意”后申请记为已同意。
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendListTest {
    /**
     * JUnit creates a new instance for each test method, so the constructor logs in again for
     * every test.
     */
    private final ContactsUserTestSupport s;

    public NewFriendListTest() throws Exception {
        s = new ContactsUserTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void newFriendsListsApplicationsToMeAndAgrees() throws Exception {
        JsonObject apply = new JsonObject();
        apply.addProperty("id", "F1");
        apply.addProperty("accid", "lisi");
        apply.addProperty("user_code", "lisi");
        apply.addProperty("user_name", "李四");
        apply.addProperty("user_img_url", "");
        apply.addProperty("msg", "我是李四");
        apply.addProperty("friend_user_code", ContactsUserTestSupport.ME);
        // 1 is the pending state; after agree, the wait expects 2.
        apply.addProperty("is_agree", 1);
        // The wait after agree reads this same object, so any change the server makes to the
        // stored row shows up there.
        s.server.store.table("friend_applies").add(apply);

        ContactsUserTestSupport.tab(s.home, "联系人").getView().findViewById(R.id.rl_newFriends).performClick();
        NewFriendListActivity list = s.next(NewFriendListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_my_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying the list out at 480x800 makes the RecyclerView create its child
        // rows, which shows and getChildAt depend on.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertTrue(shows(rows, "李四") && shows(rows, "我是李四"));

        rows.getChildAt(0).findViewById(R.id.agree).performClick();
        waitUntil(() -> apply.get("is_agree").getAsInt() == 2);
        // Layout runs again on every poll so the row is rebound and can show 已同意.
        waitUntil(() -> {
            rows.layout(0, 0, 480, 800);
            return shows(rows, "已同意");
        });
    }
}
