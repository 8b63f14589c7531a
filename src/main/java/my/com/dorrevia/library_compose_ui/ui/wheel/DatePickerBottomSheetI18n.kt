/*
 * Holds the labels for the date picker bottom sheet. Each property calls translate once, when an
 * instance is constructed, with a lookup key and a string resource. The title's resource comes
 * from a different R class than the other labels.
 */
package my.com.dorrevia.library_compose_ui.ui.wheel

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * i18n of the common components, for [DatePickerBottomSheet].
 *
 */
class DatePickerBottomSheetI18n {

    val day = translate("tranasaction_history.dialog.text.day", R.string.date_day)
    val month = translate("tranasaction_history.dialog.text.month", R.string.date_month)
    val year = translate("tranasaction_history.dialog.text.year", R.string.date_year)
    val title = translate(
        "aft.dateselection.select.date",
        com.example.library_compose_ui.R.string.date_picker_bottom_sheet_title
    )
    val confirmBtn = translate("aft.dateselection.confirm", R.string.common_confirm)
}
