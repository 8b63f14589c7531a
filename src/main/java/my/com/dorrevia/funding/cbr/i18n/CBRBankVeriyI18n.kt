/*
 * Provides the texts of the bank validation page, covering its header, bank selector, account
 * input and bank list popup. Each getter calls translate again on every read, and the class keeps
 * no state.
 */
package my.com.dorrevia.funding.cbr.i18n

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class CBRBankVeriyI18n @Inject constructor() {

    /**
     * Uses the same key and resource as CBREntryI18n.next, so both return the same label.
     */
    val next: String
        get() = translate("duitnow.cbr.validation_page.next_cta", R.string.duitnow_cbr_validation_page_next)

    val title: String
        get() = translate("duitnow.cbr.validation_page.title", R.string.duitnow_cbr_validation_page_title)

    val cbrValidationDesc: String
        get() = translate("duitnow.cbr.validation_page.desc", R.string.duitnow_cbr_validation_page_desc)

    val cbrValidationInfoTitle: String
        get() = translate("duitnow.cbr.validation_page.info_title", R.string.duitnow_cbr_validation_page_info_title)

    val cbrValidationSelectorTitle: String
        get() = translate("duitnow.cbr.validation_bank_selector.title", R.string.duitnow_cbr_validation_bank_selector_title)

    /**
     * Its key sits under transfer_home rather than duitnow.cbr, as does the bank list popup title
     * below.
     */
    val accountInputError: String
        get() =  translate("transfer_home.duitnow.bank_error", R.string.duitnow_cbr_validation_bank_error)

    val accountInputTitle: String
        get() = translate("duitnow.cbr.validation_account_input.title", R.string.duitnow_cbr_validation_account_input_title)

    val bandListPopupTitle: String
        get() = translate("transfer_home.duitnow.select.bank.title", R.string.duitnow_cbr_validation_duitnow_bank_title)

}
