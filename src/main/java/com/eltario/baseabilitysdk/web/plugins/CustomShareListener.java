package com.eltario.baseabilitysdk.web.plugins;

import android.app.Activity;
import android.widget.Toast;

import com.eltario.baseabilitysdk.BaseApplication;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

public class CustomShareListener implements UMShareListener {

    private WeakReference<Class> mActivity;

    public CustomShareListener(Activity activity) {
        mActivity = new WeakReference(activity);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
          /*分享成功的时候*/
        if (!share_media.name().equals(SHARE_MEDIA.WEIXIN_FAVORITE.name())) {
            share_media = SHARE_MEDIA.MORE;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (share_media != SHARE_MEDIA.MORE) {
            Toast.makeText(BaseApplication.getContext(), "您需要安装微信客户端", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

}
