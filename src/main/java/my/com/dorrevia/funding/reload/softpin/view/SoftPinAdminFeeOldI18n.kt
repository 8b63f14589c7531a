package my.com.dorrevia.funding.reload.softpin.view

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.homeentry.bank.view.AdminFeeBreakdownView

/**
 * Texts for the SoftPin admin fee dialog, including the labels of [AdminFeeBreakdownView.I18n].
 */
class SoftPinAdminFeeOldI18n : AdminFeeBreakdownView.I18n {

    /** Dialog title. */
    val title: String get() = "softpin.fee.title".translate(R.string.fund_softpin_admin_fee_title)

    /** Description text. */
    val desc: String get() = "softpin.fee.desc".translate(R.string.fund_softpin_admin_fee_desc)

    /** Primary button label. */
    val `continue`: String get() = "softpin.fee.continue".translate(R.string.fund_softpin_admin_fee_continue)

    /** "N/A" fee display when there is no admin fee. */
    val NA: String get() = "N/A"

    override val reloadAmountLabel: String get() = "softpin.fee.reload_amount".translate(R.string.fund_reload_amount_label)

    override fun getAdminFeeLabel(feeRate: String): String {
        // The translation key is tried first, with the string resource as fallback.
        val base = "softpin.fee.admin_fee".translate(R.string.fund_reload_result_admin_fee)
        // Append the rate when it is positive
        return if ((feeRate.toFloatOrNull() ?: 0f) > 0f) "$base ($feeRate%)" else base
    }

    override val totalChargesLabel: String get() = "softpin.fee.total".translate(R.string.fund_softpin_admin_fee_total)

}
