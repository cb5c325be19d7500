package com.eltario.base.ilink.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.config.SetLink;
import com.eltario.base.ilink.activity.login.events.InputEvent;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/**
 * The program's start against the backend stand-in: the app is pointed at it through its own
 * server-address screen, the splash screen gets the phone-state permission it waits for, and
 * screens are started by the intents the program sends.
 */
class StartTestSupport {
    final Application app = RuntimeEnvironment.getApplication();
    final BackendServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    StartTestSupport() throws Exception {
        // The settings store, the user data and the sticky events live for the whole run: each test starts
        // with no user and no settings.
        SPUtils.getInstance(app).clear();
        RxBus.getInstance().removeStickyEvent(InputEvent.class);
        UserData.getInstance().setUserCode(app, "");
        UserData.getInstance().setSession(app, "");
        server = BackendServer.start(0);
        SetLink setLink = start(SetLink.class, new Intent(app, SetLink.class));
        ((EditText) setLink.findViewById(R.id.et_server_url)).setText(server.umsUrl());
        setLink.findViewById(R.id.btn_save_link).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The launcher screen, started as the system starts it. */
    SplashActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        return start(SplashActivity.class, main);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** Waits for the next screen the program opens, checks its class and starts it. */
    <T extends Activity> T next(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("opened " + next[0].getComponent().getClassName());
        }
        return start(type, next[0]);
    }

    /** Runs the main looper and the network until the condition holds (10 s at most). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        throw new AssertionError("timed out");
    }

    /** Lets pending requests finish, for checks that nothing happened. */
    static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
