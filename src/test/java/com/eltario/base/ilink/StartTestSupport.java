package com.eltario.base.ilink;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.activity.config.SetLink;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.base.ilink.activity.login.SplashActivity;
import com.eltario.base.ilink.activity.login.events.InputEvent;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubs.backend.BackendServer;

/**
 * The program's start against the backend stand-in: the app is pointed at it through its own
 * server-address screen, the splash screen gets the phone-state permission it waits for, and
 * screens are started by the intents the program sends. {@link #logIn()} logs the seed's user in
 * through the log-in screen and opens the home screen the log-in leads to.
 */
public class StartTestSupport {
    public static final String ME = "zhangsan";
    public final Application app = RuntimeEnvironment.getApplication();
    public final BackendServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public StartTestSupport() throws Exception {
        // The settings store, the user data and the sticky events live for the whole run: each test starts
        // with no user and no settings.
        SPUtils.getInstance(app).clear();
        RxBus.getInstance().removeStickyEvent(InputEvent.class);
        UserData.getInstance().setUserCode(app, "");
        UserData.getInstance().setSession(app, "");
        // ARouter is set up once a JVM, by the first test's application: later tests route through their own.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // The IM store lives for the whole run too: signing another account in first leaves no local
        // messages of an earlier test behind.
        NIMClient.getService(AuthService.class).login(new LoginInfo("nobody", "token"));
        server = BackendServer.start(0);
        SetLink setLink = start(SetLink.class, new Intent(app, SetLink.class));
        ((EditText) setLink.findViewById(R.id.et_server_url)).setText(server.umsUrl());
        setLink.findViewById(R.id.btn_save_link).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The launcher screen, started as the system starts it; screens the program finished are gone by then. */
    public SplashActivity launch() {
        for (ActivityController<?> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        return start(SplashActivity.class, main);
    }

    /**
     * Starts the program and logs zhangsan / 123456 in through the log-in screen; the services the
     * log-in starts are run as the system runs them. Returns the home screen it leads to.
     */
    public HomeActivity logIn() throws Exception {
        return logIn(ME, "123456");
    }

    /** Starts the program and logs that account in as {@link #logIn()} does. */
    public HomeActivity logIn(String account, String password) throws Exception {
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.met_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.met_login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        HomeActivity home = next(HomeActivity.class);
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<?> controller = Robolectric.buildService(
                    Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service);
            controller.create().startCommand(0, 1);
        }
        settle();
        return home;
    }

    /** Taps the home screen's tab of that name and returns the page it shows. */
    public static Fragment tab(HomeActivity home, String name) {
        tap(home.findViewById(R.id.ll_home_tabs), name);
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_home_content && !f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("no page for " + name);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** Waits for the next screen the program opens, checks its class and starts it. */
    public <T extends Activity> T next(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("opened " + next[0].getComponent().getClassName());
        }
        return start(type, next[0]);
    }

    /** The user leaves the program with the home button and comes back to this screen. */
    public void leaveAndComeBack(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().resume();
            }
        }
    }

    /** Runs the main looper and the network until the condition holds (10 s at most). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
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
    public static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView under root that holds the text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a shown TextView under root holds the text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown view under root whose text is exactly this, or the nearest clickable view holding it. */
    public static boolean tap(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            View target = root;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger's tap on the shown text under root: the text is scrolled into sight and the touch goes
     * from the window to whichever view under its middle takes it.
     */
    public static void touch(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
                }
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Ticks the friend in the contact picker's 我的好友 and confirms. */
    public static void pickFriend(ContactSelectActivity picker, String name) throws Exception {
        picker.findViewById(R.id.ll_friend).performClick();
        idle();
        waitUntil(() -> shows(picker.findViewById(R.id.rv_myfriends), name));
        tap(picker.findViewById(R.id.rv_myfriends), name);
        picker.findViewById(R.id.ll_sumbit).performClick();
    }

    /** Hands the answer a screen finished with back to the screen that asked for it, as the system does. */
    public static void answer(Activity asker, Activity answering) throws Exception {
        waitUntil(answering::isFinishing);
        shadowOf(asker).receiveResult(answering.getIntent(), shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
        idle();
    }

    public void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        idle();
        server.stop();
    }
}
