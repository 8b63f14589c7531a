/*
 * Supplies the localized text for the card tap screen and its dialogs. Every method pairs a lookup
 * key from the companion object with an Android string resource id inside an I18n. It then hands
 * that I18n to getString or setString, both inherited from TransportationI18nLifecycleObserver.
 * The get methods return the text as a String, for callers that build dialogs or buttons
 * themselves. The set methods take the target View and leave the actual write to setString. This
 * class holds no state of its own beyond what the parent class keeps.
 */
package my.com.dorrevia.transportation.card.ui.tap

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class CardTapI18n : TransportationI18nLifecycleObserver() {
    /**
     * Keys without the private modifier are visible outside this class. The private ones are
     * reached only through the methods below, so renaming a private key only affects this file.
     */
    companion object {
        /**
         * The OK button, invalid-card, not-match and request-error keys are private, so they are
         * used only by the setters in this class.
         */
        private const val TNG_CARD_TAP_DIALOG_BTN_OK = "tngcard.tap.dialog.button.ok"
        private const val TNG_CARD_TAP_DIALOG_INVALID_SUBTITLE = "tngcard.tap.dialog.invalid.subtitle"
        private const val TNG_CARD_TAP_DIALOG_INVALID_TITLE = "tngcard.tap.dialog.invalid.title"
        const val TNG_CARD_TAP_DIALOG_NFC_DISABLED_BUTTON_SETTINGS =
            "tngcard.tap.dialog.nfc_disabled.button.settings"
        const val TNG_CARD_TAP_DIALOG_NFC_DISABLED_SUBTITLE =
            "tngcard.tap.dialog.nfc_disabled.subtitle"
        const val TNG_CARD_TAP_DIALOG_NFC_DISABLED_TITLE = "tngcard.tap.dialog.nfc_disabled.title"
        private const val TNG_CARD_TAP_DIALOG_NOT_MATCH_SUBTITLE =
            "tngcard.tap.dialog.not_match.subtitle"
        private const val TNG_CARD_TAP_DIALOG_NOT_MATCH_TITLE = "tngcard.tap.dialog.not_match.title"
        private const val TNG_CARD_TAP_DIALOG_REQUEST_ERROR_SUBTITLE =
            "tngcard.tap.dialog.request_error.subtitle"
        private const val TNG_CARD_TAP_DIALOG_REQUEST_ERROR_TITLE =
            "tngcard.tap.dialog.request_error.title"
        /**
         * This key is used by setOtaLinkSubtitle, even though the constant and the method have
         * different names.
         */
        const val TNG_CARD_TAP_LINK_SUBTITLE = "tngcard.tap.link.subtitle.place_card"

        const val TNG_CARD_TAP_RELOAD_CANCEL_DIALOG_NEGATIVE_BTN =
            "tngcard.tap.dialog.reload_cancel.btn.no"
        const val TNG_CARD_TAP_RELOAD_CANCEL_DIALOG_POSITIVE_BTN =
            "tngcard.tap.dialog.reload_cancel.btn.yes"
        const val TNG_CARD_TAP_RELOAD_CANCEL_DIALOG_TITLE = "tngcard.tap.dialog.reload_cancel.title"
        const val TNG_CARD_TAP_BUTTON_CANCEL = "tngcard.tap.button.cancel"

        const val TNG_CARD_TAP_PAGE_TITLE = "tngcard.tap.page.title"
        const val TNG_CARD_TAP_RELOAD_SUBTITLE_PLACE_CARD =
            "tngcard.tap.reload.subtitle.place_card"
        /**
         * The text for this key takes one argument, which setTimer supplies.
         */
        const val TNG_CARD_TAP_RELOAD_TEXT_TIMER = "tngcard.tap.reload.text.timer"
        const val TNG_CARD_TAP_TITLE_READY = "tngcard.tap.title.ready_to_scan"
        const val TNG_CARD_TAP_TITLE_SUCCESSFUL = "tngcard.tap.title.successful"

    }

    /**
     * Pairs the tap-specific cancel key with the shared transportation_card_common_cancel resource
     * rather than a tap-only resource.
     */
    fun getButtonCancel(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_BUTTON_CANCEL,
                R.string.transportation_card_common_cancel
            )
        )
    }

    /**
     * The three NFC-disabled getters return Strings rather than writing to a View, so the caller
     * decides where the title, subtitle and settings-button text go.
     */
    fun getDialogNfcDisabledButtonSettings(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_DIALOG_NFC_DISABLED_BUTTON_SETTINGS,
                R.string.transportation_card_tap_dialog_nfc_disabled_btn_settings
            )
        )
    }

    fun getDialogNfcDisabledSubtitle(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_DIALOG_NFC_DISABLED_SUBTITLE,
                R.string.transportation_card_tap_dialog_nfc_disabled_subtitle
            )
        )
    }

    fun getDialogNfcDisabledTitle(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_DIALOG_NFC_DISABLED_TITLE,
                R.string.transportation_card_tap_dialog_nfc_disabled_title
            )
        )
    }

    /**
     * The reload-cancel dialog's no and yes buttons use the generic transportation_common_btn_no
     * and transportation_common_btn_yes resources, paired with their own tap-specific keys.
     */
    fun getDialogReloadCancelBtnNo(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_RELOAD_CANCEL_DIALOG_NEGATIVE_BTN,
                R.string.transportation_common_btn_no
            )
        )
    }

    fun getDialogReloadCancelBtnYes(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_RELOAD_CANCEL_DIALOG_POSITIVE_BTN,
                R.string.transportation_common_btn_yes
            )
        )
    }

    fun getDialogReloadCancelTitle(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_RELOAD_CANCEL_DIALOG_TITLE,
                R.string.transportation_card_tap_dialog_reload_cancel_title
            )
        )
    }

    fun getPageTitle(): String {
        return getString(
            I18n(
                TNG_CARD_TAP_PAGE_TITLE,
                R.string.transportation_card_tap_title
            )
        )
    }

    /**
     * Each setter passes the View straight to setString. Which property of the view receives the
     * text is decided there, not in this class.
     */
    fun setDialogButtonOk(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_DIALOG_BTN_OK,
                R.string.transportation_card_tap_dialog_btn_ok
            )
        )
    }

    fun setDialogInvalidCardSubtitle(view: View) {
        setString(view, I18n(
            TNG_CARD_TAP_DIALOG_INVALID_SUBTITLE,
            R.string.transportation_card_tap_dialog_invalid_card_subtitle
        ))
    }

    fun setDialogInvalidCardTitle(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_DIALOG_INVALID_TITLE,
                R.string.transportation_card_tap_dialog_invalid_card_title
            )
        )
    }

    fun setDialogNotMatchSubtitle(view: View) {
        setString(view, I18n(
            TNG_CARD_TAP_DIALOG_NOT_MATCH_SUBTITLE,
            R.string.transportation_card_tap_dialog_not_match_subtitle
        ))
    }

    fun setDialogNotMatchTitle(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_DIALOG_NOT_MATCH_TITLE,
                R.string.transportation_card_tap_dialog_not_match_title
            )
        )
    }

    /**
     * Uses the REQUEST_ERROR subtitle key with the error_subtitle resource, because no key
     * constant here carries an SDK name.
     */
    fun setDialogSdkErrorSubtitle(view: View) {
        setString(view, I18n(
            TNG_CARD_TAP_DIALOG_REQUEST_ERROR_SUBTITLE,
            R.string.transportation_card_tap_dialog_error_subtitle
        ))
    }

    /**
     * Uses the REQUEST_ERROR title key with the error_title resource, matching the subtitle setter
     * above.
     */
    fun setDialogSdkErrorTitle(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_DIALOG_REQUEST_ERROR_TITLE,
                R.string.transportation_card_tap_dialog_error_title
            )
        )
    }

    fun setOtaLinkSubtitle(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_LINK_SUBTITLE,
                R.string.transportation_card_tap_link_subtitle
            )
        )
    }

    fun setReloadSubtitlePlaceCard(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_RELOAD_SUBTITLE_PLACE_CARD,
                R.string.transportation_card_tap_reload_subtitle_place_card
            )
        )
    }

    /**
     * Converts the time with toString and passes it as the only entry of the I18n argument list,
     * so 30 becomes "30". There is no unit conversion or padding here, so callers must pass the
     * number already in the unit and form the displayed text expects.
     */
    fun setTimer(view: View, time: Long) {
        setString(
            view, I18n(
                TNG_CARD_TAP_RELOAD_TEXT_TIMER,
                R.string.transportation_card_tap_reload_text_timer,
                arrayListOf(time.toString())
            )
        )
    }

    fun setTitleReady(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_TITLE_READY,R.string.transportation_card_tap_title_ready

            )
        )
    }

    fun setTitleSuccessful(view: View) {
        setString(
            view, I18n(
                TNG_CARD_TAP_TITLE_SUCCESSFUL, R.string.transportation_card_tap_title_successful
            )
        )
    }
}
