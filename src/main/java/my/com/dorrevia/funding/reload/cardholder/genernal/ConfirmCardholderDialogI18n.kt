/*
 * Supplies the confirm-cardholder dialog texts. Each one pairs a translation key with a string
 * resource through Translator.t. The values are resolved once, when the object is built. The
 * engine defaults to TranslateEngineImpl and can be replaced.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

open class ConfirmCardholderDialogI18n(
    engine: TranslateEngine = TranslateEngineImpl
) : Translator(engine) {

    val title = "aft.home.popup.card.verification_title".t(R.string.fund_home_cardholder_confirm_title)

    val body = "aft.home.popup.card.verification_content".t(R.string.fund_home_cardholder_confirm_body)

    val ctaYes = "aft.home.popup.verification.cta_yes".t(R.string.fund_home_cardholder_confirm_cta_yes)

    val ctaNo = "aft.home.popup.card.verification.cta_no".t(R.string.fund_home_cardholder_confirm_cta_no)
}
