/*
 * Checks a CVV string's length against a fixed three characters, either as an exact match or as a
 * minimum; null or empty input always fails.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.text.TextUtils;

public class ReloadCvvUtils {

    private static int CVV_LENGTH = 3;

    public static boolean isCvvLengthValid(String cvv){
        if (!TextUtils.isEmpty(cvv) && cvv.length() == CVV_LENGTH){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Accepts three or more characters, so a four-character value passes here but fails
     * isCvvLengthValid.
     */
    public static boolean isCvvMinLengthValid(String cvv){
        if (!TextUtils.isEmpty(cvv) && cvv.length() >= CVV_LENGTH){
            return true;
        }else{
            return false;
        }
    }
}
