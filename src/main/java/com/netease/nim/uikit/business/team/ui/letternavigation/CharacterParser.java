/*
 * Singleton that turns Chinese characters into lowercase, toneless pinyin with pinyin4j, so names
 * can be sorted and indexed by their first letter. The shared output format is set up once in the
 * private constructor and reused for every character.
 */
package com.netease.nim.uikit.business.team.ui.letternavigation;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，用于按首字母排序与索引
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /** 汉字换成拼音（多音字取第一读音），其他字符原样保留；"张三a" → "zhangsana" */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // A null input yields an empty string rather than an exception.
        if (chs == null) {
            return "";
        }
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A format error is only logged, and that character then stays unconverted.
                e.printStackTrace();
            }
            // A null or empty reading array keeps the character as it is, which is how digits and
            // Latin letters pass through.
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
