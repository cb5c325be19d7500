// Stand-in for ZLog (com.zhangke.zlog), not served: log lines go to android.util.Log.
package com.zhangke.zlog;

import android.util.Log;

public class ZLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** The flag asks ZLog to keep the line in its log file too; here every line goes to the log. */
    public static void i(String tag, String msg, boolean save) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
