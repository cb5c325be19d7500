/*
 * Static facade that forwards each call, with its arguments unchanged, to the UPFileServiceImpl
 * singleton. This class holds no state of its own.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.UPFileService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.UPFileServiceImpl.UPFileServiceImpl;
import com.eltario.baseabilitysdk.event.FileEvent.UploadEvent;
import com.eltario.baseabilitysdk.event.FileEvent.WpsEditCallBack;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;

import java.util.HashMap;

/**
 * 文件上传与 WPS 预览/编辑：参数原样交给 UPFileServiceImpl 单例。
 */
public class UPFileService {
    /**
     * Each method is void, so the upload result arrives through the UploadEvent passed in.
     */
    public static void upFile(Context context, String path, String ums_appid, UploadEvent uploadEvent) {
        UPFileServiceImpl.getInstance().upFile(context, path, ums_appid, uploadEvent);
    }

    public static void uploadClockFile(Context context, String path, UploadEvent uploadEvent) {
        UPFileServiceImpl.getInstance().uploadClockFile(context, path, uploadEvent);
    }

    /**
     * Both WPS calls take their base URL from the caller instead of a stored address.
     */
    public static void getWPSFile(String baseUrl, HashMap<String, String> params, WpsPreviewCallBack wpsPreviewCallBack) {
        UPFileServiceImpl.getInstance().getWPSFile(baseUrl, params, wpsPreviewCallBack);
    }

    public static void requestWpsEdit(String baseUrl, HashMap<String, String> params, WpsEditCallBack wpsEditCallBack) {
        UPFileServiceImpl.getInstance().requestWpsEdit(baseUrl, params, wpsEditCallBack);
    }

    /**
     * Takes no callback, so the caller gets no result from this upload.
     */
    public static void uploadCrashLogFile(Context context, String path, String ums_appid) {
        UPFileServiceImpl.getInstance().uploadCrashLogFile(context, path, ums_appid);
    }
}
