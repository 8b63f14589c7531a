package com.torlador.uikitsdk.view.datepicker

import java.util.Calendar

/**
 * Calendar comparisons for the date pickers and their callers.
 */
object Common {
    /** True when both fall in the same month of the same year. */
    @JvmStatic
    fun isInSameMonth(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
}
