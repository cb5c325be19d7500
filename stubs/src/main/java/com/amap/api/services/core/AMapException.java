// Stand-in for the AMap search SDK (com.amap.api:search): its checked exception and success code (see Places).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
