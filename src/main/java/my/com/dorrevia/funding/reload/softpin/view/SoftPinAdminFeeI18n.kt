/*
 * Supplies the text for the PIN reload admin fee screen, and some of its members fulfil the I18n
 * contract that AdminFeeBreakdownView defines. Each getter translates a key, falling back to the
 * given string resource, and recomputes the text on every access, so no text is cached.
 */
package my.com.dorrevia.funding.reload.softpin.view

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.homeentry.bank.view.AdminFeeBreakdownView

internal class SoftPinAdminFeeI18n : AdminFeeBreakdownView.I18n {

    val title
        get() = "reload.pin.navi.title".translate(R.string.fund_reload_pin_nav_title)

    val recommended
        get() = "reload.pin.select.recomended".translate(R.string.home_label_recommended)

    val transferTitle
        get() = "reload.pin.select.recomended.title".translate(R.string.fund_reload_pin_admin_fee_title)

    val transferSubtitle
        get() = "reload.pin.select.recomended.body".translate(R.string.fund_reload_pin_admin_fee_subtitle)

    val desc
        get() = "reload.pin.select.title".translate(R.string.fund_reload_pin_admin_fee_desc)

    override val reloadAmountLabel
        get() = "reload.pin.select.amount".translate(R.string.fund_reload_pin_amount)

    val ntTitle
        get() = "reload.pin.select.norecomended.title".translate(R.string.fund_reload_pin_nt_title)

    val ntSubtitle
        get() =
            "reload.pin.select.norecomended.body".translate(R.string.fund_reload_pin_nt_subtitle)


    override val totalChargesLabel
        get() =
            "reload.pin.select.total".translate(R.string.fund_reload_pin_total)

    /**
     * Builds the translated label, a space, then the rate in parentheses. A non-numeric or
     * negative rate gives "(0%)", while any other value keeps its original text, so "1.50" gives
     * "(1.50%)", not "(1.5%)".
     */
    override fun getAdminFeeLabel(feeRate: String) =
        buildString {
            append("reload.pin.select.convenience_fee".translate(R.string.fund_reload_result_admin_fee))
            append(" ")
            val rate = feeRate.toFloatOrNull()
            append(
                when {
                    rate == null -> "(0%)"
                    rate < 0F -> "(0%)"

                    else -> "($feeRate%)"
                }
            )
        }

    /**
     * Backticks are needed because continue is a Kotlin keyword.
     */
    val `continue`
        get() = "reload.pin.select.continue".translate(R.string.fund_softpin_admin_fee_continue)
}
