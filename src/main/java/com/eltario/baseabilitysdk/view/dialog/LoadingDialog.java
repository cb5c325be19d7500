/*
 * A ProgressDialog with a transparent window and a custom loading layout, both applied in
 * onCreate. Each constructor stores its context, casts it to Activity and registers a lifecycle
 * callback on the application. When that activity is destroyed, the callback dismisses the dialog
 * and unregisters itself.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.eltario.baseabilitysdk.R;

/**
 * 描述：加载提示框
 */
public class LoadingDialog extends ProgressDialog {

	android.app.Application.ActivityLifecycleCallbacks lifecycleCallbacks = new DialogActivityLifecycle(){
		@Override
		public void onActivityDestroyed(Activity activity) {
			// Application callbacks fire for every activity, so comparing against the stored
			// context limits the dismissal to the owning one.
			if (activity == context){
				getLoad().dismiss();
				activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			}
			super.onActivityDestroyed(activity);
		}
	};

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		((Activity)context).getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	private Context context;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
		((Activity)context).getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();

	}

	private void init() {
		setContentView(R.layout.loading);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}


	/**
	 * 返回当前Dialog
	 *
	 * @return
	 */
	public LoadingDialog getLoad() {
		return this;
	}

}
