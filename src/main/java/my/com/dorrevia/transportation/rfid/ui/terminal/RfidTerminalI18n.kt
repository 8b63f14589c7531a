/*
 * Supplies the localized strings for the RFID tag termination screen, covering its title, submit
 * button, confirmation and pending-payment dialogs, input hints, an error message and a tip.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * Extends the transportation lifecycle observer, so every lookup goes through its inherited
 * getString; no field here holds state between calls.
 */
class RfidTerminalI18n : TransportationI18nLifecycleObserver() {
    /**
     * Only logs. No strings are loaded or cached on create, so each getter looks its text up again
     * every time it is called.
     */
    override fun onCreate() {
        LogUtils.i("onCreate")
    }

    /**
     * One dotted key per getter. Each key matches the resource name beside it once the
     * transportation_ prefix is added and the dots become underscores. For example,
     * rfid.termination.bar.title pairs with transportation_rfid_termination_bar_title, so a new
     * string needs both a key here and a matching resource.
     */
    companion object {
        private const val RFID_TERMINATION_BAR_TITLE = "rfid.termination.bar.title"
        private const val RFID_TERMINATION_BTN_SUBMIT = "rfid.termination.btn.submit"
        private const val RFID_TERMINATION_CONTINUE_DIALOG_BTN_NO = "rfid.termination.continue.dialog.btn.no"
        private const val RFID_TERMINATION_CONTINUE_DIALOG_BTN_YES = "rfid.termination.continue.dialog.btn.yes"
        private const val RFID_TERMINATION_CONTINUE_DIALOG_MESSAGE = "rfid.termination.continue.dialog.message"
        private const val RFID_TERMINATION_CONTINUE_DIALOG_TITLE = "rfid.termination.continue.dialog.title"
        private const val RFID_TERMINATION_PENDING_PAYMENTS_DIALOG_MESSAGE = "rfid.termination.pending.payments.dialog.message"
        private const val RFID_TERMINATION_PENDING_PAYMENTS_DIALOG_TITLE = "rfid.termination.pending.payments.dialog.title"
        private const val RFID_TERMINATION_REASON_PLACEHOLDER = "rfid.termination.reason.placeholder"
        private const val RFID_TERMINATION_REMARKS_ERROR_INVALIDCHAR = "rfid.termination.remarks.error.invalidchar"
        private const val RFID_TERMINATION_REMARKS_PLACEHOLDER = "rfid.termination.remarks.placeholder"
        private const val RFID_TERMINATION_TIP_TITLE = "rfid.termination.tip.title"
        private const val RFID_TERMINATION_TIP_WARNING = "rfid.termination.tip.warning"
    }

    /**
     * Each getter builds a new I18n from its key and resource id on every call, then returns the
     * String that the inherited getString gives for it. None of them take arguments.
     */
    fun getRfidTerminationBarTitle(): String = getString(I18n(RFID_TERMINATION_BAR_TITLE, R.string.transportation_rfid_termination_bar_title))

    fun getRfidTerminationBtnSubmit(): String = getString(I18n(RFID_TERMINATION_BTN_SUBMIT, R.string.transportation_rfid_termination_btn_submit))

    fun getRfidTerminationContinueDialogBtnNo(): String = getString(I18n(RFID_TERMINATION_CONTINUE_DIALOG_BTN_NO, R.string.transportation_rfid_termination_continue_dialog_btn_no))

    fun getRfidTerminationContinueDialogBtnYes(): String = getString(I18n(RFID_TERMINATION_CONTINUE_DIALOG_BTN_YES, R.string.transportation_rfid_termination_continue_dialog_btn_yes))

    fun getRfidTerminationContinueDialogMessage(): String = getString(I18n(RFID_TERMINATION_CONTINUE_DIALOG_MESSAGE, R.string.transportation_rfid_termination_continue_dialog_message))

    fun getRfidTerminationContinueDialogTitle(): String = getString(I18n(RFID_TERMINATION_CONTINUE_DIALOG_TITLE, R.string.transportation_rfid_termination_continue_dialog_title))

    fun getRfidTerminationPendingPaymentsDialogMessage(): String = getString(I18n(RFID_TERMINATION_PENDING_PAYMENTS_DIALOG_MESSAGE, R.string.transportation_rfid_termination_pending_payments_dialog_message))

    fun getRfidTerminationPendingPaymentsDialogTitle(): String = getString(I18n(RFID_TERMINATION_PENDING_PAYMENTS_DIALOG_TITLE, R.string.transportation_rfid_termination_pending_payments_dialog_title))

    fun getRfidTerminationReasonPlaceholder(): String = getString(I18n(RFID_TERMINATION_REASON_PLACEHOLDER, R.string.transportation_rfid_termination_reason_placeholder))

    /**
     * Only supplies the message text; this class performs no validation of the remarks input.
     */
    fun getRfidTerminationRemarksErrorInvalidchar(): String = getString(I18n(RFID_TERMINATION_REMARKS_ERROR_INVALIDCHAR, R.string.transportation_rfid_termination_remarks_error_invalidchar))

    fun getRfidTerminationRemarksPlaceholder(): String = getString(I18n(RFID_TERMINATION_REMARKS_PLACEHOLDER, R.string.transportation_rfid_termination_remarks_placeholder))

    fun getRfidTerminationTipTitle(): String = getString(I18n(RFID_TERMINATION_TIP_TITLE, R.string.transportation_rfid_termination_tip_title))

    fun getRfidTerminationTipWarning(): String = getString(I18n(RFID_TERMINATION_TIP_WARNING, R.string.transportation_rfid_termination_tip_warning))
}
