/*
 * Holds connection settings and device identity values: HOST and PORT are constants, while the
 * device type ID, device ID, key and secret are non-final statics that code can assign at runtime.
 */
package com.eltario.baseabilitysdk.net;

/**
 * VoiceConfig
 * 蓝犀牛网络配置文件
 */

public class VoiceConfig {
    //蓝犀牛
    public static final String HOST = "203.0.113.26";
    /**
     * HOST and PORT are compile-time constants, so they are inlined into the classes that read
     * them, and changing them requires recompiling those classes.
     */
    public static final int PORT = 9090;

    /************************************************** 蓝犀牛设备型号ID ***********************************************************/

    public static String ELTARIO_DEVICE_TYPE_ID = "YOUR_DEVICE_TYPE_ID";

    /**************************************************  蓝犀牛设备ID ***********************************************************/

    public static String ELTARIO_DEVICE_ID = "YOUR_DEVICE_ID";

    /************************************************** 蓝犀牛秘钥 ***********************************************************/

    public static String ELTARIO_KEY = "YOUR_KEY";

    /************************************************** 蓝犀牛密钥 ***********************************************************/

    public static String ELTARIO_SECRET = "YOUR_SECRET";
}
