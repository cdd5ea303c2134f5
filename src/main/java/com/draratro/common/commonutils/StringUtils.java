package com.draratro.common.commonutils;

import java.util.UUID;

public class StringUtils {

    /**
     * True for null and for no characters (an Editable or a String).
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
