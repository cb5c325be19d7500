/*
 * Writes plain text to the system clipboard and reads text from it through ClipboardManager.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text matters to readers here.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** 剪贴板中的第一段文字，没有时为空串 */
    public static String getClicpboardCopyText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cm.getPrimaryClip();
        // An empty clipboard, a clip with no items, or a first item with no text, such as a URI,
        // all return an empty string.
        if (data == null || data.getItemCount() == 0 || data.getItemAt(0).getText() == null) {
            return "";
        }
        return data.getItemAt(0).getText().toString();
    }
}
