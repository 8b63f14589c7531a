/*
 * Supplies the tap screen's localized texts by passing each string's translation key and Android
 * string resource to translate. Each property is lazy, so a text is looked up on first read and
 * then reused for the life of the instance. NFCScanActivity creates one instance in onCreate and
 * hands it to the screen. The countdown text is built from a private template that takes the
 * remaining time as its placeholder value.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

class NFCScanI18n : INFCScanI18n {
    override val ctaCancel: String by lazy {
        translate(
            "tngcard.tap.button.cancel",
            R.string.transportation_card_common_cancel
        )
    }

    override val nfcDisabledDialogTitle: String by lazy {
        translate(
            "tngcard.tap.dialog.nfc_disabled.title",
            R.string.transportation_card_tap_dialog_nfc_disabled_title
        )
    }

    override val nfcDisabledDialogSubtitle: String by lazy {
        translate(
            "tngcard.tap.dialog.nfc_disabled.subtitle",
            R.string.transportation_card_tap_dialog_nfc_disabled_subtitle
        )
    }

    override val nfcDisabledDialogCtaSettings: String by lazy {
        translate(
            "tngcard.tap.dialog.nfc_disabled.button.settings",
            R.string.transportation_card_tap_dialog_nfc_disabled_btn_settings
        )
    }

    override val scanPageTitle: String by lazy {
        translate(
            "tngcard.tap.page.title",
            R.string.transportation_card_tap_title
        )
    }

    override val readyTitle: String by lazy {
        translate(
            "tngcard.tap.title.ready_to_scan",
            R.string.transportation_card_tap_title_ready
        )
    }

    override val readySubtitle: String by lazy {
        translate(
            "tngcard.tap.link.subtitle.place_card",
            R.string.transportation_card_tap_link_subtitle
        )
    }

    override val readyEncodeSubtitle: String by lazy {
        translate(
            "tngcard.tap.reload.subtitle.place_card",
            R.string.transportation_card_tap_reload_subtitle_place_card
        )
    }

    override val scanSuccessTitle: String by lazy {
        translate(
            "tngcard.tap.title.successful",
            R.string.transportation_card_tap_title_successful
        )
    }

    override val cancelDialogTitle: String by lazy {
        translate(
            "tngcard.tap.dialog.reload_cancel.title",
            R.string.transportation_card_tap_dialog_reload_cancel_title
        )
    }

    /**
     * Yes and No reuse the common button resources but keep keys specific to the cancel dialog.
     */
    override val cancelDialogCtaYes: String by lazy {
        translate(
            "tngcard.tap.dialog.reload_cancel.btn.yes",
            R.string.transportation_common_btn_yes
        )
    }

    override val cancelDialogCtaNo: String by lazy {
        translate(
            "tngcard.tap.dialog.reload_cancel.btn.no",
            R.string.transportation_common_btn_no
        )
    }

    /**
     * Kept private because callers need the filled sentence, not the raw template; it is
     * translated on the first timerText call and then reused.
     */
    private val timerTextTemplate by lazy {
        translate(
            "tngcard.tap.reload.text.timer",
            R.string.transportation_card_tap_reload_text_timer
        )
    }

    /**
     * Inserts the given time string into the template through TNGLangPlaceHolderBuilder, so the
     * caller decides the number's format, for example passing "30".
     */
    override fun timerText(timer: String): String {
        return TNGLangPlaceHolderBuilder(timer).build(timerTextTemplate)
    }
}
