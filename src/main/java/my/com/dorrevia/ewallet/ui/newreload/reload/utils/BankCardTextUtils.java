package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.widget.EditText;

/**
 * The card number field's text as BankCardNumAddSpaceTextWather reads and rewrites it: digits in
 * blocks of four, one space between blocks.
 */
public final class BankCardTextUtils {

    private BankCardTextUtils() {
    }

    /** The field's text as shown, spaces included. */
    public static String getText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /** The field's text without its spaces. */
    public static String getTextTrim(EditText editText) {
        return getText(editText).replaceAll(" ", "");
    }

    /** The number regrouped in blocks of four, whatever spaces it held. */
    public static String addSpaceByCredit(String cardNumber) {
        String digits = cardNumber.replaceAll(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
