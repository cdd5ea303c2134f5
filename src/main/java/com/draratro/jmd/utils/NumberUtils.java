/*
 * Formats an int as an English ordinal padded with spaces, or as the bare number when the stored
 * language contains "zh".
 */
package com.draratro.jmd.utils;

import com.draratro.common.commonutils.SharedPreferencesUtils;

public class NumberUtils {
    /** 功能描述 根据输入的数字，得到相应的英文序数
     * return ordinal number;
     * @param number 输入数字  */
    public static String getOrdinal(int number) {
        if (SharedPreferencesUtils.getLanguage().contains("zh")) {
            return number + "";
        }

        // Input of zero or less returns a message string instead of throwing.
        if (number <= 0) {
            return "number must > 0";
        }
        if (1 == number) {
            return " First ";
        }
        if (2 == number) {
            return " Second ";
        }

        String suffix = "th";
        // Last-digit suffixes apply only to 3 and to numbers from 20 up, so 4 to 19 keep "th": 22
        // gives "  22nd  " and 13 gives "  13th  ".
        if (number >= 20 || number == 3) {
            switch (number % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
            }
        }
        return "  " + number + suffix + "  ";
    }
}
