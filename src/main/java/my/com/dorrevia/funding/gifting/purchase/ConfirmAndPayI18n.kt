/*
 * Exposes the gifting Confirm & Pay labels as read-only values. Each value pairs a translation key
 * with a string resource in translate() and is resolved once, when the object is constructed; only
 * the sender line is rebuilt on each call.
 */
package my.com.dorrevia.funding.gifting.purchase

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Internationalization helper class for "Confirm & Pay" gifting page.
 *
 * Provides localized strings for UI labels and messages.
 *
 * Uses `translate()` with string resources.
 */
class ConfirmAndPayI18n {
    val title = translate("gift.confirm_pay.title", R.string.fund_gift_confirm_pay_title)
    val to = translate("gift.confirm_pay.to", R.string.fund_gift_confirm_pay_to)
    /**
     * Translates the template again on every call and returns what a TNGLangPlaceHolderBuilder
     * seeded with name builds from it.
     */
    fun from(name : String) =  TNGLangPlaceHolderBuilder(name).build(translate(
        "gift.confirm_pay.from", R.string.fund_gift_confirm_pay_from))
    val total = translate("gift.confirm_pay.total", R.string.fund_gift_confirm_pay_total)
    val balance = translate("gift.confirm_pay.balance", R.string.fund_gift_confirm_pay_balance)
    val insufficientBalance =
        translate("gift.confirm_pay.balance.insufficient", R.string.fund_gift_confirm_pay_balance_insufficient)
    val addMoney = translate("gift.confirm_pay.cta.reload", R.string.fund_gift_confirm_pay_cta_reload)
    val sendNow = translate("gift.confirm_pay.cta.send", R.string.fund_gift_confirm_pay_cta_send)
}
