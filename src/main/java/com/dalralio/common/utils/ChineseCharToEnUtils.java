package com.dalralio.common.utils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Pinyin of Chinese names, to sort and index lists by letter; other characters stay as they are.
 * A character with several readings is read as the word it stands in asks: "长城" is "changcheng".
 */
public class ChineseCharToEnUtils {

    /**
     * The whole pinyin: "大众" gives "dazhong".
     */
    public static String getSpelling(String text) {
        try {
            return text == null ? "" : PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The first letter of each character's pinyin: "大众" gives "dz".
     */
    public static String getAllFirstLetter(String text) {
        try {
            return text == null ? "" : PinyinHelper.getShortPinyin(text);
        } catch (PinyinException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The first letter of the first character's pinyin; "#" for no text.
     */
    public static String getFirstLetter(String text) {
        return text == null || text.isEmpty() ? "#" : getAllFirstLetter(text).substring(0, 1);
    }
}
