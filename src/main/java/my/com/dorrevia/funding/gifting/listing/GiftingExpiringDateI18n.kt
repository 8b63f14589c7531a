/*
 * Builds localized expiry labels for the gift history. A per-instance map stores each translated
 * text after its first lookup. getField joins a count with a unit word, which is singular or
 * plural for hours and minutes. expiring wraps a finished time string in the expiring template.
 * The activity-retained scope lets consumers in that scope share one cache.
 */
package my.com.dorrevia.funding.gifting.listing

import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import javax.inject.Inject
import kotlin.math.abs

private const val keyDay = "gift.history.expiring.day"
private const val keyHour = "gift.history.expiring.hour"
private const val keyMin = "gift.history.expiring.min"

@ActivityRetainedScoped
class GiftingExpiringDateI18n @Inject constructor() {
    /**
     * getOrPut translates each key only once per instance. Later calls return the stored text
     * without calling translate again.
     */
    private val cacheMap: HashMap<String, String> = HashMap(6)

    private fun translateWithCache(key: String, defaultRes: Int) =
        cacheMap.getOrPut(key) { translate(key, defaultRes) }

    /**
     * TNGLangPlaceHolderBuilder gets the time string and builds the result from the cached
     * expiring template.
     */
    fun expiring(time: String) =
        TNGLangPlaceHolderBuilder(time)
            .build(translateWithCache("gift.history.expiring", R.string.fund_gift_history_expiring))

    fun getField(count: Long, field: GiftExpiringField): String {
        // Because of abs, -2 counts as plural as well as 2. The counts 1, 0 and -1 use the
        // singular. DAY uses the same key for any count.
        val multiple = abs(count) > 1

        val fieldI18n = when (field) {
            GiftExpiringField.DAY -> translateWithCache(
                key = "gift.history.expiring.day",
                defaultRes = R.string.fund_gift_history_expiring_day
            )
            GiftExpiringField.HOUR -> if (multiple) translateWithCache(
                key = "gift.history.expiring.hours",
                defaultRes = R.string.fund_gift_history_expiring_hours
            ) else translateWithCache(
                key = keyHour,
                defaultRes = R.string.fund_gift_history_expiring_hour
            )
            GiftExpiringField.MIN -> if (multiple) translateWithCache(
                key = "gift.history.expiring.mins",
                defaultRes = R.string.fund_gift_history_expiring_mins
            ) else translateWithCache(
                key = keyMin,
                defaultRes = R.string.fund_gift_history_expiring_min
            )
        }

        // No separator goes between the number and the unit, so any spacing must come from the
        // translated text. For example, count 2 with MIN gives "2" followed by the plural minutes
        // text.
        return "$count$fieldI18n"
    }
}
