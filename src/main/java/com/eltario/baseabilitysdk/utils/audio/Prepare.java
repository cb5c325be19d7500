/*
 * Holds the server host and port as constants, and key, secret, device-type and device-id strings
 * as non-final statics that code can reassign.
 */
package com.eltario.baseabilitysdk.utils.audio;

public class Prepare {
    public static final String HOST = "203.0.113.10";
    public static final int PORT = 9090;

    public static String ELTARIO_KEY = "YOUR_KEY";
    public static String ELTARIO_SECRET = "YOUR_SECRET";
    public static String ELTARIO_DEVICE_TYPE_ID = "YOUR_DEVICE_TYPE_ID";
    public static String ELTARIO_DEVICE_ID = "YOUR_DEVICE_ID";

}
