/*
 * Supplies the texts for the unlink confirmation dialog: a title, a message, an unlink button and
 * a cancel button. Each getter calls translate on every read.
 */
package my.com.dorrevia.payment.wear.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearUnbindPopI18n : ICommonImageTipsDialogI18n {

    override val title: String get() {
        return translate("smartwatch.setting.unlink_dialog.title", R.string.payment_wear_unbind_popup_title)
    }

    override val content: String get() {
        return translate("smartwatch.setting.unlink_dialog.message", R.string.payment_wear_unbind_popup_content)
    }

    override val primaryBtnText: String get() {
        return translate("smartwatch.setting.unlink_dialog.cta_unlink", R.string.payment_wear_error_unbind_yes)
    }

    /**
     * The cancel label comes from the common module's R class rather than the payment module's.
     */
    override val secondaryBtnText: String get() {
        return translate("smartwatch.setting.unlink_dialog.cta_cancel", my.com.dorrevia.common.R.string.common_btn_cancel)
    }
}
