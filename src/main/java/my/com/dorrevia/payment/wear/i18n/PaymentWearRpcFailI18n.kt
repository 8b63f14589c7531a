/*
 * Supplies the texts for the image tips dialog about a failed watch-payment call: a title, a
 * message, a try-again button and a close button. Each getter calls translate again on every read.
 */
package my.com.dorrevia.payment.wear.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearRpcFailI18n : ICommonImageTipsDialogI18n{

    override val title: String get() {
        return translate("smartwatch.dialog.api_fail.title", R.string.payment_wear_error_leave_title)
    }

    override val content: String get() {
        return translate("smartwatch.dialog.api_fail.message", R.string.payment_wear_error_rpc_fail_content)
    }

    override val primaryBtnText: String get() {
        return translate("smartwatch.dialog.api_fail.cta_tryagain", R.string.payment_wear_error_retry)
    }

    /**
     * This overrides the second label, which the account-lock texts leave to the interface
     * default.
     */
    override val secondaryBtnText: String get() {
        return translate("smartwatch.dialog.api_fail.cta_close", my.com.dorrevia.common.R.string.common_btn_close)
    }
}
