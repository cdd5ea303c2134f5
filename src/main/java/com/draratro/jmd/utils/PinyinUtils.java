package com.draratro.jmd.utils;

import com.dalralio.common.utils.ChineseCharToEnUtils;

/**
 * The pinyin spelling of a text, for sorting agents by area.
 */
public class PinyinUtils {

    public static String getPinyin(String text) {
        return ChineseCharToEnUtils.getSpelling(text);
    }
}
