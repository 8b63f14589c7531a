/*
 * Holds the two status codes whose server messages the view model shows as is. It also checks a
 * card expiry in MM/YY form, which counts as valid until the month after it begins.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import my.com.dorrevia.common.util.LogUtils

internal const val ERROR_CODE_INVALID_CARD = "AE15115999000770"
internal const val ERROR_CODE_SUSPEND_CCRD = "AE15115999000780"

internal fun isValidCardDate(dateStr: String): Boolean {
    // Rejects "5/27"; a five-character string with no slash fails the split and is logged.
    if (dateStr.length != 5) return false
    return try {
        val (m, y) = dateStr.split("/")
        val sdf = SimpleDateFormat("MM/yyyy", Locale.US)
        sdf.isLenient = false
        val expiredDay = Calendar.getInstance()
        val parsedMonth = sdf.parse("$m/20$y")!!
        expiredDay.time = parsedMonth
        // Example: "05/27" parses to 1 May 2027, and adding a month gives 1 June 2027, so the date
        // passes before that instant.
        expiredDay.add(Calendar.MONTH, 1)
        expiredDay.timeInMillis > System.currentTimeMillis()
    } catch (e: ParseException) {
        false
    } catch (e: Exception) {
        LogUtils.e(e, true)
        false
    }
}
