// Stand-in for Apache Cordova's CordovaInterface: what a plugin reaches of its host screen (the activity,
// starting a screen for a result that comes back to the plugin).
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

public class CordovaInterface {

    private final Activity activity;
    private CordovaPlugin activityResultCallback;

    public CordovaInterface(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) throws JSONException {
        setActivityResultCallback(plugin);
        activity.startActivityForResult(intent, requestCode);
    }

    void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin plugin = activityResultCallback;
        if (plugin == null) {
            return;
        }
        try {
            plugin.onActivityResult(requestCode, resultCode, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
