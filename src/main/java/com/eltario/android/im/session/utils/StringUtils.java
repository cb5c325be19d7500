/*
 * Returns the last 32 characters of a string longer than 32, or the string unchanged.
 */
package com.eltario.android.im.session.utils;

public class StringUtils {
    public static String splitNext32B(String version) {
        return version.length() > 32 ? version.substring(version.length() - 32, version.length()) : version;
    }

}
