package my.com.dorrevia.funding.reload.cardholder.form

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

/**
 * Each label is looked up by a translation key, with the string resource used when that key is not
 * found.
 */
class CardholderFormI18n(engine: TranslateEngine = TranslateEngineImpl) :
    Translator(engine) {
    val title =
        t("aft.navibar.cardholderdetails", R.string.cardholder_form_title)
    val banner = t("aft.card.fillInfo.topTitle", R.string.cardholder_form_banner)
    val subTitle = t("aft.title.fillinfo", R.string.cardholder_form_subtitle)
    val labelFullName =
        t("aft.inputfield.fullname", R.string.cardholder_form_label_full_name)
    val labelDob =
        t("aft.inputfield.dateofbirth", R.string.cardholder_form_label_dob)
    val labelAddress1 =
        t("aft.inputfield.addressline1", R.string.cardholder_form_label_address1)
    val labelAddress2 =
        t("aft.inputfield.addressline2", R.string.cardholder_form_label_address2)
    val labelCity = t("aft.inputfield.city", R.string.cardholder_form_label_city)
    val labelCountry =
        t("aft.inputfield.country", R.string.cardholder_form_label_country)
    val ctaUpdate =
        t("aft.inputfield.cta.update", R.string.cardholder_form_cta_update)


    /**
     * Inline errors are resolved lazily, so the lookup runs only the first time that error is
     * shown.
     */
    val errorFullName = tLazy(
        "aft.inputfield.inlineerror.name",
        R.string.cardholder_form_error_full_name
    )

    val errorAddress1 = tLazy(
        "aft.inputfield.inlineerror.address",
        R.string.cardholder_form_error_address1
    )


    /**
     * The second address line is optional, so its error text has its own key.
     */
    val errorAddress2 = tLazy(
        "aft.inputfield.inlineerror.optional.address",
        R.string.cardholder_form_error_address2
    )

    val errorCity = tLazy(
        "aft.inputfield.inlineerror.city",
        R.string.cardholder_form_error_city
    )
}
