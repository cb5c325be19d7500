/*
 * Holds the portal version string as one shared public constant.
 */
package com.eltario.baseabilitysdk.constant.Version;

public class PortalVersion {
    public static final String PORTAL_VER = "3013";
}
