/*
 * Shows the permission window through WindowUtil when the service is started, and destroying the
 * service dismisses it. The permission answer is sent out as a broadcast whose action is
 * BROAD_CAST_NAME, with a boolean "permission" extra.
 */
package com.eltario.baseabilitysdk.view.windows;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class WindowShowService extends Service implements WindowUtil.OnPermissionListener {
	/*公众号标识*/
	private static final String ARTICLE_BEAN = "article_bean";
	/*url地址*/
	private static final String URL = "url";
	/*消息id*/
	public static final String ARTICLE_ID = "article_id";
	/*公众号消息的跳转链接*/
	public static final String ARTICLE_JUMP_URL = "article_jump_url";
	/*公众号消息的图标连接*/
	public static final String ARTICLE_IMAGE_URL = "article_image_url";

	public static final String BROAD_CAST_NAME = "window_broad_cast";

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Used only as a started service, so binding returns no binder.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		/*显示权限悬浮窗*/
		WindowUtil.getInstance().showPermissionWindow(this, this);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		WindowUtil.getInstance().dismissWindow();
	}

	/**
	 * 权限结果回调，通过广播通知
	 * @param isOK 是否已获得权限
	 */
	@Override
	public void result(boolean isOK) {
		// Receivers must register for this exact action string and read the boolean "permission"
		// extra.
		Intent intent=new Intent(WindowShowService.BROAD_CAST_NAME);
		intent.putExtra("permission",isOK);
		sendBroadcast(intent);
	}
}
