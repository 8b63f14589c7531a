/*
 * Builds the value lists for a day, month and year wheel picker. Years span the range's year
 * numbers, months are all twelve with short English names, and day lists are sized by each month's
 * length and cached. The initial month's wrapper is built first, so it can be placed into months.
 */
package my.com.dorrevia.library_compose_ui.ui.wheel

import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlin.ranges.ClosedRange

class DateWrapper(range: ClosedRange<LocalDate>, initialMonth: Month) {
    class MonthWrapper(
        val month: Month,
        val displayName: String
    ) {
        override fun toString(): String {
            return displayName
        }
    }

    /**
     * Keyed by month length (28 to 31), so months of equal length share one list; April and June
     * both return the same 1..30 list.
     */
    private val daysPool = mutableMapOf<Int, List<Int>>()

    val initialMonthWrapper = mapToMonthWrapper(initialMonth)
    /**
     * Only year numbers are taken from the range, so a range starting 2020-05-10 still lists every
     * month and day of 2020.
     */
    val years: List<Int> = (range.start.year..range.endInclusive.year).toList()

    // The initial month reuses the same wrapper instance
    val months: List<MonthWrapper> =
        Month.values().map {
            // This depends on initialMonthWrapper being declared above, since property
            // initializers run in declaration order.
            if (it == initialMonthWrapper.month) initialMonthWrapper else mapToMonthWrapper(
                it
            )
        }

    fun getDays(month: Month, year: Int): List<Int> {
        val lengthOfMonth = YearMonth.of(year, month).lengthOfMonth()
        // For February 2024 the length is 29, so key 29 maps to the list 1..29.
        return daysPool.getOrPut(lengthOfMonth) { (1..lengthOfMonth).toList() }
    }

    fun mapToMonthWrapper(month: Month): MonthWrapper {
        // Always uses English short forms such as "Jan", whatever the device locale.
        val displayName = month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        return MonthWrapper(month, displayName)
    }
}
