/*
 * Extends IAppDefault with the app name and code, database file names, folders under external
 * storage, member and forwarding limits, and an environment number. Names and folders are static
 * strings computed once when the class loads. Each folder is built as storage root, separator,
 * APP_NAME, separator, then one or two subfolders and a trailing separator. The single instance
 * from getInstance only offers getters and setters over these statics, so it holds no state of its
 * own. Because derived values are built at load time, later changes to APP_NAME do not reach them.
 */
package com.eltario.baseabilitysdk.entity;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * 功能：默认的东西都写在这里面
 */

public class IAppDefaultConfig extends IAppDefault {

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating one.
     */
    public static IAppDefaultConfig getInstance() {
        if (iAppDefaultConfig == null) {
            synchronized (IAppDefaultConfig.class) {
                if (iAppDefaultConfig == null)
                    iAppDefaultConfig = new IAppDefaultConfig();
            }
        }
        return iAppDefaultConfig;
    }

    private static IAppDefaultConfig iAppDefaultConfig = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private IAppDefaultConfig() {
        super();
    }

    /**
     * 默认的APPName
     */
    public static String APP_NAME = "ILink";

    /**
     * 默认的APPCode
     */
    public static String APP_CODE = "BaseILinkApp";


    /**
     * 数据库名字
     */
    public static String DB_NAME = APP_NAME + ".db";

    /**
     * 数据库名字
     */
    public static String DB_MESSAGE_NAME = APP_NAME + "message" + ".db";

    /**
     * 图片保存的路径
     */
    public static String USER_PORTRAIT_CROP_SAVE_PATH = String.format("%s%s%s%scrop%s", Environment.getExternalStorageDirectory(), File.separator, APP_NAME, File.separator, File.separator);


    /**
     * apk文件保存路径
     */
    public static String APK_DOWNLOAD_PATH = String.format("%s%s%s%sapk%s", Environment.getExternalStorageDirectory(), File.separator, APP_NAME, File.separator, File.separator);


    /**
     * H5APP zip包下载路径
     */
    public static String H5APP_DOWNLOAD_PATH = String.format("%s%s%s%sh5app%szip%s", Environment.getExternalStorageDirectory(), File.separator, APP_NAME, File.separator, File.separator, File.separator);


    /**
     * H5APP unzip 解压路径
     */
    public static String H5APP_UNZIP_PATH = String.format("%s%s%s%sh5app%sunzip%s", Environment.getExternalStorageDirectory(), File.separator, APP_NAME, File.separator, File.separator, File.separator);


    /**
     * ilink 下载路径
     */
    public static String ILINK_DOWNLOAD_PATH = String.format("%s%s%s%sdownload%s", Environment.getExternalStorageDirectory(), File.separator, APP_NAME, File.separator, File.separator);


    /**
     * 崩溃捕获日志保存路径
     */
    public static String CRASH_CATCH_PATH = String.format("%s%s%s%slog%scrash%s", Environment.getExternalStorageDirectory(), File.separator, APP_NAME, File.separator, File.separator, File.separator);


    /**
     * zlog日志保存路径
     */
    public static String ZLOG_PATH = String.format("%s%s%s%silink-log%s", Environment.getExternalStorageDirectory(), File.separator, APP_NAME, File.separator, File.separator, File.separator);


    /**
     * Each limit has a fixed value and a key string equal to its own name; the getters below
     * return the fixed values, e.g. getMaxGroupNum() gives 200.
     */
    public static final int maxGroupNum = 200;

    public static final String MAXGROUPNUM = "MAXGROUPNUM";//聊天群组最大成员数量

    /**
     * 最大日程邀请人员人数
     */
    public static final String MAXSCHEDULESELECTNUM = "MAXSCHEDULESELECTNUM";
    public static final int maxScheduleSelectNum = 500;


    public static final String MAXVIDEOMEETINGNUM = "MAXVIDEOMEETINGNUM";//视频会议最大数量
    public static final int maxVideoMeetingNum = 50;

    public static final int maxForwardone = 50;//一次转发消息数量

    /**
     * 当前环境
     */
    public static int environment = 1;

    public void initConf(@NonNull String server, @NonNull String appName, @NonNull String appCode) {
        APP_NAME = appName;
        APP_CODE = appCode;
    }

    //  ***** getter setters 方法 *****

    public String getAPP_NAME() {
        return APP_NAME;
    }

    /**
     * Setters assign static fields through this, so the new value is seen by every reader of the
     * field, not just this instance.
     */
    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME;
    }

    public String getAPP_CODE() {
        return APP_CODE;
    }

    public void setAPP_CODE(String APP_CODE) {
        this.APP_CODE = APP_CODE;
    }

    /**
     * With defaults, DB_NAME is "ILink.db" and DB_MESSAGE_NAME is "ILinkmessage.db", with no
     * separator before "message".
     */
    public String getDB_NAME() {
        return DB_NAME;
    }

    public void setDB_NAME(String DB_NAME) {
        this.DB_NAME = DB_NAME;
    }

    public String getDB_MESSAGE_NAME() {
        return DB_MESSAGE_NAME;
    }

    public void setDB_MESSAGE_NAME(String DB_MESSAGE_NAME) {
        this.DB_MESSAGE_NAME = DB_MESSAGE_NAME;
    }

    /**
     * Default trace: storage root + "/" + "ILink" + "/" + "crop" + "/" gives "<root>/ILink/crop/"
     * where the separator is "/"; APK_DOWNLOAD_PATH follows the same pattern and ends in
     * "ILink/apk/".
     */
    public String getUSER_PORTRAIT_CROP_SAVE_PATH() {
        return USER_PORTRAIT_CROP_SAVE_PATH;
    }

    public void setUSER_PORTRAIT_CROP_SAVE_PATH(String USER_PORTRAIT_CROP_SAVE_PATH) {
        this.USER_PORTRAIT_CROP_SAVE_PATH = USER_PORTRAIT_CROP_SAVE_PATH;
    }

    public String getAPK_DOWNLOAD_PATH() {
        return APK_DOWNLOAD_PATH;
    }

    public void setAPK_DOWNLOAD_PATH(String APK_DOWNLOAD_PATH) {
        this.APK_DOWNLOAD_PATH = APK_DOWNLOAD_PATH;
    }

    /**
     * Two subfolders follow the app folder here, giving "<root>/ILink/h5app/zip/";
     * H5APP_UNZIP_PATH ends in "h5app/unzip/" instead.
     */
    public String getH5APP_DOWNLOAD_PATH() {
        return H5APP_DOWNLOAD_PATH;
    }

    public void setH5APP_DOWNLOAD_PATH(String H5APP_DOWNLOAD_PATH) {
        this.H5APP_DOWNLOAD_PATH = H5APP_DOWNLOAD_PATH;
    }

    public String getH5APP_UNZIP_PATH() {
        return H5APP_UNZIP_PATH;
    }

    public void setH5APP_UNZIP_PATH(String h5APP_UNZIP_PATH) {
        H5APP_UNZIP_PATH = h5APP_UNZIP_PATH;
    }


    /**
     * Default value is "<root>/ILink/log/crash/".
     */
    public String getCRASH_CATCH_PATH() {
        return CRASH_CATCH_PATH;
    }

    public void setCRASH_CATCH_PATH(String CRASH_CATCH_PATH) {
        this.CRASH_CATCH_PATH = CRASH_CATCH_PATH;
    }

    public static int getMaxVideoMeetingNum() {
        return maxVideoMeetingNum;
    }

    public static int getMaxForwardone() {
        return maxForwardone;
    }

    /**
     * The format has five placeholders, so String.format ignores the sixth argument and the result
     * is "<root>/ILink/ilink-log/".
     */
    public String getZLOG_PATH() {
        return ZLOG_PATH;
    }

    public void setZLOG_PATH(String ZLOG_PATH) {
        this.ZLOG_PATH = ZLOG_PATH;
    }
    public static int getMaxGroupNum() {
        return maxGroupNum;
    }

    public static int getMaxScheduleSelectNum() {
        return maxScheduleSelectNum;
    }


    /**
     * Starts at 1 and is static, so setEnvironment changes it for every caller.
     */
    public static int getEnvironment() {
        return environment;
    }

    public static void setEnvironment(int environment) {
        IAppDefaultConfig.environment = environment;
    }

    @Override
    public String toString() {
        return "IAppDefaultConfig{" +
                ", APP_NAME='" + APP_NAME + '\'' +
                ", APP_CODE='" + APP_CODE + '\'' +
                ", DB_NAME='" + DB_NAME + '\'' +
                ", DB_MESSAGE_NAME='" + DB_MESSAGE_NAME + '\'' +
                ", USER_PORTRAIT_CROP_SAVE_PATH='" + USER_PORTRAIT_CROP_SAVE_PATH + '\'' +
                ", APK_DOWNLOAD_PATH='" + APK_DOWNLOAD_PATH + '\'' +
                ", H5APP_DOWNLOAD_PATH='" + H5APP_DOWNLOAD_PATH + '\'' +
                ", H5APP_UNZIP_PATH='" + H5APP_UNZIP_PATH + '\'' +
                ", CRASH_CATCH_PATH='" + CRASH_CATCH_PATH + '\'' +
                ", iAppDefaultConfig=" + iAppDefaultConfig +
                '}';
    }


}
