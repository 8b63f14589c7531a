/*
 * Supplies the texts for the screen after a watch is unlinked: a navigation title, a banner, two
 * step titles with a description under step two, an OK button, and a success toast. Each method
 * calls translate again, and no state is kept.
 */
package my.com.dorrevia.payment.wear.i18n

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearUnbindSuccessI18n @Inject constructor() {

    fun getTitle(): String {
        return translate("smartwatch.unlink.nav_title", R.string.payment_wear_unbind_success_title)
    }

    fun getAlert(): String {
        return translate("smartwatch.unlink.banner_des", R.string.payment_wear_unbind_success_alert)
    }

    fun getTips1(): String {
        return translate("smartwatch.unlink.step1.title", R.string.payment_wear_unbind_success_tips1)
    }

    fun getTips2(): String {
        return translate("smartwatch.unlink.step2.title", R.string.payment_wear_unbind_success_tips2)
    }

    /**
     * The key places this text under step two, beneath the text from getTips2.
     */
    fun getSubTips(): String {
        return translate("smartwatch.unlink.step2.des", R.string.payment_wear_unbind_success_sub_tips)
    }

    /**
     * The label comes from the common module's OK string, not a payment-specific one.
     */
    fun getOk(): String {
        return translate("smartwatch.unlink.button_title", my.com.dorrevia.common.R.string.common_btn_ok)
    }

    fun getUnbindSuccess(): String {
        return translate("smartwatch.toast.unlink_success", R.string.payment_wear_unbind_success)
    }

}
