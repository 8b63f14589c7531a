/*
 * Supplies the consent dialog's texts by calling translate with a copywriting key and a string
 * resource as default. The values are plain property initializers, so they are resolved once when
 * the object is built. ConsentDialogFragment builds one in its field initializer, so a language
 * change reaches the dialog only with a new fragment.
 */
package my.com.dorrevia.transportation.common.ui.dialog

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

class ConsentDialogI18n : IConsentDialogI18n {
    override val tngConsentTitle: String =
        translate(
            key = "tngcard.consent.title",
            default = R.string.transportation_card_list_dialog_ev2_consent_title
        )

    override val tngConsentContent: String =
        translate(
            key = "tngcard.consent.content",
            default = R.string.transportation_card_list_dialog_ev2_consent_content
        )

    override val plusConsentTitle: String =
        translate(
            key = "tngcard.dialog.text.presonal_data_consent",
            default = R.string.transportation_tng_plus_consent_title
        )

    override val consentProceedButton: String =
        translate(
            key = "tngcard.dialog.button.procced",
            default = R.string.transportation_card_list_dialog_button_proceed
        )

    /**
     * This text feeds the PLUS checkbox, whose link taps become OPEN_URL_RESULT_KEY results.
     */
    override val plusConsentContent: String =
        translate(
            key = "tngcard.dialog.checkbox.data_with_plus_content",
            default = R.string.transportation_tng_plus_consent_data
        )
    override val plusConsentContentNote: String =
        translate(
            key = "tngcard.dialog.label.data_consent_note",
            default = R.string.transportation_tng_plus_consent_data_note
        )


}
