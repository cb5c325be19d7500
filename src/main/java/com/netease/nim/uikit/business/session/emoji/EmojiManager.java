/*
 * Maps emoji text codes to drawables through two parallel tables, where position i in TEXTS pairs
 * with position i in DRAWABLES.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.netease.nim.uikit.R;

import java.util.Arrays;
import java.util.List;

/**
 * 表情表：文字形式（如 "[赞]"）与对应图片，按显示顺序编号
 */
public class EmojiManager {
    private static final List<String> TEXTS = Arrays.asList("[手势ok]", "[赞]", "[微笑]", "[大笑]", "[鼓掌]", "[玫瑰]");
    /**
     * The order and length of this array must match TEXTS, or text codes will resolve to the wrong
     * image or to null.
     */
    private static final int[] DRAWABLES = {R.drawable.nim_emoji_0, R.drawable.nim_emoji_1, R.drawable.nim_emoji_2,
            R.drawable.nim_emoji_3, R.drawable.nim_emoji_4, R.drawable.nim_emoji_5};

    public static int getDisplayCount() {
        return TEXTS.size();
    }

    /** 第 index 个表情的文字，越界时为空串 */
    public static String getDisplayText(int index) {
        return index >= 0 && index < TEXTS.size() ? TEXTS.get(index) : "";
    }

    /** 第 index 个表情的图片，越界时为 null */
    public static Drawable getDisplayDrawable(Context context, int index) {
        return index >= 0 && index < DRAWABLES.length ? ContextCompat.getDrawable(context, DRAWABLES[index]) : null;
    }

    /** 表情文字对应的图片，不是表情时为 null */
    public static Drawable getDrawable(Context context, String text) {
        // indexOf gives -1 for unknown text, which the bounds check turns into null; "[赞]" gives
        // index 1, so it maps to nim_emoji_1.
        return getDisplayDrawable(context, TEXTS.indexOf(text));
    }
}
