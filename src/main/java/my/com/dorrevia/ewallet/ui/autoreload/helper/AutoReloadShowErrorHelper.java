/*
 * Shows the amount hint or range error on a CustomEditText used for an auto-reload amount. Both
 * methods parse the entered amount and compare it with minAmount and with maxAmount - minAmount.
 * Each then picks one of two messages: only the amount_exceed_eWallet_size text differs, and it
 * has maxAmount appended. showAmountTip always finishes with the same colors. checkAmountError
 * sets colors and the error icon in each branch, and uses color_FFFF3B30 and the icon only when
 * the amount is out of range.
 */
package my.com.dorrevia.ewallet.ui.autoreload.helper;

import android.content.Context;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;

/**
 * class summary：CustomEditText设置错误提示分类处理
 */
public class AutoReloadShowErrorHelper {

    /**
     * 显示金额提示，使用普通颜色
     */
    public static void showAmountTip(Context context, CustomEditText editTextUtilsTopUp, String amount, int minAmount, int maxAmount) {
        // A null field makes the call a no-op, but amount must not be null, because length() is
        // called on it without a check.
        if (editTextUtilsTopUp == null) {
            return;
        }
        if (amount.length() == 0) {
            editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_shall_equal), "");
        } else if (!TextUtils.isEmpty(amount)) {
            int topUpString = 0;
            // A value that does not parse, such as "12.5" or one beyond int range, leaves 0, so
            // with a positive minAmount it falls into the below-minimum branch.
            try {
                topUpString = Integer.valueOf(amount);
            } catch (Exception e) {
            }
            // Example with minAmount 10 and maxAmount 100: "5" takes this branch. "95" exceeds 90
            // and takes the next one, which shows the exceed text followed by "100". "50" reaches
            // the last branch, which shows the same text as this one.
            if (topUpString < minAmount) {
                editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_shall_equal), "");
            } else if (topUpString > maxAmount - minAmount) {
                editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_exceed_eWallet_size) + maxAmount, "");
            } else {
                editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_shall_equal), "");
            }
        }
        // Applied after every branch, including an empty amount, so this method never switches to
        // the out-of-range colors that checkAmountError uses.
        editTextUtilsTopUp.setErrorTextColor(R.color.color_FF787878);
        editTextUtilsTopUp.setHintColor(R.color.color_FF0064FF);
        editTextUtilsTopUp.setLineColor(R.color.color_FF0064FF);
    }

    /**
     * 校验金额，超出范围时以红色显示错误
     */
    public static void checkAmountError(Context context, CustomEditText editTextUtilsTopUp, String amount, int minAmount, int maxAmount) {
        if (editTextUtilsTopUp == null) {
            return;
        }
        if (amount.length() == 0) {
            editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_shall_equal), "");
            editTextUtilsTopUp.setErrorTextColor(R.color.color_FF787878);
            editTextUtilsTopUp.setHintColor(R.color.color_FF787878);
            editTextUtilsTopUp.setLineColor(R.color.color_FF0064FF);
            editTextUtilsTopUp.setErrorImg(false);
        } else if (!TextUtils.isEmpty(amount)) {
            // Unlike in showAmountTip, a non-numeric amount is not caught here, and
            // Integer.valueOf throws NumberFormatException out of this method.
            int topUpString = Integer.valueOf(amount);
            if (topUpString < minAmount) {
                editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_shall_equal), "");
                editTextUtilsTopUp.setErrorTextColor(R.color.color_FFFF3B30);
                editTextUtilsTopUp.setHintColor(R.color.color_FFFF3B30);
                editTextUtilsTopUp.setLineColor(R.color.color_FFFF3B30);
                // The error icon is shown only in the two out-of-range branches, and the empty and
                // in-range branches turn it off, so each call resets the state left by an earlier
                // one.
                editTextUtilsTopUp.setErrorImg(true);
            } else if (topUpString > maxAmount - minAmount) {
                editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_exceed_eWallet_size) + maxAmount, "");
                editTextUtilsTopUp.setErrorTextColor(R.color.color_FFFF3B30);
                editTextUtilsTopUp.setHintColor(R.color.color_FFFF3B30);
                editTextUtilsTopUp.setLineColor(R.color.color_FFFF3B30);
                editTextUtilsTopUp.setErrorImg(true);
            } else {
                editTextUtilsTopUp.showError(true, context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.enteranamount), context.getResources().getString(R.string.amount_shall_equal), "");
                editTextUtilsTopUp.setErrorTextColor(R.color.color_FF787878);
                editTextUtilsTopUp.setHintColor(R.color.color_FF787878);
                editTextUtilsTopUp.setLineColor(R.color.color_FF0064FF);
                editTextUtilsTopUp.setErrorImg(false);
            }
        }
    }
}
