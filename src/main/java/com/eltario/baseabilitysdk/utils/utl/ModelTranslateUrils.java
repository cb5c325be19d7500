/*
 * Copies a model into another class by writing it to JSON with one shared Gson and reading it
 * back, so fields carry over by name.
 */
package com.eltario.baseabilitysdk.utils.utl;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 字段同名的模型互转（经 JSON）
 */
public class ModelTranslateUrils {
    private static final Gson GSON = new Gson();

    public static <B> B modelA2B(Object a, Class<B> bClass) {
        return GSON.fromJson(GSON.toJson(a), bClass);
    }

    public static <B> List<B> modelA2BList(List<?> list, Class<B> bClass) {
        List<B> result = new ArrayList<>();
        // A null list gives an empty list, never null; each element is converted on its own.
        if (list != null) {
            for (Object a : list) {
                result.add(modelA2B(a, bClass));
            }
        }
        return result;
    }
}
