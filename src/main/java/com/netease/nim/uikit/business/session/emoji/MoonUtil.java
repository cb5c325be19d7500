/*
 * Replaces bracketed emoji codes in a string with ImageSpans sized from the target TextView's text
 * size, then sets the result as that view's text. Views that are not TextViews are left untouched.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情文字（如 "[赞]"）显示为表情图片
 */
public class MoonUtil {
    private static final float DEF_SCALE = 0.6f;
    /**
     * Matches "[" plus one to six characters that are not brackets, then "]". In "[[赞]" only "[赞]"
     * matches; bracketed words that are not in EmojiManager's table are found but stay as text.
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]{1,6}\\]");

    public static void identifyFaceExpression(Context context, View textView, String value, int align, IMMessage message) {
        // The message argument does not affect the result; the default scale of 0.6 gives images
        // 1.2 times the text size.
        identifyFaceExpressionAndTags(context, textView, value, align, DEF_SCALE);
    }

    public static void identifyFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            TextView tv = (TextView) textView;
            tv.setText(replaceEmoticons(context, value, tv.getTextSize(), scale, align));
        }
    }

    /** 会话列表等处的一行文字，同上 */
    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        identifyFaceExpressionAndTags(context, textView, value, align, scale);
    }

    /** 表情图边长为字号 × scale / 0.6 × 1.2；align 为 ImageSpan 的对齐方式，-1 时按基线 */
    static SpannableString replaceEmoticons(Context context, String value, float textSize, float scale, int align) {
        // A null value becomes an empty, span-free string instead of failing.
        SpannableString text = new SpannableString(value == null ? "" : value);
        Matcher matcher = EMOTION.matcher(text);
        // Example: a text size of 40 px with scale 0.6 gives 40 × 1.2 × 0.6 / 0.6 = 48 px; with
        // scale 0.3 it gives 24 px.
        int size = (int) (textSize * 1.2f * scale / DEF_SCALE);
        while (matcher.find()) {
            Drawable drawable = EmojiManager.getDrawable(context, matcher.group());
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                // Any align other than ALIGN_BOTTOM, not just -1, falls back to baseline
                // alignment.
                ImageSpan span = new ImageSpan(drawable, align == ImageSpan.ALIGN_BOTTOM ? ImageSpan.ALIGN_BOTTOM : ImageSpan.ALIGN_BASELINE);
                text.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
