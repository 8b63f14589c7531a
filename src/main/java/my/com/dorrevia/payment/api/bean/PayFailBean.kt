/*
 * Serializable holder for the content of a payment failure message: title, text, button labels and
 * an error category. Each of the three settingError overloads builds a fresh bean. They differ
 * only in how the buttons are filled: both labels, the right label alone, or a localized close
 * label. Fields that no factory sets, such as paymentErrorCode, bizType and the three flags, keep
 * their null or false defaults.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager

open class PayFailBean : Serializable {

    var paymentErrorCode: String? = null
    var paymentErrorMessage: String? = null
    var paymentErrorTitle: String? = null
    var cancelText: String? = null
    var doneText: String? = null
    var bizType: String? = null
    var errorEnum: ErrorEnum? = null
    var isSetPPu = false
    var isResetPPu = false
    var isDisplayTC = false

    enum class ErrorEnum {
        RISK, DAILY, MONTHLY, ANNUM, BALANCE, SYSTEM, RELOAD, EXPIRED, PENDING, PRELIMIT, PREDAILY
    }

    companion object {

        /**
         * Always returns a new, non-null bean despite the nullable return type. leftText maps to
         * cancelText and rightText maps to doneText.
         */
        fun settingError(paymentErrorTitle: String?, paymentErrorMessage: String?, leftText: String?, rightText: String?, errorEnum: ErrorEnum?): PayFailBean? {
            val bean = PayFailBean()
            bean.paymentErrorMessage = paymentErrorMessage
            bean.paymentErrorTitle = paymentErrorTitle
            bean.cancelText = leftText
            bean.doneText = rightText
            bean.errorEnum = errorEnum

            return bean
        }

        fun settingError(paymentErrorTitle: String?, paymentErrorMessage: String?,rightText:String?, errorEnum: ErrorEnum?): PayFailBean? {
            val bean = PayFailBean()
            bean.paymentErrorMessage = paymentErrorMessage
            bean.paymentErrorTitle = paymentErrorTitle
            // Sets cancelText to null explicitly, so only the right-hand label exists.
            bean.cancelText = null
            bean.doneText = rightText
            bean.errorEnum = errorEnum

            return bean
        }

        fun settingError(paymentErrorTitle: String?, paymentErrorMessage: String?, errorEnum: ErrorEnum?): PayFailBean? {

            val bean = PayFailBean()
            bean.paymentErrorMessage = paymentErrorMessage
            bean.paymentErrorTitle = paymentErrorTitle
            // cancelText is left unset here, so only the localized close label is set.
            bean.doneText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.close","Close")
            bean.errorEnum = errorEnum

            return bean
        }
    }
}
