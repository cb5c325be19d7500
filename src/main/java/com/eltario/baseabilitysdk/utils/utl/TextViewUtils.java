/*
 * Sets TextView text with every occurrence of a keyword coloured theme blue, and shortens text to
 * a pixel width using the view's own paint.
 */
package com.eltario.baseabilitysdk.utils.utl;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

/**
 * TextView 文本处理：关键字高亮、按宽度省略
 */
public class TextViewUtils {
    /**
     * 显示 text，其中每处 keyWord 高亮
     */
    public static void setHighLightTextView(TextView textView, String text, String keyWord) {
        // Null text is shown as empty.
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        // A null or empty keyword skips highlighting; indexOf with an empty keyword would return
        // the same index forever.
        if (!TextUtils.isEmpty(keyWord)) {
            int index = text.indexOf(keyWord);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.theme_blue)), index, index + keyWord.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so matches never overlap: "aa" in "aaaa" is
                // coloured at 0 and 2.
                index = text.indexOf(keyWord, index + keyWord.length());
            }
        }
        textView.setText(spannable);
    }

    /**
     * 按 textView 的字体把 text 从中间省略到 maxWidth 像素以内（保留扩展名）
     */
    public static String ellipsizeString(TextView textView, String text, int maxWidth) {
        // MIDDLE truncation keeps both ends, which is how the file extension stays visible.
        return TextUtils.ellipsize(text, textView.getPaint(), maxWidth, TextUtils.TruncateAt.MIDDLE).toString();
    }
}
