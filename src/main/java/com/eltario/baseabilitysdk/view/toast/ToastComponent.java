/*
 * Every public method ends in show with a Toast duration, and the four short variants behave the
 * same way. A context passed in takes precedence; a null context falls back to the Application
 * stored by initToast, and if neither exists the message is dropped without error.
 */
package com.eltario.baseabilitysdk.view.toast;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * 应用内统一的提示：info/normal/success/error 短提示，infoLong 长提示
 */
public class ToastComponent {
    /**
     * Holding the Application rather than an Activity keeps no screen alive, and this field stays
     * null until initToast is called.
     */
    private static Context sAppContext;

    public static void initToast(Application application) {
        sAppContext = application;
    }

    public static void info(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void infoLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void normal(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void success(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void error(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, CharSequence msg, int duration) {
        Context ctx = context != null ? context : sAppContext;
        if (ctx == null) {
            return;
        }
        Toast.makeText(ctx, msg, duration).show();
    }
}
