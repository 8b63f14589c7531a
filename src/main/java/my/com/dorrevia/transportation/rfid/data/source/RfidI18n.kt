/*
 * Supplies the text for the RFID activation form's discard flow. Each method pairs a copy key from
 * the companion object with an Android string resource in an I18n and returns its copyWriting. The
 * class is open and extends TransportationI18nLifecycleObserver, so instances are lifecycle
 * observers and subclasses can reuse these helpers.
 */
package my.com.dorrevia.transportation.rfid.data.source

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

open class RfidI18n : TransportationI18nLifecycleObserver() {
    fun menu(): String {
        return I18n(RFID_ACTIVATION_FORM_DISCARD_APPLICATION_MENU,
                R.string.transportation_discard_appcation).copyWriting
    }

    fun cancelMenu(): String {
        // The cancel menu reuses the card module's shared cancel string resource rather than an
        // RFID-specific one.
        return I18n(RFID_ACTIVATION_FORM_CANCEL_MENU,
                R.string.transportation_card_common_cancel).copyWriting
    }

    fun discardTitle(): String {
        return I18n(RFID_ACTIVATION_FORM_CONFIRM_DISCARD_TITLE,
                R.string.transportation_rfid_confirm_discard_title).copyWriting
    }

    fun discardContent(): String {
        return I18n(RFID_ACTIVATION_FORM_CONFIRM_DISCARD_CONTENT,
                R.string.transportation_rfid_confirm_discard_content).copyWriting
    }

    /**
     * The No and Yes buttons pair discard-dialog keys with the common transportation yes/no string
     * resources.
     */
    fun btnNo(): String {
        return I18n(RFID_ACTIVATION_FORM_CONFIRM_DISCARD_NO_BUTTON,
                R.string.transportation_common_btn_no).copyWriting
    }

    fun btnYes(): String {
        return I18n(RFID_ACTIVATION_FORM_CONFIRM_DICARD_YES_BUTTON,
                R.string.transportation_common_btn_yes).copyWriting
    }

    /**
     * The keys are const, so other code can refer to them without an instance.
     */
    companion object {
        const val RFID_ACTIVATION_FORM_DISCARD_APPLICATION_MENU = "rfid.activation.form.discard.application.menu"
        const val RFID_ACTIVATION_FORM_CANCEL_MENU = "rfid.activation.form.cancel.menu"
        const val RFID_ACTIVATION_FORM_CONFIRM_DISCARD_NO_BUTTON = "rfid.activation.form.confirm.discard.no.btn"
        const val RFID_ACTIVATION_FORM_CONFIRM_DISCARD_TITLE = "rfid.activation.form.confirm.discard.title"
        const val RFID_ACTIVATION_FORM_CONFIRM_DISCARD_CONTENT = "rfid.activation.form.confirm.discard.content"
        const val RFID_ACTIVATION_FORM_CONFIRM_DICARD_YES_BUTTON = "rfid.activation.form.confirm.discard.yes.btn"
    }
}
