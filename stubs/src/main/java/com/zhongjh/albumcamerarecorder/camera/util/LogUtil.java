// Stand-in for zhongjh AlbumCameraRecorder (com.zhongjh / gaode.zhongjh.com.common), not served.
// Log lines go to android.util.Log.
package com.zhongjh.albumcamerarecorder.camera.util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
