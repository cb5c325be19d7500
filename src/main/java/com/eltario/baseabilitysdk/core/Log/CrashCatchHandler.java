/*
 * Installs itself as the default uncaught-exception handler and remembers the handler it replaced.
 * On a crash it writes the stack trace to a timestamped file under the directory given to init,
 * then hands the throwable to the remembered handler. init must run before any crash so that the
 * directory is set.
 */
package com.eltario.baseabilitysdk.core.Log;

import android.content.Context;

import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 崩溃日志：未捕获的异常写入日志目录下的一个文件，再交给系统原来的处理器
 */
public class CrashCatchHandler implements Thread.UncaughtExceptionHandler {
    private static CrashCatchHandler crashCatchHandler;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String outPath;

    public static synchronized CrashCatchHandler getInstance() {
        if (crashCatchHandler == null) {
            crashCatchHandler = new CrashCatchHandler();
        }
        return crashCatchHandler;
    }

    /**
     * @param outPath 崩溃日志目录
     */
    public void init(Context context, String outPath) {
        this.outPath = outPath;
        // This check stops a second init from saving this handler as its own predecessor, which
        // would make the chain call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            File dir = new File(outPath);
            dir.mkdirs();
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + TimeUtils.getNowStringForName() + ".log")));
            throwable.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
