/*
 * Supplies the texts of the RFID termination processing dialog shown by RfidSuccessDialog. Each of
 * the four texts pairs a translation key with a bundled string resource in an I18n value. It is
 * then resolved with the getString inherited from TransportationI18nLifecycleObserver. The
 * ICommonImageTipsDialogI18n properties are getters over those functions, so every read resolves
 * the text again.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal.result

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

class RfidTerminalSuccessI18n : TransportationI18nLifecycleObserver(),
    ICommonImageTipsDialogI18n {

    /**
     * Only the title key is private; the other three keys are public constants that code outside
     * this class can reach.
     */
    companion object {
        private const val RFID_LIST_TERMINATION_PROCESSING_TITLE = "rfid.list.termination.processing.title"
        const val RFID_TERMINATION_PROOCESSING_MESSAGE = "rfid.termination.proocessing.message"
        const val RFID_TERMINATION_PROOCESSING_BTN_CLOSE =
            "rfid.termination.proocessing.btn.close"
        const val RFID_TERMINATION_PROOCESSING_BTN_ORDER =
            "rfid.termination.proocessing.btn.order"
    }

    fun getRfidListTerminationProcessingTitle(): String {
        return getString(
            I18n(
                RFID_LIST_TERMINATION_PROCESSING_TITLE,
                R.string.transportation_rfid_list_termination_processing_title
            )
        )
    }

    fun getRfidTerminationProocessingMessage(): String {
        return getString(
            I18n(
                RFID_TERMINATION_PROOCESSING_MESSAGE,
                R.string.transportation_rfid_termination_proocessing_message
            )
        )
    }

    fun getRfidTerminationProocessingBtnOrder(): String {
        return getString(
            I18n(
                RFID_TERMINATION_PROOCESSING_BTN_ORDER,
                R.string.transportation_rfid_termination_proocessing_btn_order
            )
        )
    }

    fun getRfidTerminationProocessingBtnClose(): String {
        return getString(
            I18n(
                RFID_TERMINATION_PROOCESSING_BTN_CLOSE,
                R.string.transportation_rfid_termination_proocessing_btn_close
            )
        )
    }

    override val title: String get() {
        return getRfidListTerminationProcessingTitle()
    }

    /**
     * This is typed String, while RfidTerminalFailI18n declares its content as CharSequence.
     */
    override val content: String get() {
        return getRfidTerminationProocessingMessage()
    }

    /**
     * The primary button, which RfidSuccessDialog wires to OrderHomeActivity, gets the order
     * label.
     */
    override val primaryBtnText: String get() {
        return getRfidTerminationProocessingBtnOrder()
    }

    /**
     * The close label goes on the secondary button, which RfidSuccessDialog uses to open
     * RfidListActivity.
     */
    override val secondaryBtnText: String get() {
        return getRfidTerminationProocessingBtnClose()
    }

}
