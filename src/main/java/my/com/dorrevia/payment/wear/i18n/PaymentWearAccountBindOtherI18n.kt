/*
 * Supplies the three texts an image tips dialog reads: a title, a message and one OK button. Each
 * getter passes a smartwatch already-linked key and a string resource to translate, and has no
 * backing field, so every read looks the text up again.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearAccountBindOtherI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(
            "smartwatch.dialog.already_linked.title",
            R.string.payment_wear_error_account_other_title
        )
    override val content: String
        get() = translate(
            "smartwatch.dialog.already_linked.message",
            R.string.payment_wear_error_account_other_content
        )
    /**
     * Fully qualified because the imported R is the payment module's; secondaryBtnText is not
     * overridden, so the interface's own definition applies.
     */
    override val primaryBtnText: String
        get() = translate(
            "smartwatch.dialog.already_linked.cta_ok",
            my.com.dorrevia.common.R.string.common_btn_ok
        )
}
