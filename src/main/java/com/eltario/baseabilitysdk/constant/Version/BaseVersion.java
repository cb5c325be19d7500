/*
 * Holds the base SDK version string as one shared public constant.
 */
package com.eltario.baseabilitysdk.constant.Version;

public class BaseVersion {
    public static final String BASE_VER = "3003";
}
