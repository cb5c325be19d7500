/*
 * Exposes file uploads and document preview and edit requests. Every method except getCapListModel
 * calls the matching static method on UPFileService with its arguments unchanged, so no service
 * object or state is kept here. Uploads report back through an UploadEvent, and the two document
 * calls take a route and a parameter map, each with its own callback type.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.UPFileService.UPFileService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.event.FileEvent.UploadEvent;
import com.eltario.baseabilitysdk.event.FileEvent.WpsEditCallBack;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;

import java.util.HashMap;

public class UPFileAbility implements CapListAbility {

    private String name = "文件上传";

    private String ver = "1000";

    private String code = "UPFile";

    // 上传文件，图片
    public void upFile(Context context, String keyId, String types, UploadEvent mUploadEvent){
        UPFileService.upFile(context, keyId, types, mUploadEvent);
    }

    // 上传文件，音频
    public void uploadClockFile(Context context, String dto, UploadEvent mUploadEvent){
        UPFileService.uploadClockFile(context, dto, mUploadEvent);
    }

    // wps预览
    public void getWPSFile(String route, HashMap<String, String> dto, WpsPreviewCallBack mWpsPreviewCallBack){
        UPFileService.getWPSFile(route, dto, mWpsPreviewCallBack);
    }

    // wps编辑
    public void requestWpsEdit(String route, HashMap<String, String> dto, WpsEditCallBack mWpsEditCallBack){
        UPFileService.requestWpsEdit(route, dto, mWpsEditCallBack);
    }

    public void uploadCrashLogFile(Context context, String filePath, String otherString){
        // Takes no callback, so the caller learns nothing about the outcome of the upload through
        // this method.
        UPFileService.uploadCrashLogFile(context, filePath, otherString);
    }

    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
