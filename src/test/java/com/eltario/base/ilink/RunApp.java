/*
 * Runs one Robolectric session outside the test build: main hands the session method to JUnitCore,
 * so RobolectricTestRunner supplies the Android environment, and the exit code reports the result.
 * session starts the backend on a chosen port and saves its address through SetLink. It then
 * resolves the launcher from the manifest and keeps starting whatever activity the current one
 * asks for, until 40 polls in a row see none. Only the last screen is kept; print walks its view
 * tree recursively, and the decor view is drawn into a bitmap and saved.
 */
package com.eltario.base.ilink;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.activity.config.SetLink;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * Starts the program under Robolectric (README, "Run"): the backend stand-in on 127.0.0.1, the app
 * pointed at it through its own server-address screen, then the launcher activity and each screen
 * it opens in turn. Prints the last screen's view tree and writes it to target/run-app.png.
 * Run with {@code mvn -q test-compile exec:exec@run-app}; not a test of the build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        // Request.method limits the run to session, so nothing else in the class runs.
        Result result = new JUnitCore().run(Request.method(RunApp.class, "session"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // A nonzero status lets the calling build step see a failed session.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        // Port 0 is passed here and the real address is read back through umsUrl, so no fixed port
        // is assumed.
        BackendServer server = BackendServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The server-address setting, as a user sets it.
            SetLink setLink = Robolectric.buildActivity(SetLink.class).setup().get();
            ((EditText) setLink.findViewById(com.eltario.base.ilink.R.id.et_server_url)).setText(server.umsUrl());
            // The address is saved before the launcher starts, so the screens that follow use it.
            setLink.findViewById(com.eltario.base.ilink.R.id.btn_save_link).performClick();
            // The splash screen waits for this permission.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

            // setPackage limits the query to this application's own activities.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            if (launchers.isEmpty()) {
                throw new AssertionError("no launcher activity in the manifest");
            }
            // The first match is used, and setClassName gives the intent an explicit component, as
            // the system's launch intent has.
            main.setClassName(app, launchers.get(0).activityInfo.name);
            Activity screen = Robolectric.buildActivity(
                    Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
            // Follows the screens the program opens until none opens for a while.
            for (int quiet = 0; quiet < 40; ) {
                Thread.sleep(50);
                // The sleep lets background threads make progress, while idleFor moves the main
                // looper's clock and runs tasks posted with delays.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Intent next = shadowOf(app).getNextStartedActivity();
                // An intent with no component names no activity class to build, so it counts as a
                // quiet poll.
                if (next == null || next.getComponent() == null) {
                    quiet++;
                    continue;
                }
                quiet = 0;
                System.out.println("opened " + next.getComponent().getClassName());
                // Each new screen replaces the previous one in screen; earlier screens are left
                // running and are not destroyed.
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            View decor = screen.getWindow().getDecorView();
            System.out.println("screen " + screen.getClass().getName());
            print(decor, "");
            File png = new File("target/run-app.png");
            // The size is the decor's laid-out size; under w360dp-h640dp-xhdpi that is about 720
            // by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // Real pixels are drawn because the class runs in NATIVE graphics mode.
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect on the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture " + png.getAbsolutePath());
        } finally {
            // In finally, so the server is stopped even when a step throws.
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A GONE view and its whole subtree are skipped, while INVISIBLE views are still printed.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Generated ids have no resource entry, and the lookup throws a RuntimeException
                // for them, so the raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Buttons and EditTexts are TextViews too. Their text is printed when it is present, and
        // otherwise the hint.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (hint != null && hint.length() > 0) {
                line.append(" hint \"").append(hint).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so the output's indentation follows nesting depth.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
