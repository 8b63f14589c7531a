package my.com.dorrevia.funding.reload.cardholder.home

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.cardholder.genernal.ConfirmCardholderDialogI18n

/**
 * Texts of the home page cardholder confirmation: the shared confirm texts, the card number label
 * and the footer. lang is the language the texts are for.
 */
class HomeCardholderConfirmI18n(
    translateEngine: TranslateEngine = TranslateEngineImpl,
    val lang: String = TNGLanguageStoreManager.currentLanguage
) : ConfirmCardholderDialogI18n(translateEngine) {

    val cardNumber = "aft.home.popup.card.number".t(R.string.fund_home_cardholder_confirm_card_number)

    val footerLabel = "aft.home.popup.card.footer".t(R.string.fund_home_cardholder_confirm_footer)
}
