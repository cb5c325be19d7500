// Stand-in for the DCloud uni-app mini-program SDK (DCUniMPSDK), a host engine shipped only as .aar files
// and not rebuilt here. It takes the host's settings and callbacks and releases (unzips) a .wgt package
// into the run path, but has no engine to run a mini program: initialize reports false and startApp
// throws, saying it can't run the mini program.
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DCUniMPSDK {

    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public interface IMenuButtonClickCallBack {
        void onClick(String appId, String buttonId);
    }

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    private static final DCUniMPSDK instance = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return instance;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        // Always reports failure here, while the SDK starts its engine and reports true once it is
        // ready.
        callback.onInitFinished(false);
    }

    public void startApp(Context context, String appId, Class<? extends IDCUniMPAppSplashView> splashClass) throws Exception {
        startApp(context, appId, splashClass, null, null);
    }

    public void startApp(Context context, String appId, Class<? extends IDCUniMPAppSplashView> splashClass, String redirectPath) throws Exception {
        startApp(context, appId, splashClass, redirectPath, null);
    }

    public void startApp(Context context, String appId, Class<? extends IDCUniMPAppSplashView> splashClass, String redirectPath,
                         JSONObject arguments) throws Exception {
        // Every overload ends here and throws, where the SDK opens the mini program.
        throw new Exception("no uni-app engine here: can't run the mini program " + appId);
    }

    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "apps").getAbsolutePath() + File.separator;
    }

    /** 把 wgt 包解压到 {getAppBasePath}/appid/www，成功回调 code 1，否则 -1 */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        File www = new File(getAppBasePath(AndroidResources.currentApplication()) + appId, "www");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgtPath))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File out = new File(www, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zip, os);
                }
            }
            callBack.onCallBack(1, www.getAbsolutePath());
        } catch (Exception e) {
            callBack.onCallBack(-1, e.getMessage());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * The callback is dropped, so no capsule menu tap reaches the host.
     */
    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
    }

    /**
     * Dropped as well, so no mini program event ever reaches the host.
     */
    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
    }

    /** 没有运行中的小程序，事件无人接收 */
    public boolean sendUniMPEvent(String event, Object data) {
        return false;
    }

    public String getCurrentPageUrl() {
        // Always null here, as no mini program runs.
        return null;
    }
}
