package com.eltario.baseabilitysdk.utils.utl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的网址：提取、判断、取域名
 */
public class UrlUtils {
    /**
     * The optional path must end on a letter, digit or one of a few symbols, so a trailing period,
     * comma or colon stays outside the match.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "((https?|ftp)://|www\\.)[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-.,@?^=%&:/~+#!;]*[\\w\\-@?^=%&/~+#])?",
            Pattern.CASE_INSENSITIVE);

    /**
     * 文本中的第一个网址，没有时为 ""
     */
    public static String findUrlByStr(String str) {
        Matcher matcher = URL_PATTERN.matcher(str);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 整段文本是否就是一个网址
     */
    public static boolean isUrl(String str) {
        // Null gives false; the trimmed text must match as a whole.
        return str != null && URL_PATTERN.matcher(str.trim()).matches();
    }

    /**
     * 网址的协议加域名，如 https://a.b.com
     */
    public static String getDomainHost(String url) {
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = url.indexOf('/', start);
        return end < 0 ? url : url.substring(0, end);
    }
}
