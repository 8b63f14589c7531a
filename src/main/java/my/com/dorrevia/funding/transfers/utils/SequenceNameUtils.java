/*
 * Maps a name to the section header used to group contacts. A first character that is an ASCII
 * letter gives that letter in uppercase. Any other first character, including digits and CJK
 * characters, gives #, and so does null or empty input.
 */
package my.com.dorrevia.funding.transfers.utils;

import android.text.TextUtils;

import java.util.Locale;

public class SequenceNameUtils {
    /**
     * 输入内容如：
     * Apple --> A
     * The A Button --> T
     * 100ways --> #
     * 0 300 --> #
     * (-+ --> #
     * 中文名字 --> #
     */
    public static String getIndexTitle(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }

        // 判断名字首字符是否是英文字母
        if (startsWithLetter(name)) {
            String tmp = name.substring(0, 1);
            // Locale.ROOT keeps the result independent of the device locale, so "i" always becomes
            // "I", even on a Turkish-locale device.
            return tmp.toUpperCase(Locale.ROOT);
        }


        // 首字符改小写
        char c = name.toLowerCase(Locale.ROOT).charAt(0);
        if (Character.isDigit(c)) {
            return "#";
        } else if (isCjkCharacter(c)) {
            return "#";
        }else {
            return "#";
        }
    }

    private static boolean isCjkCharacter(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    private static boolean startsWithLetter(String name) {
        if (!TextUtils.isEmpty(name) && name.length() >= 1) {
            String tmp = name.substring(0, 1);
            // The tested string is a single character, so the pattern matches only when that one
            // character is an ASCII letter.
            return tmp.matches("^[a-zA-Z]*");
        }

        return false;
    }
}
