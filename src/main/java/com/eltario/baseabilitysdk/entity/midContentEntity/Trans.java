/*
 * Converts H5 app records between the shared H5AppInfo form and the two stored forms, ReleaseH5App
 * and DebugH5App, with one static method per direction and kind. Each method copies the same
 * seventeen fields one to one and returns null when given null, so callers must check the result.
 * Values pass through unchanged, so a field added to H5AppInfo must be added to all four methods
 * to survive a round trip.
 */
package com.eltario.baseabilitysdk.entity.midContentEntity;

import com.eltario.baseabilitysdk.entity.dbEntity.DebugH5App;
import com.eltario.baseabilitysdk.entity.dbEntity.ReleaseH5App;

public class Trans {

    /**
     * Builds the H5AppInfo through its positional constructor, so the getters must follow
     * H5AppInfo's parameter order. Swapping two adjacent string getters would still compile and
     * silently mix fields, e.g. putting app_name into app_code.
     */
    public static H5AppInfo transfR2(ReleaseH5App app) {
        H5AppInfo h5AppInfo = null;
        if (app != null) {
            h5AppInfo = new H5AppInfo(app.getApp_id(),app.getApp_name(),app.getApp_code(),app.getApp_type(),app.getApp_icon(),app.getApp_plist(),app.getVer_code(),app.getVer_name(),app.getVer_path(),app.getBase_line(),app.getMd5_str(),
                    app.getVer_desc(),app.getVer_type(),app.getUser_code(),app.getCreate_time(),app.getSmall_appicon(),app.getIs_mos_app());
        }
        return h5AppInfo;
    }


    /**
     * Same mapping as transfR2 but reading from a DebugH5App, so the two must change together
     * whenever fields change.
     */
    public static H5AppInfo transfD2(DebugH5App app) {
        H5AppInfo h5AppInfo = null;
        if (app != null) {
            h5AppInfo = new H5AppInfo(app.getApp_id(),app.getApp_name(),app.getApp_code(),app.getApp_type(),app.getApp_icon(),app.getApp_plist(),app.getVer_code(),app.getVer_name(),app.getVer_path(),app.getBase_line(),app.getMd5_str(),
                    app.getVer_desc(),app.getVer_type(),app.getUser_code(),app.getCreate_time(),app.getSmall_appicon(),app.getIs_mos_app());
        }
        return h5AppInfo;
    }


    /**
     * Starts from the no-argument ReleaseH5App constructor and sets each field by name. Any
     * ReleaseH5App field without a setter call here keeps whatever default that class gives it.
     */
    public static ReleaseH5App transf2R(H5AppInfo info) {
        ReleaseH5App releaseH5App = null;
        if (info != null) {
            releaseH5App = new ReleaseH5App();
            releaseH5App.setApp_id(info.getApp_id());
            releaseH5App.setApp_name(info.getApp_name());
            releaseH5App.setApp_code(info.getApp_code());
            releaseH5App.setApp_type(info.getApp_type());
            releaseH5App.setApp_icon(info.getApp_icon());
            releaseH5App.setApp_plist(info.getApp_plist());
            releaseH5App.setVer_code(info.getVer_code());
            releaseH5App.setVer_name(info.getVer_name());
            releaseH5App.setVer_path(info.getVer_path());
            releaseH5App.setBase_line(info.getBase_line());
            releaseH5App.setMd5_str(info.getMd5_str());
            releaseH5App.setVer_desc(info.getVer_desc());
            releaseH5App.setVer_type(info.getVer_type());
            releaseH5App.setUser_code(info.getUser_code());
            releaseH5App.setCreate_time(info.getCreate_time());
            releaseH5App.setSmall_appicon(info.getSmall_appicon());
            releaseH5App.setIs_mos_app(info.getIs_mos_app());
        }
        return releaseH5App;
    }

    /**
     * Mirror of transf2R for DebugH5App, with the same null-in, null-out rule and the same
     * field-by-field setter calls.
     */
    public static DebugH5App transf2D(H5AppInfo info) {
        DebugH5App debugH5App = null;
        if (info != null) {
            debugH5App = new DebugH5App();
            debugH5App.setApp_id(info.getApp_id());
            debugH5App.setApp_name(info.getApp_name());
            debugH5App.setApp_code(info.getApp_code());
            debugH5App.setApp_type(info.getApp_type());
            debugH5App.setApp_icon(info.getApp_icon());
            debugH5App.setApp_plist(info.getApp_plist());
            debugH5App.setVer_code(info.getVer_code());
            debugH5App.setVer_name(info.getVer_name());
            debugH5App.setVer_path(info.getVer_path());
            debugH5App.setBase_line(info.getBase_line());
            debugH5App.setMd5_str(info.getMd5_str());
            debugH5App.setVer_desc(info.getVer_desc());
            debugH5App.setVer_type(info.getVer_type());
            debugH5App.setUser_code(info.getUser_code());
            debugH5App.setCreate_time(info.getCreate_time());
            debugH5App.setSmall_appicon(info.getSmall_appicon());
            debugH5App.setIs_mos_app(info.getIs_mos_app());
        }
        return debugH5App;
    }
}
