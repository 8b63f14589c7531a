package my.com.dorrevia.funding.reload.homeentry.result.ui.i18n

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

/**
 * Every label pairs a translation key with a bundled string resource as its fallback. The engine
 * parameter can be swapped for another TranslateEngine.
 */
class IntlReloadSuccessBreakdownI18n(engine: TranslateEngine = TranslateEngineImpl) : Translator(engine) {
    val viewDetail = t("reload.result.view_detail", R.string.fund_reload_success_breakdown_view_detail)
    val hideDetail = t("reload.result.hide_detail", R.string.fund_reload_success_breakdown_hide_detail)
    val amount = t("reload.result.intl.amount", R.string.fund_reload_success_breakdown_amount)
    /**
     * The visible label is "convenience fee", but the translation key is the intl admin-fee entry.
     */
    val convenienceFee = t("reload.result.intl.admin_fee", R.string.fund_reload_success_breakdown_convenience_fee)
    val total = t("reload.result.intl.total", R.string.fund_reload_success_breakdown_total)
}
