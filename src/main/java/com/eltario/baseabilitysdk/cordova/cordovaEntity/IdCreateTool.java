/*
 * Supplies identifiers: ints counting up from 1001 through a shared static counter, and random
 * UUID strings.
 */
package com.eltario.baseabilitysdk.cordova.cordovaEntity;

import java.util.UUID;

public class IdCreateTool {
    private static int idMax = 1000;

    public static int NewControlID() {
        idMax++;
        return idMax;
    }

    public static String NewID() {
        return UUID.randomUUID().toString();
    }
}
