/*
 * Asks PackageManager whether a package is known to the device, and whether an activity class can
 * be resolved inside the caller's own package.
 */
package com.eltario.baseabilitysdk.utils.applications;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Description:应用的工具类
 */
public class ApplicationLifeUtils {

    /**
     * Description:判断包名的应用是否安装在本机上
     */
    public boolean checkApplication(Context context, String packagename) {
        if (packagename == null || "".equals(packagename)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed with their data kept,
            // so these count as installed. An unknown name throws NameNotFoundException, which
            // yields false.
            context.getPackageManager().getApplicationInfo(packagename,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Description:判断当前包下是否有这个Activity的界面
     */
    public static boolean checkActivity(Context context, String activityClassName) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), activityClassName);
        // A null from resolveActivity means the class name resolves to no activity in this
        // package.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
