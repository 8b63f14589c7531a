/*
 * Holds the title, two body paragraphs and OK label for the international admin-fee info drawer.
 * Each is resolved once at construction through Translator's .t, with a string resource fallback.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.i18n

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

class InternationalReloadAdminFeeInfoDrawerI18n(engine: TranslateEngine = TranslateEngineImpl) : Translator(engine) {

    val title: String = "reload.intl.admin_fee.drawer.title".t(R.string.fund_intl_reload_admin_fee_drawer_title)
    val body1: String = "reload.intl.admin_fee.drawer.body1".t(R.string.fund_intl_reload_admin_fee_drawer_body1)
    val body2: String = "reload.intl.admin_fee.drawer.body2".t(R.string.fund_intl_reload_admin_fee_drawer_body2)
    /**
     * The OK label falls back to the shared fund_OK resource.
     */
    val ctaOk: String = "reload.intl.admin_fee.drawer.ok".t(R.string.fund_OK)

}
