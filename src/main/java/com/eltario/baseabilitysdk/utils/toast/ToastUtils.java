/*
 * Shows short messages through toasts held in static fields, so each kind of toast is created once
 * and later reused with new text, duration or position. The two showToast overloads share one
 * toast, and showToastBottom keeps its own. showToastTop builds a custom layout with an optional
 * icon. showToastTop takes its context from the static application context set by getInstance or
 * the constructor, so one of those must run before it is used.
 */
package com.eltario.baseabilitysdk.utils.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;

/**
 * <pre>
 *     desc   : 封装自定义的Toast
 * </pre>
 */

public class ToastUtils {
    /**
     * Application context stored by the constructor; showToastTop depends on it being set.
     */
    public static Context mContext;
    public static Toast mToast;
    public static Toast mToastTop;
    public static Toast mToastBottom;
    public static ToastUtils toastUtils;
    /**
     * Custom layout attached to mToastTop; it is replaced together with that toast and updated in
     * place on each call.
     */
    public static View view = null;
    /**
     * Offset in dp that mToastTop was built with; it starts at 0.
     */
    public static int topDump;

    public ToastUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's application context is kept; later calls get the existing instance and their
     * context is ignored.
     */
    public static ToastUtils getInstance(Context context) {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils(context);
                }
            }
        }
        return toastUtils;
    }


    /**
     * 封装Toast
     *
     * @param context  上下文对象
     * @param msg      提示信息
     * @param duration Toast持续时间  （自定义) Toast.LENGTH_LONG 、Toast.LENGTH_SHORT
     */
    public static void showToast(Context context, String msg,
                                 int duration) {
        if (mToast == null) {
            // Only the first call creates the toast; later calls change its text and duration and
            // show the same instance again.
            mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(context, 160));
        mToast.show();
    }


    /**
     * 封装Toast
     *
     * @param imgRes   － 图片id (需要展示在Toast里面的图片)
     * @param msg      提示信息
     * @param duration Toast持续时间  （自定义) Toast.LENGTH_LONG 、Toast.LENGTH_SHORT
     * @param topDump  距顶部的偏移（dp）
     */
    public static void showToastTop(int imgRes, String msg,
                                    int duration,int topDump) {
        // A different offset discards the cached toast so it is rebuilt at the new position; calls
        // with 20, 20 and then 40 build, reuse, then rebuild.
        if(ToastUtils.topDump!=topDump){
            mToastTop = null;
        }
        if (mToastTop == null) {
            ToastUtils.topDump = topDump;
            mToastTop = new Toast(mContext);
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_toast_topbg_black_layout, null);
            mToastTop.setView(view);
            // Duration and gravity are set only while building, so a reused top toast keeps the
            // duration of the call that built it.
            mToastTop.setDuration(duration);
            mToastTop.setGravity(Gravity.TOP, 0, SizeUtils.dp2px(mContext, topDump));
        }

        if (view == null) {
            return;
        }

        TextView toastMsg = (TextView) view.findViewById(R.id.toast_custom_tv);
        // Null or empty text is shown as an empty string.
        toastMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);

        ImageView toastIcon = (ImageView) view.findViewById(R.id.toast_custom_iv);
        // A resource id of 0 or less hides the icon and removes its space from the layout.
        if (imgRes > 0) {
            toastIcon.setVisibility(View.VISIBLE);
            toastIcon.setImageResource(imgRes);
        } else {
            toastIcon.setVisibility(View.GONE);
        }

        mToastTop.show();

    }

    public static void showToastBottom(Context context, String msg, int duration) {
        if (mToastBottom == null) {
            mToastBottom = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            mToastBottom.setText(msg);
            mToastBottom.setDuration(duration);
        }
        int y = SizeUtils.dp2px(context, 160);
        // Sits 160 dp above the bottom edge, converted to pixels for the given context.
        mToastBottom.setGravity(Gravity.BOTTOM, 0, y);
        mToastBottom.show();
    }

    /**
     * 封装Toast
     *
     * @param context  上下文对象
     * @param msg      提示信息
     * @param duration Toast持续时间  （自定义) Toast.LENGTH_LONG 、Toast.LENGTH_SHORT
     * @param gravity  对齐方式（如：Gravity.CENTER、Gravity.TOP）
     */
    public static void showToast(Context context, String msg,
                                 int duration, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        // Zero offsets replace whatever offset the other overload set, since both overloads
        // configure mToast.
        mToast.setGravity(gravity, 0, 0);
        mToast.show();
    }

    /**
     * 取消Toast显示
     */
    public static void cancelToast() {
        // Only mToast is cancelled; the top and bottom toasts are left to expire on their own.
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
