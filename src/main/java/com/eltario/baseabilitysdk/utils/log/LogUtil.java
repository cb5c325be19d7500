/*
 * Routes debug and error logging through the Orhanobut Logger, tagging each entry with the fully
 * qualified name of the class the caller passes. init registers the Android adapter with the
 * pretty format and should run once before logging, since each call adds another adapter.
 */
package com.eltario.baseabilitysdk.utils.log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogUtil {

    public static void init(){
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)          // (可选) 是否显示线程信息
                .methodCount(2)                 // (可选) 需要显示的详细行数
                .methodOffset(1)                // (可选) 隐藏内部方法的调用到偏移量
                .tag("")   // (可选) 每个日志的全局标记
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    public static <T> void d(Class<T> tclass, String message) {
        Logger.t(tclass.getName()).d(message);
    }

    public static <T> void d(Class<T> tclass, String message, Object... args){
        Logger.t(tclass.getName()).d(message, args);
    }

    public static <T> void e(Class<T> tClass, String message) {
        Logger.t(tClass.getName()).e(message);
    }

    public static <T> void e(Class<T> tClass, String message, Exception e) {
        // Only the exception's message is appended, directly after the text with no separator and
        // without a stack trace; a null message is appended as the word null.
        Logger.t(tClass.getName()).e(message + e.getMessage());
    }
}
