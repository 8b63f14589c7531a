/*
 * Wraps cached data with the UTC time it was stored and a time-to-live string, using fastjson
 * field names for serialization. create stamps the current time. isExpiredByAmcsTtl asks
 * EsubAmcsCenter for the TTL that applies to a cache key and compares it against lastUpdate. A TTL
 * of "0", a lastUpdate that cannot be parsed, or any thrown exception all count as expired.
 */
package my.com.dorrevia.home.fuel.cache

import com.alibaba.fastjson.annotation.JSONField
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import my.com.dorrevia.home.fuel.amcs.EsubAmcsCenter

data class CacheEntry<T>(
    @JSONField(name = "lastUpdate") val lastUpdate: String,
    @JSONField(name = "timeToLive") val timeToLive: String = DEFAULT_TTL,
    @JSONField(name = "data") val data: T
) {
    companion object {
        const val DEFAULT_TTL = "0"

        private val utcDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        fun <T> create(data: T, ttl: String = DEFAULT_TTL): CacheEntry<T> {
            return CacheEntry(
                lastUpdate = utcDateFormat.format(Date()),
                timeToLive = ttl,
                data = data
            )
        }
    }

    /**
     * The entry expires once the current time passes 23:59:59.999 Kuala Lumpur time on the day
     * lastUpdate falls in. An entry stored at any hour therefore lasts until that midnight.
     */
    private fun isExpiredEndOfDay(lastUpdate: Date): Boolean {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kuala_Lumpur"))
        calendar.time = lastUpdate
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endOfDay = calendar.time
        return Date().after(endOfDay)
    }

    /**
     * Sums every number-and-unit pair it finds. For example, "1d2h" gives 86,400,000 + 7,200,000 =
     * 93,600,000 ms. Text with no match yields 0.
     */
    private fun parseTtlToMillis(ttl: String): Long {
        val regex = Regex("(\\d+)([dhm])")
        var millis = 0L
        regex.findAll(ttl).forEach { match ->
            val value = match.groupValues[1].toLongOrNull() ?: 0L
            val unit = match.groupValues[2]
            millis += when (unit) {
                "d" -> value * 24 * 60 * 60 * 1000
                "h" -> value * 60 * 60 * 1000
                "m" -> value * 60 * 1000
                else -> 0L
            }
        }
        return millis
    }

    fun isExpiredByAmcsTtl(cacheKey: String, isEligible: Boolean? = null): Boolean {
        return try {
            val ttl = EsubAmcsCenter.getCacheTtl(cacheKey, isEligible)
            if (ttl == DEFAULT_TTL) return true
            
            val lastUpdateDate = try {
                utcDateFormat.parse(lastUpdate)
            } catch (e: Exception) {
                null
            } ?: return true
            
            // Only exactly "1d" uses the calendar-day rule. Other values, such as "2d" or "30m",
            // are compared against the elapsed milliseconds.
            if (ttl == "1d") {
                isExpiredEndOfDay(lastUpdateDate)
            } else {
                val ttlMillis = parseTtlToMillis(ttl)
                val elapsed = Date().time - lastUpdateDate.time
                elapsed > ttlMillis
            }
        } catch (e: Exception) {
            true
        }
    }
}
