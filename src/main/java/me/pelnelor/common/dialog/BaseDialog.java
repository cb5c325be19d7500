/*
 * A Dialog that watches the lifecycle of the activity it was built with. When that activity is
 * destroyed, it dismisses itself and unregisters its application-wide lifecycle callback. Both
 * constructors cast the context to Activity, so any other Context throws ClassCastException.
 */
package me.pelnelor.common.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import me.pelnelor.common.lifecycle.BaseDialogActivityLifecycle;

public class BaseDialog extends Dialog {

    private Context context;

    // Dismisses the dialog when its owning activity is destroyed
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new BaseDialogActivityLifecycle() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            // This is an identity check against the constructor's context. Callbacks for other
            // activities only reach the superclass.
            if (activity == (Activity) context) {
                getDialog().dismiss();
                // Unregistering removes the application's hold on this callback, and through it on
                // the dialog.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            super.onActivityDestroyed(activity);
        }
    };

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((Activity)context).getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        ((Activity)context).getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public DialogInterface getDialog() {
        return this;
    }
}
