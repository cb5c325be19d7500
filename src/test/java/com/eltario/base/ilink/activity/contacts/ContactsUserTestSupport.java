package com.eltario.base.ilink.activity.contacts;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;

/** Starts the program, logs a user of tenant T1 in through the log-in screen (zhangsan unless named) and opens screens from the home screen. */
public class ContactsUserTestSupport extends StartTestSupport {
    /** The home screen the log-in led to. */
    public final HomeActivity home;

    public ContactsUserTestSupport() throws Exception {
        this(ME, "123456");
    }

    public ContactsUserTestSupport(String account, String password) throws Exception {
        home = logIn(account, password);
        // the log-in fills the users cache: a person in it is "inside"
        waitUntil(() -> UsersInfoCache.getTenantAndUsersCacheUpdateLastTime("T1") != null);
    }

    /** Opens the side panel as the user does, by tapping the portrait on the message tab, and returns it. */
    public static View sidePanel(HomeActivity home) throws Exception {
        tab(home, "消息").getView().findViewById(R.id.iv_user_portraits).performClick();
        DrawerLayout drawer = home.findViewById(R.id.dl_home);
        // computeScroll stands for the frames that move the panel in
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        return home.findViewById(R.id.fl_home_slide);
    }
}
