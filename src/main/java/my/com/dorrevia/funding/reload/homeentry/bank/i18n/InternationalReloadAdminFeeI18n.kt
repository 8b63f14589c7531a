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
     * Every property is resolved once, when the object is constructed, so a language change shows
     * only in a new instance.
     */
    val naviTitle: String = t(
        id = "reload.admin.fee.navi.add_money",
        defId = R.string.fund_credit_card_fee_title,
    )
    val subTitle: String = t(
        id = "reload.intl.admin_fee.title",
        defId = R.string.fund_intl_reload_admin_fee_title,
    )
    val body: String = t(
        id = "reload.intl.admin_fee.body",
        defId = R.string.fund_intl_reload_admin_fee_body,
    )
    val method: String = t(
        id = "reload.intl.admin_fee.method",
        defId = R.string.fund_intl_reload_admin_fee_method,
    )
    val type: String = t(
        id = "reload.intl.admin_fee.type",
        defId = R.string.fund_intl_reload_admin_fee_type,
    )
    val card: String = t(
        id = "reload.intl.admin_fee.card",
        defId = R.string.fund_intl_reload_admin_fee_card,
    )
    val breakdown: String = t(
        id = "reload.intl.admin_fee.breakdown",
        defId = R.string.fund_intl_reload_admin_fee_breakdown,
    )
    val charged: String = t(
        id = "reload.intl.admin_fee.charged",
        defId = R.string.fund_intl_reload_admin_fee_charged,
    )
    val includeFee: String = t(
        id = "reload.intl.admin_fee.include_fee",
        defId = R.string.fund_intl_reload_admin_fee_include_fee,
    )
    val added: String = t(
        id = "reload.intl.admin_fee.added",
        defId = R.string.fund_intl_reload_admin_fee_added,
    )
    val ctaContinue: String = t(
        id = "reload.intl.admin_fee.continue",
        defId = R.string.fund_reload_continue,
    )

    /**
     * Card type labels use the shared "bankcard.type" keys rather than the admin fee namespace.
     */
    val bankcardTypeDebit: String = t(
        id = "bankcard.type.debit",
        defId = R.string.fund_debit_card,
    )

    val bankcardTypeCredit: String = t(
        id = "bankcard.type.credit",
        defId = R.string.fund_credit_card,
    )

}
