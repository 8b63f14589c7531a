/*
 * Supplies localized text for the payment failure dialog: a system error title, a system error
 * message and an OK button label. Each getter passes a multilingual key and an Android string
 * resource id to translate. The class keeps no state and can be injected.
 */
package my.com.dorrevia.payment.api.tpa.i18n

import javax.inject.Inject
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class PaymentCommonFailI18n @Inject constructor() {
    fun getSystemErrorMsg(): String {
        return translate(
            "pay.failvc.systemerror.message.default",
            my.com.dorrevia.payment.api.R.string.payment_tap_system_error_info
        )
    }

    fun getSystemErrorTitle(): String {
        return translate(
            "pay.failvc.systemerror.title.default",
            my.com.dorrevia.payment.api.R.string.payment_tpa_system_error_title
        )
    }

    fun getCommonOK(): String {
        // The button label uses the common module's resources, while both error strings use the
        // payment API module's resources.
        return translate("util.alert.button.ok", R.string.common_btn_ok)
    }
}
