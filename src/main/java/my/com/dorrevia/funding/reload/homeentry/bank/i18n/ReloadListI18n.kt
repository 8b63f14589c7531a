/*
 * Supplies title, tab, section-header and card-item strings by passing a translation key and a
 * string resource id to translate. The class holds no state and injects nothing, so every getter
 * calls translate afresh and returns whatever it yields at that moment.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.i18n

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class ReloadListI18n @Inject constructor() {

    //Reload
    fun getTitle() = translate("reload.title.reload", R.string.fund_title_reload)

    //Tabs
    fun getDuitNowTab() = translate("reload.tab.duitnow_transfer", R.string.fund_duitnow_reload_title)

    fun getCreditDebitCardTab() =
        translate("reload_fav.label.card_bar", R.string.fund_tab_credit_debit_card)

    fun getBoundCardContinue() = translate("card_list.continue.cta", R.string.fund_tab_bound_card_continue)

    fun getFpxRppTab() = translate("reload.tab.online_banking", R.string.fund_tab_online_banking)

    fun getHeaderDebitCard() = translate("reload.header.debit", R.string.fund_debit_card)

    fun getSaveDebitCardTab() = translate("card_list.debit_card.section_title", R.string.fund_save_debit_card)

    fun getDebitCardItemTitle() = translate("add.money.method.debit.card.title", R.string.fund_add_money_dc_item_title)

    fun getHeaderCreditCard() = translate("reload.header.credit", R.string.fund_credit_card)

    fun getSaveCreditCardTab() = translate("card_list.credit_card.section_title", R.string.fund_save_credit_card)

    fun getCreditCardItemTitle() = translate("add.money.method.credit.card.title",
        R.string.fund_add_money_cc_item_title)

}
