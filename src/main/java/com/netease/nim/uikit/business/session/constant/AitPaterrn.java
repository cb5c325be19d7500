/*
 * Holds the start and end markers for typed @-mentions and the regular expression used to match a
 * mention.
 */
package com.netease.nim.uikit.business.session.constant;

public class AitPaterrn {

    /**
     * 已输入的前缀符号
     * */
    public final static String AltInputStart = "@";

    /**
     * 已输入的后缀符号
     * */
    public final static String AltInputEnd = "\u2004";


    /**
     * 正则匹配模式
     * */
    public final static String matchRegular = "@[\\u4e00-\\u9fa5\\w\\-\\_]+\u2002";
}
