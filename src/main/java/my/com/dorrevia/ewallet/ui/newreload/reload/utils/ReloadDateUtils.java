/*
 * Validates a five-character expiry string by looking only at its leading two-character month.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.text.TextUtils;

public class ReloadDateUtils {
    private static int MAX_MONTH = 12;
    private static int FIRST_DIGIT_END = 1;
    private static int START_INDEX = 0;
    private static String ZERO_DIGIT = "0";
    private static int EXPIRY_LENGTH = 5;
    private static int MONTH_LENGTH = 2;
    public static boolean isValidExpiryDate(String validtyDate) {
        if (TextUtils.isEmpty(validtyDate) || validtyDate.length() != EXPIRY_LENGTH) {
            return false;
        }

        try {
            // Always true once the length check has passed; the month is the first two characters,
            // so "12/25" yields "12".
            if(validtyDate.length() > MONTH_LENGTH) {
                String slicedMonth = validtyDate.substring(START_INDEX, MONTH_LENGTH);
                if (TextUtils.equals(slicedMonth, "00")) {
                    return false;
                } else {
                    String firstDigit = validtyDate.substring(START_INDEX, FIRST_DIGIT_END);
                    // A leading '0' skips the range check, so "05" passes; otherwise the month is
                    // parsed, and a value such as "13" fails.
                    if (!TextUtils.equals(firstDigit, ZERO_DIGIT) && Integer.valueOf(slicedMonth) > MAX_MONTH) {
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            return false;
        }

        return true;
    }
}
