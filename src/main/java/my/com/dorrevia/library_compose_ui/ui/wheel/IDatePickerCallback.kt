/*
 * Callback that reports the chosen date as a LocalDate.
 */
package my.com.dorrevia.library_compose_ui.ui.wheel

import java.time.LocalDate

interface IDatePickerCallback {
    fun onDateSelected(date: LocalDate)
}
