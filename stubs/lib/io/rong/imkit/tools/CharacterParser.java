/*
 * Stand-in for RongCloud IMKit's pinyin helper: spells Chinese characters in pinyin (through
 * pinyin4j, first reading, no tones); other characters stay as they are.
 */
package io.rong.imkit.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            out.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return out.toString();
    }
}
