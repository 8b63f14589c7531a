/*
 * Puts translated text into the views of the insufficient-balance prompt. The isEBelia flag
 * chooses between the e-Belia keys and the RFID/e-wallet keys. Each method passes a key from
 * TopupPayI18nKt and a string resource to translate, then applies the result with
 * setMultilingualInView.
 */
package my.com.dorrevia.payment.common

import android.view.View

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setMultilingualInView
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.api.common.ITopupPayI18n

class TopupPayI18n : ITopupPayI18n {

    /**
     * An e-Belia prompt labels this button with the close string, and any other prompt uses the
     * cancel string.
     */
    override fun setInsufficientBalanceBtnCancel(view: View, isEBelia: Boolean) {
        view.setMultilingualInView(
            if (isEBelia)
                E_BELIA_INSUFFICIENT_CANCEL.translate(
                    R.string.common_btn_close
                )
            else
                RFID_ACTIVATION_FORM_CANCEL_MENU.translate(
                    R.string.common_btn_cancel
                )
        )
    }

    /**
     * The reload button uses the "reload now" resource for e-Belia and the plain reload resource
     * otherwise.
     */
    override fun setInsufficientBalanceBtnReload(view: View, isEBelia: Boolean) {
        view.setMultilingualInView(
            if (isEBelia)
                E_BELIA_INSUFFICIENT_OK.translate(
                    R.string.common_order_pay_fail_reload_now
                )
            else
                RFID_E_WALLET_RELOAD.translate(
                    R.string.common_order_pay_fail_reload
                )
        )
    }

    override fun setInsufficientBalanceContent(view: View, isEBelia: Boolean) {
        view.setMultilingualInView(
            if (isEBelia)
                E_BELIA_INSUFFICIENT_CONTENT.translate(
                    R.string.common_order_pay_fail_insufficient_ebelia_content
                )
            else
                RFID_INSUFFICIENT_CONTENT.translate(
                    R.string.common_order_pay_fail_insufficient_content
                )
        )
    }

    /**
     * This label takes no flag, so it shows the RFID e-wallet key in both variants.
     */
    override fun setInsufficientBalanceLabelEWallet(view: View) {
        view.setMultilingualInView(
            RFID_E_WALLET_TITLE.translate(
                R.string.common_payment_ewallet_balance
            )
        )
    }

    /**
     * Both branches give the same fallback resource but different keys, so only the translated
     * text can differ.
     */
    override fun setInsufficientBalanceTitle(view: View, isEBelia: Boolean) {
        view.setMultilingualInView(
            if (isEBelia)
                E_BELIA_INSUFFICIENT_TITLE.translate(
                    R.string.common_order_pay_fail_insufficient_ewallet_balance
                )
            else
                RFID_INSUFFICIENT_TITLE.translate(
                    R.string.common_order_pay_fail_insufficient_ewallet_balance
                )
        )
    }
}
