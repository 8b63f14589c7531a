// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.utils;

import java.util.regex.Pattern;

/** Regular-expression checks that treat a bad pattern as no match. */
public final class PatternUtils {
    private PatternUtils() {
    }

    public static boolean matchRegex(String regex, String input) {
        if (regex == null || input == null) {
            return false;
        }
        try {
            return Pattern.compile(regex).matcher(input).matches();
        } catch (Exception e) {
            return false;
        }
    }
}
