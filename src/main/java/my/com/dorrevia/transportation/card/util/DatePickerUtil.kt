/*
 * Works out the limits and starting value for a day/month/year wheel picker used to choose either
 * end of a date range, then shows that picker. getCurrentDate builds a default window that ends
 * today, getDateLimit pairs that fixed window with any range the user has already chosen,
 * dateRangeController turns the pair into integer minimum, maximum and initial values for one end,
 * and showDatePickerDialog passes those values to a DateWheelDialog and hands the picked date to a
 * callback. The object keeps no mutable state, so each call depends only on the models passed in.
 */
package my.com.dorrevia.transportation.card.util

import android.content.Context

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.view.DateWheelDialog
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.transportation.card.data.model.CurrentDate
import my.com.dorrevia.transportation.card.data.model.DateLimit
import my.com.dorrevia.transportation.card.data.model.DateRange

object DatePickerUtil {

    /**
     * Number of days passed to TimeUtils.getBeforeDate to get the start of the default window.
     */
    private const val DATE_RANGE = 90
    /**
     * Minimum string length needed to slice a day (chars 0-1), a month (chars 2-3) and a year
     * (chars 4-7); shorter strings leave those fields at 0.
     */
    private const val DATE_LENGTH = 8
    private const val DATE_NUM_LENGTH = 10
    /**
     * Callers pass one of these flags to dateRangeController to say which end of the range the
     * picker is editing.
     */
    const val DATE_FLAG_START = 0
    const val DATE_FLAG_END = 1

    /**
     * 获取当前日期及DATE_RANGE天前的日期
     */
    fun getCurrentDate(): CurrentDate {
        // Both ends use the "dd/MM/yyyy" pattern, and the current millisecond timestamp is passed
        // to stampToDate as a string.
        val endDate =
            TimeUtils.stampToDate(System.currentTimeMillis().toString(), "dd/MM/yyyy")
        val startDate = TimeUtils.getBeforeDate("dd/MM/yyyy", DATE_RANGE)
        val currentDate = CurrentDate()
        currentDate.endDate = endDate
        currentDate.startDate = startDate
        return currentDate
    }

    /**
     * The limit fields always take the default window, while the current fields take the user's
     * range when there is one.
     */
    fun getDateLimit(currentDate: CurrentDate): DateLimit {
        val dateLimit = DateLimit()
        // The default window is used only when both new dates are null or empty; if just one is
        // set, both new values are copied, so one current field can end up null or empty.
        if (currentDate.newEndDate.isNullOrEmpty() && currentDate.newStartDate.isNullOrEmpty()) {
            dateLimit.currentEndDate = currentDate.endDate
            dateLimit.currentStartDate = currentDate.startDate
        } else {
            dateLimit.currentEndDate = currentDate.newEndDate
            dateLimit.currentStartDate = currentDate.newStartDate
        }
        dateLimit.limitEndDate = currentDate.endDate
        dateLimit.limitStartDate = currentDate.startDate
        return dateLimit
    }

    /**
     * 日期控制
     * @param dateLimit 原范围和当前范围
     * @param dateFlag 日期类型
     * @return DateRange 日期控制内容
     */
    fun dateRangeController(dateLimit: DateLimit, dateFlag: Int): DateRange {
        // Bounds start at 0 and the initial selection at -1; they are returned unchanged if either
        // limit is null or the flag matches neither constant.
        var startDay = 0
        var startMonth = 0
        var startYear = 0
        var endDay = 0
        var endMonth = 0
        var endYear = 0
        var day = -1
        var month = -1
        var year = -1
        val limitStartDate = dateLimit.limitStartDate
        val limitEndDate = dateLimit.limitEndDate
        var currentEndDate = dateLimit.currentEndDate
        var currentStartDate = dateLimit.currentStartDate
        // Every branch below slices strings in the compact ddMMyyyy layout; for example "12345678"
        // gives day 12, month 34, year 5678.
        if (limitStartDate != null && limitEndDate != null) {
            if (dateFlag == DATE_FLAG_START) {
                // Start picker: the minimum is always the start of the limit window.
                if (limitStartDate.length >= DATE_LENGTH) {
                    startDay = TypeConversionUtils.stringToInt(limitStartDate.substring(0, 2))
                    startMonth = TypeConversionUtils.stringToInt(limitStartDate.substring(2, 4))
                    startYear = TypeConversionUtils.stringToInt(limitStartDate.substring(4, 8))
                }
                //有current，设置最大日期为current，最小值为limit
                //没有current，设置校验范围为limit，最小值最大值为limit
                if (currentEndDate != null) {
                    if (currentEndDate.length >= DATE_LENGTH) {
                        endDay = TypeConversionUtils.stringToInt(currentEndDate.substring(0, 2))
                        endMonth = TypeConversionUtils.stringToInt(currentEndDate.substring(2, 4))
                        endYear = TypeConversionUtils.stringToInt(currentEndDate.substring(4, 8))
                    }
                } else {
                    // With no current end, the end of the limit window is used as the maximum
                    // instead.
                    currentEndDate = limitEndDate
                    if (currentEndDate.length >= DATE_LENGTH) {
                        endDay = TypeConversionUtils.stringToInt(currentEndDate.substring(0, 2))
                        endMonth = TypeConversionUtils.stringToInt(currentEndDate.substring(2, 4))
                        endYear = TypeConversionUtils.stringToInt(currentEndDate.substring(4, 8))
                    }
                }
                // The start picker first shows its minimum.
                day = startDay
                month = startMonth
                year = startYear
            } else if (dateFlag == DATE_FLAG_END) {
                // End picker: the minimum is the current start date if present, otherwise the
                // limit start, and the maximum is always the limit end.
                if (currentStartDate != null) {
                    if (currentStartDate.length >= DATE_LENGTH) {
                        startDay =
                            TypeConversionUtils.stringToInt(currentStartDate.substring(0, 2))
                        startMonth =
                            TypeConversionUtils.stringToInt(currentStartDate.substring(2, 4))
                        startYear =
                            TypeConversionUtils.stringToInt(currentStartDate.substring(4, 8))
                    }
                    if (limitEndDate.length >= DATE_LENGTH) {
                        endDay = TypeConversionUtils.stringToInt(limitEndDate.substring(0, 2))
                        endMonth = TypeConversionUtils.stringToInt(limitEndDate.substring(2, 4))
                        endYear = TypeConversionUtils.stringToInt(limitEndDate.substring(4, 8))
                    }
                } else {
                    // With no current start, the start of the limit window is used as the minimum.
                    currentStartDate = limitStartDate
                    if (currentStartDate.length >= DATE_LENGTH) {
                        startDay =
                            TypeConversionUtils.stringToInt(currentStartDate.substring(0, 2))
                        startMonth =
                            TypeConversionUtils.stringToInt(currentStartDate.substring(2, 4))
                        startYear =
                            TypeConversionUtils.stringToInt(currentStartDate.substring(4, 8))
                    }
                    if (limitEndDate.length >= DATE_LENGTH) {
                        endDay = TypeConversionUtils.stringToInt(limitEndDate.substring(0, 2))
                        endMonth = TypeConversionUtils.stringToInt(limitEndDate.substring(2, 4))
                        endYear = TypeConversionUtils.stringToInt(limitEndDate.substring(4, 8))
                    }
                }
                // The end picker first shows its maximum.
                day = endDay
                month = endMonth
                year = endYear
            }
        }
        val dateRange = DateRange()
        dateRange.day = day
        dateRange.month = month
        dateRange.year = year
        dateRange.startDay = startDay
        dateRange.startMonth = startMonth
        dateRange.startYear = startYear
        dateRange.endDay = endDay
        dateRange.endMonth = endMonth
        dateRange.endYear = endYear
        return dateRange
    }

    /**
     * Builds and shows the picker for one end, using the values from dateRangeController.
     */
    @ExcludeFromGeneratedJacocoReport
    fun showDatePickerDialog(
        context: Context,
        dateRange: DateRange,
        datePickerTitle: String,
        okBtnCallback: (String, String) -> Unit
    ) {
        // The dialog opens at the initial day, month and year, which are -1 when
        // dateRangeController found no limits.
        val dateWheelDialog: DateWheelDialog =
            DateWheelDialog(
                context,
                R.style.AlertDialogStyle,
                dateRange.day,
                dateRange.month,
                dateRange.year
            )
        // The setters take year, month, day, which is the reverse of the DateRange field order
        // used above.
        dateWheelDialog.setMinDate(dateRange.startYear, dateRange.startMonth, dateRange.startDay)
            .setMaxDate(dateRange.endYear, dateRange.endMonth, dateRange.endDay)
        dateWheelDialog.show()
        dateWheelDialog.setTitleText(datePickerTitle)
        dateWheelDialog.setCancelListener {
            dateWheelDialog.dismiss()
        }
        // The OK listener pads day and month to two digits, so day 7 and month 3 become "07" and
        // "03".
        dateWheelDialog.setOkListener { year: Int, monthOfYear: Int, dayOfMonth: Int ->
            var fDate: String =
                dayOfMonth.toString()
            if (dayOfMonth < 10) {
                fDate =
                    0.toString() + dayOfMonth.toString()
            }
            var fMonth: String =
                monthOfYear.toString()
            if (monthOfYear < 10) {
                fMonth =
                    0.toString() + monthOfYear.toString()
            }
            // The first argument is the display form "07/03/yyyy"; the second is the compact
            // "0703yyyy", the same layout dateRangeController slices.
            okBtnCallback.invoke("$fDate/$fMonth/$year", "$fDate$fMonth$year")
            dateWheelDialog.dismiss()
        }
    }
}
