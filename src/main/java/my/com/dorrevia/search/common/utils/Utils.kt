/*
 * Shared helpers for Compose screens and display strings. The text helpers flatten line breaks,
 * format a timestamp pair as an English date range, and format the gap between two timestamps as a
 * whole count of hours, minutes or seconds using TimeUnitI18n labels. Number formatters add
 * US-style thousands separators. Most helpers catch exceptions and fall back to an empty or plain
 * string, so callers never see a throw. safePopBackStack either leaves the current navigation
 * destination or closes the hosting Activity.
 */
package my.com.dorrevia.search.common.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import my.com.dorrevia.search.common.multilingual.SearchI18n

/**
 * Each of CRLF, CR, LF and tab becomes one space. CRLF is replaced first, so "a\r\nb" gives "a b"
 * and not "a  b".
 */
fun String.replaceLineBreak(): String =
    replace("\r\n", " ").replace("\r", " ").replace("\n", " ").replace("\t", " ")

/**
 * Reads LocalDensity, so it can only be called during composition. With density 2.0, 8.dp gives
 * 16f.
 */
@Composable
fun Dp.toPx() = this.value * LocalDensity.current.density

/**
 * 将时间戳（开始时间、结束时间）转化为英文日期区间字符串
 *
 * 例：13 Jan - 15 Feb 2024
 * 例：13 Dec 2024 - 15 Jan 2025
 */
fun formatDateRange(startTimestamp: Long?, endTimestamp: Long?): String {
    // A zero timestamp counts as missing, just like null, and both give an empty string.
    if (startTimestamp == null || endTimestamp == null || startTimestamp == 0L || endTimestamp == 0L) {
        return ""
    }
    return try {
        val startDate = Date(startTimestamp)
        val endDate = Date(endTimestamp)

        // 创建日期格式化
        val sdf = Locale.ENGLISH.run {
            // The first formatter gives day and month and the second gives the year. The English
            // locale keeps month names such as "Jan" whatever the device locale is, while the
            // device's default time zone is used.
            Pair(
                SimpleDateFormat("d MMM", this), // 日 月
                SimpleDateFormat("yyyy", this)   // 年
            )
        }

        // The years are compared as formatted strings. Within the same year, the year is printed
        // once at the end: "13 Jan - 15 Feb 2024". Otherwise each side carries its own year.
        val startYear = sdf.second.format(startDate)
        val endYear = sdf.second.format(endDate)

        val startDateStr = sdf.first.format(startDate)
        val endDateStr = sdf.first.format(endDate)

        // 拼接最终字符串
        if (startYear == endYear) {
            "$startDateStr - $endDateStr $endYear"
        } else {
            "$startDateStr $startYear - $endDateStr $endYear"
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * 时间戳格式化
 * 判断两个时间戳之间的差距，返回以时、分或秒为单位的字符串
 */
fun formatSimpleTimeDifference(
    startTimestamp: Long?, endTimestamp: Long?, timeUnitI18n: TimeUnitI18n = object : TimeUnitI18n {
        override fun second(): String {
            return SearchI18n.voucherExpiresSecond()
        }

        override fun seconds(): String {
            return SearchI18n.voucherExpiresSeconds()
        }

        override fun min(): String {
            return SearchI18n.voucherExpiresMin()
        }

        override fun mins(): String {
            return SearchI18n.voucherExpiresMins()
        }

        override fun hour(): String {
            return SearchI18n.voucherExpiresHour()
        }

        override fun hours(): String {
            return SearchI18n.voucherExpiresHours()
        }
    }
): String {
    // Null timestamps give an empty string, but zero does not.
    if (startTimestamp == null || endTimestamp == null) {
        return ""
    }
    return try {
        // If start is later than end, the result is zero seconds, with a space between "0" and the
        // label.
        if (startTimestamp > endTimestamp) "0 " + timeUnitI18n.seconds()
        else {
            // Integer division drops leftover milliseconds: 7,250,000 ms gives 7250 s, and 59,999
            // ms gives 59 s.
            val diffInSeconds = (abs(endTimestamp - startTimestamp)) / 1000
            // Only the largest fitting unit is shown and the rest is truncated: 7250 s gives 2
            // hours, and 3599 s gives 59 minutes.
            when {
                diffInSeconds >= 3600 -> {
                    val hours = diffInSeconds / 3600
                    if (hours == 1L) "1" + timeUnitI18n.hour() else "$hours${timeUnitI18n.hours()}"
                }

                diffInSeconds >= 60 -> {
                    val minutes = diffInSeconds / 60
                    if (minutes == 1L) "1" + timeUnitI18n.min() else "$minutes${timeUnitI18n.mins()}"
                }

                else -> {
                    // A zero-second gap uses the plural label.
                    if (diffInSeconds == 1L) {
                        "1" + timeUnitI18n.second()
                    } else {
                        "$diffInSeconds${timeUnitI18n.seconds()}"
                    }
                }
            }
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * 数字格式化，添加千分位
 */
fun Long.toFormattedString(): String {
    return try {
        // Groups digits with US commas and no decimals: 1234567 gives "1,234,567".
        val decimalFormat = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
        decimalFormat.format(this)
    } catch (e: Exception) {
        "$this"
    }
}

fun Double.toFormattedString(): String {
    return try {
        // Always exactly two decimals using DecimalFormat's default half-even rounding: 1234.5
        // gives "1,234.50".
        val decimalFormat = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
        decimalFormat.minimumFractionDigits = 2
        decimalFormat.maximumFractionDigits = 2
        val result = decimalFormat.format(this)
        result
    } catch (e: Exception) {
        "$this"
    }
}
/**
 * 添加千分位，小数保留原有的小数位数
 * 非正数或无法解析时返回空字符串
 */
fun String.toFormattedString(): String {
    return try {
        // Zero, negative numbers, NaN and text that does not parse all give an empty string.
        val num = this.toDoubleOrNull()?.takeIf { it > 0 }

        if (num == null) return ""

        if (this.contains('.')) {
            // Keeps the number of decimal places written in the input: "1234.50" has two places
            // and gives "1,234.50".
            val decimalPlaces = this.substringAfter('.', "").length
            DecimalFormat(
                "#,##0.${"0".repeat(decimalPlaces)}",
                DecimalFormatSymbols(Locale.US)
            ).apply {
                minimumFractionDigits = decimalPlaces
                maximumFractionDigits = decimalPlaces
            }.format(num)
        } else {
            // Whole numbers get grouping only: "1234567" gives "1,234,567".
            DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(num)
        }
    } catch (e: Exception) {
        ""
    }
}
fun NavHostController.safePopBackStack() {
    // If there is an earlier back-stack entry, it pops to it. Otherwise it finishes the Activity
    // when the controller's context is one, and does nothing when it is not.
    if (previousBackStackEntry != null) {
        popBackStack()
    } else {
        (context as? Activity)?.finish()
    }
}
