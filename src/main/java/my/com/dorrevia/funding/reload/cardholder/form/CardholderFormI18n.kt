/*
 * Holds the display strings for the cardholder form. Each string is looked up through the
 * Translator base by a dotted translation key paired with an Android string resource. The title,
 * labels and button text use t, while the four inline validation messages use tLazy.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

/**
 * The engine defaults to TranslateEngineImpl and is only handed to the Translator base, so tests
 * or callers can pass a different TranslateEngine.
 */
class CardholderFormI18n(engine: TranslateEngine = TranslateEngineImpl) :
    Translator(engine) {
    val title =
        "aft.navibar.cardholderdetails".t(R.string.cardholder_form_title)
    val banner = "aft.card.fillInfo.topTitle".t(R.string.cardholder_form_banner)
    val subTitle = "aft.title.fillinfo".t(R.string.cardholder_form_subtitle)
    val labelFullName =
        "aft.inputfield.fullname".t(R.string.cardholder_form_label_full_name)
    val labelDob =
        "aft.inputfield.dateofbirth".t(R.string.cardholder_form_label_dob)
    val labelAddress1 =
        "aft.inputfield.addressline1".t(R.string.cardholder_form_label_address1)
    val labelAddress2 =
        "aft.inputfield.addressline2".t(R.string.cardholder_form_label_address2)
    val labelCity = "aft.inputfield.city".t(R.string.cardholder_form_label_city)
    val labelCountry =
        "aft.inputfield.country".t(R.string.cardholder_form_label_country)
    val ctaUpdate =
        "aft.inputfield.cta.update".t(R.string.cardholder_form_cta_update)


    val errorFullName = "aft.inputfield.inlineerror.name".tLazy(
        R.string.cardholder_form_error_full_name
    )

    val errorAddress1 = "aft.inputfield.inlineerror.address".tLazy(
        R.string.cardholder_form_error_address1
    )


    /**
     * The optional second address line has its own error key, separate from the first line's.
     */
    val errorAddress2 = "aft.inputfield.inlineerror.optional.address".tLazy(
        R.string.cardholder_form_error_address2
    )

    val errorCity = "aft.inputfield.inlineerror.city".tLazy(
        R.string.cardholder_form_error_city
    )
}
