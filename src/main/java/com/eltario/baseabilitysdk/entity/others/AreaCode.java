/*
 * An international dialing code entry made of a name and a code. formatAreaCodeList turns the
 * server's JSON array text into a list of these entries.
 */
package com.eltario.baseabilitysdk.entity.others;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际区号
 */
public class AreaCode {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * 解析服务端下发的区号列表（JSON 数组：[{"name":"中国","code":"+86"}]）
     */
    public static List<AreaCode> formatAreaCodeList(String areaCode) {
        // Null or empty input returns a new empty list without calling Gson.
        if (TextUtils.isEmpty(areaCode)) {
            return new ArrayList<>();
        }
        // Passing a TypeToken keeps the AreaCode element type, so the list holds AreaCode objects
        // rather than generic maps. Malformed JSON makes Gson throw, and the literal text null
        // gives back null.
        return new Gson().fromJson(areaCode, new TypeToken<List<AreaCode>>() {
        }.getType());
    }
}
