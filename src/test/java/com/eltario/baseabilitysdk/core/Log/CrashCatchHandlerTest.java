/*
 * Puts CrashCatchHandler in front of a recording default handler and fires an uncaught exception
 * at the new default handler. It checks that one log file with the exception's message was written
 * to the given folder, and that the same throwable reached the handler that was in place before
 * init.
 */
package com.eltario.baseabilitysdk.core.Log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashCatchHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uncaughtCrashIsWrittenToTheLogFolderAndHandedOn() throws Exception {
        // Saved and restored in finally, so later tests keep the JVM's original default handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        // A recording handler that init finds as the current default and must pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        try {
            File dir = new File(folder.getRoot(), "log/crash");
            CrashCatchHandler.getInstance().init(RuntimeEnvironment.getApplication(), dir.getPath());
            IllegalStateException crash = new IllegalStateException("boom");
            // Called directly instead of by throwing, so the crash is handled on the test thread
            // and the test itself survives.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            File[] logs = dir.listFiles();
            assertEquals(1, logs.length);
            assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("boom"));
            assertSame(crash, handedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
