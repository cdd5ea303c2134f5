package com.draratro.jmd.utils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Turns Chinese text into lower-case pinyin (no tones) for sorting and letter indexes, reading
 * each character as the word it stands in asks (长城 is "changcheng", 银行 "yinhang"); every other
 * character stays as it is. So "奥迪A6" spells "aodiA6", its letters are "adA6" and its first
 * letter is "a".
 */
public class ChineseCharToEnUtils {

    /** The whole spelling; "" for null. */
    public static String getSpelling(String text) {
        if (text == null) {
            return "";
        }
        try {
            return PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The first letter of every character's spelling; "" for null. */
    public static String getAllFirstLetter(String text) {
        if (text == null) {
            return "";
        }
        try {
            return PinyinHelper.getShortPinyin(text);
        } catch (PinyinException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The first letter of the first character's spelling; "" for null or "". */
    public static String getFirstLetter(String text) {
        String all = getAllFirstLetter(text);
        return all.isEmpty() ? all : all.substring(0, 1);
    }
}
