/*
 * Supplies the title, message and close-button text for the account-lock image tips dialog. Each
 * value is read through translate with a text key and an Android string resource.
 */
package my.com.dorrevia.payment.wear.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearRiskAccountLockI18n : ICommonImageTipsDialogI18n {
    /**
     * This is a getter rather than a stored value, so translate runs again on every read.
     */
    override val content: String get() {
        return translate("smartwatch.errorpage.account_lock.message", R.string.payment_wear_error_risk_account_lock_title)
    }

    override val primaryBtnText: String get() {
        return translate("base.contingency.btn.close", my.com.dorrevia.common.R.string.common_btn_close)
    }

    override val title: String get() {
        return translate("smartwatch.errorpage.account_lock.title", R.string.payment_wear_error_risk_account_lock_title)
    }
}
