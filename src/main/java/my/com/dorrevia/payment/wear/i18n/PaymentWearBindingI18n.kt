/*
 * Provides the link screen's navigation title, progress title and message, success toast text and
 * cancel label, each read through translate on every access.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearBindingI18n @Inject constructor() {
    val title: String get() = translate("smartwatch.link.nav.title",
        R.string.payment_wear_link)
    /**
     * subTitle, msg, bindSuccess and cancel have no declared type and take String from translate;
     * cancel reads the common module's cancel string.
     */
    val subTitle get() = translate("smartwatch.link_progress.title",
        R.string.payment_wear_binding_title)
    val msg get() = translate("smartwatch.link_progress.des",
        R.string.payment_wear_binding_msg)
    val bindSuccess get() = translate("smartwatch.toast.link_success",
        R.string.payment_wear_bind_success)
    val cancel get() = translate("smartwatch.link_progress.button_title",
        my.com.dorrevia.common.R.string.common_btn_cancel)
}
