/*
 * isNum returns false for null, for an empty string and for any character outside ASCII 0-9.
 */
package com.eltario.baseabilitysdk.view;

/**
 * 文本格式判断
 */
public class PatternMatch {

    /**
     * 是否全是数字
     */
    public static boolean isNum(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
