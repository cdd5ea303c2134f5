package com.draratro.jmd.utils;

import com.dalralio.common.utils.ChineseCharToEnUtils;

/**
 * The pinyin spelling of a name, for the letter index of the brand, model and file lists.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSpelling(String text) {
        return ChineseCharToEnUtils.getSpelling(text);
    }

    public String getSelling(String text) {
        return getSpelling(text);
    }
}
