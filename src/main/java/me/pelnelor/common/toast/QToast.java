/*
 * Offers static methods that show styled toasts through CustomToast, using a context stored once
 * by init. A lazily created singleton holds that context, and init also pushes this module's
 * colors and sizes into CustomToast's shared style, so init must run before any show call. The
 * show and showLong families differ only in duration. Their overloads choose a gravity, a bottom
 * margin, an icon or a background color, and each one goes through a private helper that builds
 * the toast and shows it at once.
 */
package me.pelnelor.common.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.Toast;

import com.kongzue.dialog.R;

/**
 *
 * 
 * Toast封装
 */

public class QToast {

    /**
     * Null until init runs; every show method reads it, so a call before init ends in a
     * NullPointerException inside custom or getString.
     */
    private Context context;


    private QToast() {

    }
    private static QToast getInstance() {
        return Helper.instance;
    }

    /**
     * Holder class: the JVM creates the single instance when it initializes this class, which
     * happens on the first getInstance call, only once and thread-safely.
     */
    private static final class Helper {
        static final QToast instance = new QToast();
    }

    public static void init(Context context) {
        getInstance().context = context;
        // The Config starts from the current statics, so IS_SYSTEM_STYLE, which is not set here,
        // keeps whatever value it already had.
        CustomToast
                .Config
                .getInstance()
                .setToastColor(ContextCompat.getColor(context, R.color.toast_color))
                .setTextColor(ContextCompat.getColor(context, R.color.toast_text))
                .setToastPadding(12)
                .setToastRadius(8)
                .setTextSize(15)
                .apply();
    }

    /**
     * Aliases of the platform Gravity values, passed straight to Toast.setGravity.
     */
    public final static int TOP = Gravity.TOP;
    public final static int CENTER = Gravity.CENTER;
    public final static int BOTTOM = Gravity.BOTTOM;


    /**
     * 短时间就消失
     *
     */

    public final static int SHORT = Toast.LENGTH_SHORT;

    /**
     * Centered, short duration and zero margin; custom adds a default margin only for BOTTOM, so a
     * centered toast gets no offset.
     */
    public static void show(String msg) {
        QToast.defaultShow(getInstance().context, msg, QToast.CENTER, QToast.SHORT, 0f);
    }

    public static void show(int msgResId) {
        QToast.defaultShow(getInstance().context, getInstance().context.getString(msgResId), QToast.CENTER, QToast.SHORT, 0f);
    }

    /**
     * The argument type picks the overload: show(msg, 1) treats the int as a gravity, while
     * show(msg, 0.1f) takes the float overload and becomes a bottom margin.
     */
    public static void show(String msg, int gravity) {
        QToast.defaultShow(getInstance().context, msg, gravity, QToast.SHORT, 0f);
    }

    public static void show(int msgResId, int gravity) {
        QToast.defaultShow(getInstance().context, getInstance().context.getString(msgResId), gravity, QToast.SHORT, 0f);
    }

    /**
     * The margin is a fraction of screen height under a BOTTOM toast, e.g. 0.1f on a 2000 px tall
     * screen lifts it by 200 px; 0f still gets the 5% default inside custom.
     */
    public static void show(String msg, float margin) {
        QToast.defaultShow(getInstance().context, msg, QToast.BOTTOM, QToast.SHORT, margin);
    }

    public static void show(int msgResId, float margin) {
        QToast.defaultShow(getInstance().context, getInstance().context.getString(msgResId), QToast.BOTTOM, QToast.SHORT, margin);
    }

    /**
     * 长时间消失
     */

    public final static int LONG = Toast.LENGTH_LONG;

    /**
     * Same as show(String) but with the long duration.
     */
    public static void showLong(String msg) {
        QToast.defaultShow(getInstance().context, msg, QToast.CENTER, QToast.LONG, 0f);
    }

    public static void showLong(int msgResId) {
        QToast.defaultShow(getInstance().context, getInstance().context.getString(msgResId), QToast.CENTER, QToast.LONG, 0f);
    }

    public static void showLong(String msg, int gravity) {
        QToast.defaultShow(getInstance().context, msg, gravity, QToast.LONG, 0f);
    }

    public static void showLong(int msgResId, int gravity) {
        QToast.defaultShow(getInstance().context, getInstance().context.getString(msgResId), gravity, QToast.LONG, 0f);
    }

    public static void showLong(String msg, float margin) {
        QToast.defaultShow(getInstance().context, msg, QToast.BOTTOM, QToast.LONG, margin);
    }

    public static void showLong(int msgResId, float margin) {
        QToast.defaultShow(getInstance().context, getInstance().context.getString(msgResId), QToast.BOTTOM, QToast.LONG, margin);
    }


    /**
     * 带图标的
     *
     */

    public static void showWithIcon(@NonNull String message, Drawable icon, int gravity) {
        // A null icon only hides the icon view, because customShow derives the tint flag from icon
        // != null.
        QToast.customShow(getInstance().context, message, gravity, QToast.SHORT, icon);
    }

    public static void showLongWithIcon(@NonNull String message, Drawable icon, int gravity) {
        QToast.customShow(getInstance().context, message, gravity, QToast.LONG, icon);
    }


    /**
     * 带颜色的
     *
     */

    public static void showWithColor(@NonNull String message, int toastColor, int gravity) {
        // The arguments go in as gravity, color, length, which matches the String overload of
        // customShow; a toastColor of 0 falls back to the configured default color.
        QToast.customShow(getInstance().context, message, gravity, toastColor, QToast.SHORT);
    }

    public static void showLongWithColor(@NonNull String message, int toastColor, int gravity) {
        QToast.customShow(getInstance().context, message, gravity, toastColor, QToast.LONG);
    }


    /**
     * Passing icon != null as shouldTint keeps custom from throwing on a missing icon, while color
     * 0 and margin 0f select the defaults.
     */
    private static void customShow(@NonNull Context context, @NonNull CharSequence msg, int gravity, int length, Drawable icon) {
        CustomToast.custom(context, msg, gravity, length, icon, icon != null, 0, 0f).show();
    }

    private static void customShow(@NonNull Context context, @NonNull String msg, int gravity, int color, int length) {
        CustomToast.custom(context, msg, gravity, length, null, false, color, 0f).show();
    }

    private static void defaultShow(@NonNull Context context, @NonNull String msg, int gravity, int length, float margin) {
        CustomToast.custom(context, msg, gravity, length, null, false, 0, margin).show();
    }

    /**
     * Exposes every custom parameter; showIcon true with a null icon makes custom throw
     * IllegalArgumentException unless system style is on.
     */
    public static void customShow(@NonNull Context context, @NonNull CharSequence msg, int gravity, int length, Drawable icon, boolean showIcon, int toastColor, float margin) {
        CustomToast.custom(context, msg, gravity, length, icon, showIcon, toastColor, margin).show();
    }
}
