/*
 * Reads EditText contents and groups card numbers into blocks of four characters separated by
 * spaces.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtils {
    /**
     * Removes only the plain space character; tabs and other whitespace stay in the result.
     */
    public static String getTextWithoutSpaces(EditText editText){
        return editText.getText().toString().replaceAll(" ", "");
    }
    public static String getText(EditText editText){
        return editText.getText().toString();
    }
    public static String formatCardNumber(String number) {

        if (TextUtils.isEmpty(number)) {
            return "";
        }

        number = number.replaceAll(" ", "");
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        // The 1-based index lets i%4 mark every fourth character, and the i!=length test keeps a
        // trailing space off, so "12345678" gives "1234 5678" and "123456789" gives "1234 5678 9".
        for (int i=1; i <= number.length(); i++) {
            if (i%4 ==0 && i!=number.length()) {
                result.append(number.charAt(i-1) + " ");
            } else {
                result.append(number.charAt(i-1));
            }
        }
        return result.toString();
    }
}
