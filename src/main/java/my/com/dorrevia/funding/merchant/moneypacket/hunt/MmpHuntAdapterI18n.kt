/*
 * Supplies the localized strings used by hunt list items and keeps each lookup in a per-instance
 * map keyed by its translation key, so the second and later reads of any property return the
 * stored text without calling translate again. The expiry label is built by handing the remaining
 * time and the unit word to the placeholder builder, which then fills the cached expiry template.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt

import androidx.collection.ArrayMap
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

@StabilityInferred(parameters = 0)
class MmpHuntAdapterI18n {
    /**
     * Entries are added on first read and never removed, so an instance keeps returning the text
     * it first resolved for each key, even if translations change later.
     */
    private val cacheMap = ArrayMap<String, String>(10)

    private fun translateWithCache(key: String, id: Int): String {
        // getOrPut runs translate only when the key is absent, so the lambda runs at most once per
        // key for this instance.
        return cacheMap.getOrPut(key) { translate(key, id) }
    }

    val kilometer: String
        get() = translateWithCache("mmp.hunt.kilometer", R.string.fund_mmp_hunt_kilometer)

    val meter: String
        get() = translateWithCache("mmp.hunt.meter", R.string.fund_mmp_hunt_meter)

    val mmpDayPlural: String
        get() = translateWithCache("mmp.hunt.day.plural", R.string.fund_mmp_hunt_days)
    val mmpDaySingular: String
        get() = translateWithCache("mmp.hunt.day.singular", R.string.fund_mmp_hunt_day)
    val mmpHourSingular: String
        get() = translateWithCache("mmp.hunt.hour.singular", R.string.fund_mmp_hunt_hour)
    val mmpHourPlural: String
        get() = translateWithCache("mmp.hunt.hour.plural", R.string.fund_mmp_hunt_hours)
    val mmpEnded: String
        get() = translateWithCache("mmp.hunt.ended", R.string.fund_mmp_hunt_ended)

    private val mmpHuntExpiry: String
        get() = translateWithCache("mmp.hunt.expiry", R.string.fund_mmp_hunt_expiry)
    /**
     * The remaining time is passed to the builder first and the unit as added placeholder text,
     * for example "3" with mmpDayPlural, before the cached expiry template is built.
     */
    fun getMmpHuntExpiryFull(remainingTime: String, unit: String): String {
        return TNGLangPlaceHolderBuilder(remainingTime)
            .addPlaceHolderText(unit)
            .build(mmpHuntExpiry)
    }

    val mmpHuntMerchantFullyClaimed: String
        get() = translateWithCache("mmp.hunt.packet.description2", R.string.fund_mmp_hunt_packet_not_available)
    val mmpHuntMerchantAvailable: String
        get() = translateWithCache("mmp.hunt.packet.description1", R.string.fund_mmp_hunt_packet_available)
}
