/*
 * Converts a date of birth between "dd MMM yyyy" display text, such as "05 Mar 1990", and
 * "yyyy-MM-dd" request text, such as "1990-03-05". English month names are used whatever the
 * device locale. Text not in display form makes LocalDate.parse throw.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class DobFormatUseCase {

    private val dobDisplayFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)

    private val dobRequestFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

    fun parseDob(dob: String): LocalDate = LocalDate.parse(dob, dobDisplayFormatter)

    fun formatDobDisplay(localDate: LocalDate): String = localDate.format(dobDisplayFormatter)

    fun displayToRequest(dob: String): String =
        LocalDate.parse(dob, dobDisplayFormatter).format(dobRequestFormatter)
}
