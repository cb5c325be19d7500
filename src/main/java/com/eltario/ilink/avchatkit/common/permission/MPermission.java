/*
 * Fluent runtime-permission helper: call with an activity, then setRequestCode and permissions,
 * then request. request asks the system only for the permissions not yet granted, and when all are
 * already held it calls the granted handler at once. The activity must forward its
 * onRequestPermissionsResult to the static method here, which chooses the granted, denied or
 * never-ask-again handler. Handlers are found by reflection among the activity's public methods
 * whose annotation value equals the request code, and they are called with no arguments.
 */
package com.eltario.ilink.avchatkit.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求。结果交给界面上用 @OnMPermissionGranted / @OnMPermissionDenied /
 * @OnMPermissionNeverAskAgain(请求码) 标记的方法。
 */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * permissions must be set before this is called; requestCode is 0 unless it was set.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean neverAsk = false;
        // An empty result array, which the system delivers when the request is interrupted, is
        // treated as a denial.
        if (grantResults.length == 0) {
            invoke(activity, OnMPermissionDenied.class, requestCode);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Once the user has chosen not to be asked again, no rationale is offered, so a
                // false here marks the never-ask-again case.
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                // Only the first refused permission decides the outcome; when no never-ask-again
                // handler exists for this code, the denied handler runs instead.
                if (!invoke(activity, neverAsk ? OnMPermissionNeverAskAgain.class : OnMPermissionDenied.class, requestCode) && neverAsk) {
                    invoke(activity, OnMPermissionDenied.class, requestCode);
                }
                return;
            }
        }
        invoke(activity, OnMPermissionGranted.class, requestCode);
    }

    /** 调用带该注解且请求码相同的第一个方法，没有时返回 false */
    private static boolean invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Method method : target.getClass().getMethods()) {
            Annotation a = method.getAnnotation(type);
            int code = a instanceof OnMPermissionGranted ? ((OnMPermissionGranted) a).value()
                    : a instanceof OnMPermissionDenied ? ((OnMPermissionDenied) a).value()
                    : a instanceof OnMPermissionNeverAskAgain ? ((OnMPermissionNeverAskAgain) a).value() : -1;
            if (code == requestCode) {
                try {
                    // Handlers must be public and take no parameters; any failure, including an
                    // exception thrown by the handler itself, is rethrown as an unchecked
                    // IllegalStateException.
                    method.invoke(target);
                    return true;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }
}
