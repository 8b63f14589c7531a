/*
 * Holds the localized copy for the international reload admin-fee screen as read-only properties.
 * Each property is resolved once, when the object is built, through the .t extension inherited
 * from Translator. That extension takes a copywriting key and a string resource fallback. The
 * engine defaults to TranslateEngineImpl, and another TranslateEngine can be passed to the
 * constructor.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.i18n

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

/**
 * International Reload Admin Fee i18n 文案包。
 * wrapper 走 Translator + R.string fallback。
 */
class InternationalReloadAdminFeeI18n(engine: TranslateEngine = TranslateEngineImpl) : Translator(engine) {

    /**
     * This uses the same key and fallback as ReloadCdAdminFeeI18n.getBigTitle, so both screens
     * show the same navigation title.
     */
    val naviTitle: String = "reload.admin.fee.navi.add_money".t(R.string.fund_credit_card_fee_title)
    val subTitle: String = "reload.intl.admin_fee.title".t(R.string.fund_intl_reload_admin_fee_title)
    val body: String = "reload.intl.admin_fee.body".t(R.string.fund_intl_reload_admin_fee_body)
    val method: String = "reload.intl.admin_fee.method".t(R.string.fund_intl_reload_admin_fee_method)
    val type: String = "reload.intl.admin_fee.type".t(R.string.fund_intl_reload_admin_fee_type)
    val card: String = "reload.intl.admin_fee.card".t(R.string.fund_intl_reload_admin_fee_card)
    val breakdown: String = "reload.intl.admin_fee.breakdown".t(R.string.fund_intl_reload_admin_fee_breakdown)
    val charged: String = "reload.intl.admin_fee.charged".t(R.string.fund_intl_reload_admin_fee_charged)
    val includeFee: String = "reload.intl.admin_fee.include_fee".t(R.string.fund_intl_reload_admin_fee_include_fee)
    val added: String = "reload.intl.admin_fee.added".t(R.string.fund_intl_reload_admin_fee_added)
    /**
     * The continue button reuses the general fund_reload_continue resource as its fallback.
     */
    val ctaContinue: String = "reload.intl.admin_fee.continue".t(R.string.fund_reload_continue)

    /**
     * The card-type labels read bankcard.type keys outside the reload.intl.admin_fee namespace.
     */
    val bankcardTypeDebit: String = "bankcard.type.debit".t(R.string.fund_debit_card)

    val bankcardTypeCredit: String = "bankcard.type.credit".t(R.string.fund_credit_card)

}
