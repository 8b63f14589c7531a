/*
 * Gives a contact a section label and orders contact lists for display. getSortLetter turns a name
 * into a label, with '#' for an empty name. sortContacts reads each contact's stored section
 * title, puts those titled '#' after all others, and sorts each group by display name through
 * AToZSort.
 */
package my.com.dorrevia.ewallet.ui.transfer.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.com.dorrevia.ewallet.model.ContactBean;

public class SortDataHelper {

    /**
     * Tests the Unicode block of a single char: CJK ideographs (including the compatibility and
     * extension blocks), CJK symbols and punctuation, halfwidth/fullwidth forms, and general
     * punctuation all count.
     */
    private static boolean isCjkCharacter(char input) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(input);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    private static boolean matchesFirstChar(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() >= 1) {
                return text.substring(0, 1).matches("");
            }
        }
        return false;
    }

    public static String getSortLetter(String names) {
        // A null or empty name falls into the '#' group, so callers never get null back.
        if (TextUtils.isEmpty(names)) {
            return "#";
        } else if (matchesFirstChar(names)) {
            return names.substring(0, 1).toUpperCase();
        }
        names = names.toLowerCase();
        char firstChar = names.charAt(0);
        if (Character.isDigit(firstChar)) {
            return "#";
        } else {
            boolean k = isCjkCharacter(firstChar);

            if (k) {
                return "#";
            } else {
                return "#";
            }
        }
    }

    public static List<ContactBean> sortContacts(List<ContactBean> data) {
        // Builds a new list and leaves the input list unchanged; a null list throws
        // NullPointerException in the loop.
        List<ContactBean> result = new ArrayList<>();
        List<ContactBean> letterData = new ArrayList<>();
        List<ContactBean> digitalData = new ArrayList<>();
        for (ContactBean con : data) {
            // Null entries are dropped, so the result can be shorter than the input.
            if (con == null) {
                continue;
            }
            // Grouping uses the stored section title, not getSortLetter; any title other than
            // exactly '#' counts as a letter group.
            if (TextUtils.equals("#", con.getSequenceTitleName())) {
                digitalData.add(con);
            } else {
                letterData.add(con);
            }
        }
        // Each group is sorted on its own by display name. Example: bob (B), 123 (#), alice (A)
        // becomes alice, bob, 123.
        Collections.sort(letterData, new AToZSort());
        Collections.sort(digitalData, new AToZSort());
        result.addAll(letterData);
        result.addAll(digitalData);
        return result;
    }
}
