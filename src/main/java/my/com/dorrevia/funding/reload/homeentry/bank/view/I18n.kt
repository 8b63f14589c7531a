/*
 * Supplies the four texts of the shared image-tips dialog for the DuitNow reload confirmation,
 * each looked up through translate by a key with a bundled string resource given alongside.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Every getter calls translate again on each read, so nothing is cached in this class.
 */
internal class I18n() : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate(
            "reload.duitnow.confirmation.title",
            R.string.fund_duitnow_reload_confirmation_title
        )
    override val content: CharSequence
        get() = translate(
            "reload.duitnow.confirmation.content",
            R.string.fund_duitnow_reload_confirmation_body
        )
    override val primaryBtnText: CharSequence
        get() = translate(
            "reload.duitnow.confirmation.positive",
            R.string.fund_duitnow_reload_confirmation_positive
        )
    override val secondaryBtnText: CharSequence
        get() = translate(
            "reload.duitnow.confirmation.negative",
            R.string.fund_duitnow_reload_confirmation_negative
        )
}
