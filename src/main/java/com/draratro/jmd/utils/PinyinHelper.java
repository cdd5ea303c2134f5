package com.draratro.jmd.utils;

import com.dalralio.common.utils.ChineseCharToEnUtils;

/**
 * The pinyin spelling of a name, for the letter index of the remote brand list.
 */
public class PinyinHelper {

    private static final PinyinHelper INSTANCE = new PinyinHelper();

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        return ChineseCharToEnUtils.getSpelling(text);
    }
}
