/*
 * Supplies the confirm dialog's text. Each getter calls translate with a key and a fallback, so
 * strings are looked up again on every read. The primary button falls back to a literal OK, and
 * secondaryBtnText is always null.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class CrossBorderConfirmI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate(
            key = "internationa.new.flow.thanks_for_using_our_service",
            default = R.string.fund_thanks_for_using_our_service
        )

    override val content: CharSequence
        get() = translate(
            key = "internationa.new.flow.it_is_safe_andeasy",
            default = R.string.fund_it_is_safe_and_easy_to_add_money_via_cross_border_fund_transfer
        )

    override val primaryBtnText: CharSequence
        get() = translate(
            key = "reload.duitnow.confirmation.positive",
            default = "OK"
        )

    override val secondaryBtnText: CharSequence?
        get() = null

}
