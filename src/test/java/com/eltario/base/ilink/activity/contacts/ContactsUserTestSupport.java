package com.eltario.base.ilink.activity.contacts;

import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;

/** Starts the program, logs zhangsan (tenant T1) in through the log-in screen and starts the contacts and "me" screens as the program does. */
public class ContactsUserTestSupport extends StartTestSupport {
    /** The home screen the log-in led to. */
    public final HomeActivity home;

    public ContactsUserTestSupport() throws Exception {
        home = logIn();
        // the log-in fills the users cache: a person in it is "inside"
        waitUntil(() -> UsersInfoCache.getTenantAndUsersCacheUpdateLastTime("T1") != null);
    }
}
