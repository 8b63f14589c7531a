/*
 * Supplies the localized labels for the international reload success breakdown. Each property is
 * computed once, when the object is built, by pairing a translation key with a string resource
 * through the inherited t. The engine defaults to TranslateEngineImpl and can be replaced through
 * the constructor.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.i18n

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

class IntlReloadSuccessBreakdownI18n(engine: TranslateEngine = TranslateEngineImpl) : Translator(engine) {
    val viewDetail = "reload.result.view_detail".t(R.string.fund_reload_success_breakdown_view_detail)
    val hideDetail = "reload.result.hide_detail".t(R.string.fund_reload_success_breakdown_hide_detail)
    val amount = "reload.result.intl.amount".t(R.string.fund_reload_success_breakdown_amount)
    val convenienceFee = "reload.result.intl.admin_fee".t(R.string.fund_reload_success_breakdown_convenience_fee)
    val total = "reload.result.intl.total".t(R.string.fund_reload_success_breakdown_total)
}
