package com.eltario.base.ilink.activity.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.cache.UsersCacheHelperService;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/** Starts the backend stand-in, logs zhangsan (tenant T1) in as the log-in screen does and starts the contacts and "me" screens as the program does. */
public class ContactsUserTestSupport {
    public static final String ME = "zhangsan";
    public final Application app = RuntimeEnvironment.getApplication();
    public final BackendServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public ContactsUserTestSupport() throws Exception {
        SPUtils.getInstance(app).clear();
        server = BackendServer.start(0);
        AbstractDatabaseManager.initOpenHelper(app);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        UserData.getInstance().setSession(app, "");
        ((LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN))
                .login(app, "/ilink-user/bus/login", "APP", ME, "123456", false);
        waitUntil(() -> !UserData.getInstance().getSession(app).isEmpty());
        NimUIKit.init(app);
        NimUIKit.login(new LoginInfo(ME, "token-" + ME), null);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", "1.0").putInt("LAST_VERSION_CODE", 1)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .commit();
        ARouter.init(app);
        // the log-in starts the users cache fill, run as the system runs the service: a person in it is "inside"
        Intent fill = shadowOf(app).getNextStartedService();
        if (fill == null || !UsersCacheHelperService.class.getName().equals(fill.getComponent().getClassName())) {
            throw new AssertionError("started " + fill);
        }
        Robolectric.buildService(UsersCacheHelperService.class, fill).create().startCommand(0, 1);
        waitUntil(() -> UsersInfoCache.getTenantAndUsersCacheUpdateLastTime("T1") != null);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** The screen the app started last, checked and built from its intent. */
    public <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return start(type, intent);
    }

    /** A tab page, shown in a screen of its own as the home screen shows it. */
    public <T extends Fragment> T show(T fragment) {
        FragmentActivity host = start(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    public void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        idle();
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    /** Whether a shown TextView under root holds the text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }
}
