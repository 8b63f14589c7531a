/*
 * Exposes each dynamic-receive text as a computed property whose getter calls translate with a
 * fund.dynamic.receive key and a bundled resource id, so every read repeats the lookup instead of
 * caching a value.
 */
package my.com.dorrevia.funding.transfers.i18n

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Translations for the dynamic receive screen.
 */
class FundDuitnowDynamicI18n {
    @Inject constructor(){}
    val title: String
        get() = translate("fund.dynamic.receive.title", R.string.fund_duitnow_dynamic_title)

    val second: String
        get() = translate("fund.dynamic.receive.modify.second", R.string.fund_duitnow_dynamic_second)

    val hint: String
        get() = translate("fund.dynamic.receive.hint", R.string.fund_duitnow_dynamic_hint)

    /**
     * modifyAccount reads the modify.amount key, not an account key.
     */
    val modifyAccount: String
        get() = translate("fund.dynamic.receive.modify.amount", R.string.fund_duitnow_dynamic_modify_account)

    val cancel: String
        get() = translate("fund.dynamic.receive.modify.cancel", R.string.fund_duitnow_dynamic_cancel)
}
