/*
 * Holds the string keys for the date picker dialog's button, year, month and day labels and its
 * search and select texts, which are looked up in some external table of localized strings.
 */
package my.com.dorrevia.common.view

object DatePickDialogLanguageKey {
    const val DATEPICK_DIALOG_BUTTON_CANCEL = "identity_info.date_picker.cancel"
    const val DATEPICK_DIALOG_BUTTON_OK = "identity_info.date_picker.ok"
    const val DATEPICK_DIALOG_TEXT_YEAR = "tranasaction_history.dialog.text.year"
    const val DATEPICK_DIALOG_TEXT_MONTH = "tranasaction_history.dialog.text.month"
    const val DATEPICK_DIALOG_TEXT_DAY = "tranasaction_history.dialog.text.day"
    const val DATEPICK_DIALOG_COMMON_SEARCH = "rfid.select.list.search"
    const val DATEPICK_DIALOG_COMMON_SELECT = "rtranasaction_history.button.select"
    const val DATEPICK_DIALOG_COMMON_SELECT_TEXT = "rfid.activation.form.select.text"
}
