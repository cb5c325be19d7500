/*
 * Fetches a page's HTML with OkHttp and pulls out its title, meta description and first image URL
 * by regular expression for a link preview. getHtmlFromUrl blocks on the network, and its result
 * feeds the three parsers.
 */
package com.eltario.baseabilitysdk.utils.utl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 取网页内容并解析标题、描述、首张图片（链接预览），须在子线程调用 getHtmlFromUrl
 */
public class HtmlUtil {

    /**
     * 网页源码，失败时为 ""
     */
    public static String getHtmlFromUrl(String url) {
        String target = url.trim();
        if (!target.startsWith("http")) {
            target = "http://" + target;
        }
        // Try-with-resources closes the response, and any failure yields an empty string instead
        // of an exception.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(target).build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTitle(String html) {
        return find(html, "<title[^>]*>([^<]*)</title>");
    }

    public static String getDescription(String html) {
        // Matches only when the name attribute comes before content in the tag.
        return find(html, "<meta[^>]*name=[\"']description[\"'][^>]*content=[\"']([^\"']*)[\"']");
    }

    public static String getImgUrl(String html) {
        return find(html, "<img[^>]*src=[\"']([^\"']*)[\"']");
    }

    private static String find(String html, String regex) {
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(html);
        // Only the first match counts, and no match gives an empty string.
        return matcher.find() ? matcher.group(1).trim() : "";
    }
}
