/*
 * Maps a string to an upper-case index letter taken from its first non-blank character. Latin
 * letters are returned upper-cased, the characters listed in CITY_READINGS get their fixed
 * initial, and every other character is looked up through pinyin4j, with "#" when no reading is
 * found.
 */
package com.belrevio.jindouyun.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinYinUtil {

    /**
     * 多音字在城市名中的读音首字母（pinyin4j 把另一个读音排在前面）：重庆、厦门
     */
    private static final String CITY_READINGS = "重C厦X";

    /**
     * 第一个字的拼音首字母（大写），如 "北京" 得 "B"。
     * 英文字母原样转大写，其它字符得 "#"，空串得 ""。
     */
    public static String getFirstSpell(String chinese) {
        if (chinese == null || chinese.trim().length() == 0) {
            return "";
        }
        // Leading whitespace is trimmed first, so " 北京" still gives "B".
        char c = chinese.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        // CITY_READINGS alternates a character with its initial, so for 重 at index 0 the letter
        // sits at index 1. Latin letters have already returned above, so c can never match one of
        // the letter entries. This check runs before pinyin4j so that the listed reading wins.
        int reading = CITY_READINGS.indexOf(c);
        if (reading >= 0) {
            return CITY_READINGS.substring(reading + 1, reading + 2);
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With upper case and no tone marks, the first character of a reading is its initial
        // letter.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // Only the first reading is used. A character with no pinyin (null array) falls
            // through to "#".
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                return pinyins[0].substring(0, 1);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return "#";
    }
}
