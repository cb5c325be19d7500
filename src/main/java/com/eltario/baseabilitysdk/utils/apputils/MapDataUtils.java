/*
 * Holds one process-wide HashMap so that separate parts of the app can hand objects to each other
 * by string key. put overwrites an earlier value for the same key, and get returns null for a
 * missing key.
 */
package com.eltario.baseabilitysdk.utils.apputils;

import java.util.HashMap;

/**
 * Description:  全局的Map,用于传递数据
 */

public class MapDataUtils {

    final HashMap<String, Object> mMap = new HashMap<>();

    private static MapDataUtils instance;

    /**
     * Creation is synchronized, but the map methods below are not.
     */
    public static synchronized MapDataUtils getInstance() {
        if (instance == null) {
            instance = new MapDataUtils();
        }
        return instance;
    }


    private MapDataUtils() {
    }

    public void put(String key, Object obj) {
        mMap.put(key, obj);
    }

    public Object get(String key) {
        return mMap.get(key);
    }

    public void clear(String key) {
        mMap.remove(key);
    }

    public void clearAll() {
        mMap.clear();
    }
}
