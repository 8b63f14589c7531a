/*
 * Limits how often a display of a given type is shown to a user: at most once per day and at most
 * five times per calendar month. For each type and user it stores the last display day, month and
 * year and a monthly count in the display_limit preferences, under keys shaped like
 * name_type_userId. canDisplay both decides and records, so each true result counts as one
 * display. The date is read from the injected calendar.
 */
package my.com.dorrevia.common.util

import java.util.Calendar
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

class DisplayLimitUtil constructor(val calendar: Calendar) {
    private val LAST_DISPLAY_MONTH = "lastDisplayMonth"
    private val LAST_DISPLAY_DAY = "lastDisplayDay"
    private val LAST_DISPLAY_YEAR = "lastDisplayYear"
    private val MONTH_COUNT = "monthCount"
    private val FILE_NAME = "display_limit"
    /**
     * Monthly cap: once the count reaches 5 in the same month, canDisplay returns false until the
     * month or year changes.
     */
    private val LIMIT_ACCOUNT = 5


    private val prefs = SharedPreferencesFactory.getSharedPreferencesDelegate(
        ClientHelper.client.context, FILE_NAME
    )

    /**
     * Adds one to the stored monthly count and records today as the last display day, leaving
     * month and year unchanged because the caller only gets here within the same month.
     */
    private fun incrementCounts(
        currentDay: Int,
        type: String,
        userId: String
    ) {
        val monthCount =
            prefs.getOriginInt(MONTH_COUNT + "_" + type + "_" + userId, 0) + 1
        prefs.edit().run {
            putOriginInt(LAST_DISPLAY_DAY + "_" + type + "_" + userId, currentDay)
            putOriginInt(MONTH_COUNT + "_" + type + "_" + userId, monthCount)
            apply()
        }
    }

    /**
     * Starts a new month by saving the current date and setting the count to 1, which counts the
     * display being allowed now.
     */
    private fun resetMonthlyCount(
        currentYear: Int,
        currentMonth: Int,
        currentDay: Int,
        type: String,
        userId: String
    ) {
        prefs.edit().run {
            putOriginInt(LAST_DISPLAY_MONTH + "_" + type + "_" + userId, currentMonth)
            putOriginInt(LAST_DISPLAY_YEAR + "_" + type + "_" + userId, currentYear)
            putOriginInt(LAST_DISPLAY_DAY + "_" + type + "_" + userId, currentDay)
            putOriginInt(MONTH_COUNT + "_" + type + "_" + userId, 1)
            apply()
        }
    }

    /**
     * The day is DAY_OF_YEAR, so it is compared only within the same month and year.
     */
    fun canDisplay(
        type: String = BANNER_TYPE,
        userId: String
    ): Boolean {
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR)
        val lastDisplayDay = prefs.getOriginInt(LAST_DISPLAY_DAY + "_" + type + "_" + userId, -1)
        val monthCount = prefs.getOriginInt(MONTH_COUNT + "_" + type + "_" + userId, 0)
        val lastDisplayMonth = prefs.getOriginInt(LAST_DISPLAY_MONTH + "_" + type + "_" + userId, -1)
        val lastDisplayYear = prefs.getOriginInt(LAST_DISPLAY_YEAR + "_" + type + "_" + userId, -1)
        LogUtils.d("@@@ DisplayLimitUtil canDisplay: currentDay is ${currentDay}, lastDisplayDay is  ${lastDisplayDay}, currentMonth is ${currentMonth}, lastDisplayMonth is ${lastDisplayMonth}, currentYear is  ${currentYear},  lastDisplayYear is  ${lastDisplayYear}, monthCount is ${monthCount}")
        // In the same month, a display on the same day is allowed only if nothing has been counted
        // yet, which limits it to one per day. Example: count 4, last day 100, today 101 gives
        // count 5 and true. Then today 102 gives false.
        if (currentYear == lastDisplayYear && currentMonth == lastDisplayMonth) {
            return if ((currentDay == lastDisplayDay && monthCount <= 0)) {
                incrementCounts(currentDay, type, userId)
                true
            } else if (currentDay!=lastDisplayDay&&monthCount < LIMIT_ACCOUNT) {
                incrementCounts(currentDay, type, userId)
                true
            } else {
                false
            }

        } else {
            // A new month or year, or a first call with the -1 defaults, resets the count and
            // always allows the display.
            resetMonthlyCount(currentYear, currentMonth, currentDay, type, userId)
            return  true
        }
    }


}
