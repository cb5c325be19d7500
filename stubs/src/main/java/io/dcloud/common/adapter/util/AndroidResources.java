// Stand-in for the DCloud uni-app SDK's AndroidResources: reads the app's strings through the running
// application.
package io.dcloud.common.adapter.util;

import android.app.Application;

public class AndroidResources {

    public static String getString(int id) {
        return currentApplication().getString(id);
    }

    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
