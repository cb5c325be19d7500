/*
 * Process-wide singleton that shows one floating launcher icon over other apps.
 * showPermissionWindow reports false and shows nothing when overlay permission is missing;
 * otherwise it adds the icon once, keeps the window manager and view in fields, and reports true,
 * also on later calls while the icon is shown. dismissWindow removes the icon and clears the field
 * so a later show adds a new one.
 */
package com.eltario.baseabilitysdk.view.windows;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.eltario.baseabilitysdk.R;

/**
 * 悬浮窗：检查悬浮窗权限，有权限时显示悬浮图标，结果通过 OnPermissionListener 回调
 */
public class WindowUtil {
    private static final WindowUtil sInstance = new WindowUtil();
    private WindowManager mWindowManager;
    private View mFloatView;

    public interface OnPermissionListener {
        void result(boolean isOK);
    }

    public static WindowUtil getInstance() {
        return sInstance;
    }

    public static boolean checkPermission(Context context) {
        // Below Android 6.0 the overlay permission is granted at install time, so only newer
        // versions need the runtime check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void showPermissionWindow(Context context, OnPermissionListener listener) {
        if (!checkPermission(context)) {
            listener.result(false);
            return;
        }
        if (mFloatView == null) {
            // The application context is used so the window and view are not tied to the calling
            // activity.
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            ImageView imageView = new ImageView(context.getApplicationContext());
            imageView.setImageResource(R.mipmap.ic_launcher);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            mWindowManager.addView(imageView, params);
            mFloatView = imageView;
        }
        listener.result(true);
    }

    public void dismissWindow() {
        if (mFloatView != null) {
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
        }
    }
}
