package com.eltario.baseabilitysdk.utils.string;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 第 count 次出现 sub 的位置，不足 count 次时返回 -1
     */
    public static int getIndexOf(String str, String sub, int count) {
        int index = -1;
        for (int i = 0; i < count; i++) {
            index = str.indexOf(sub, index + 1);
            if (index < 0) {
                return -1;
            }
        }
        return index;
    }

    /**
     * 取最后 32 个字符，不超过 32 个时原样返回
     */
    public static String splitNext32B(String str) {
        return str.length() > 32 ? str.substring(str.length() - 32) : str;
    }

    /**
     * 把 JSON 数组文本转成 JSONArray，空或无法解析时为空数组
     */
    public static JSONArray string2JSONArray(String str) {
        if (isEmpty(str)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(str);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
