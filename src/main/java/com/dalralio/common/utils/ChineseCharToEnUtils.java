package com.dalralio.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese names, to sort and index lists by letter; other characters stay as they are.
 */
public class ChineseCharToEnUtils {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * The pinyin of each character (its first reading), or the character itself.
     */
    private static String pinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    /**
     * The whole pinyin: "大众" gives "dazhong".
     */
    public static String getSpelling(String text) {
        StringBuilder spelling = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                spelling.append(pinyin(c));
            }
        }
        return spelling.toString();
    }

    /**
     * The first letter of each character's pinyin: "大众" gives "dz".
     */
    public static String getAllFirstLetter(String text) {
        StringBuilder letters = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                letters.append(pinyin(c).charAt(0));
            }
        }
        return letters.toString();
    }

    /**
     * The first letter of the first character's pinyin; "#" for no text.
     */
    public static String getFirstLetter(String text) {
        return text == null || text.isEmpty() ? "#" : pinyin(text.charAt(0)).substring(0, 1);
    }
}
