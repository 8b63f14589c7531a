/*
 * Answers fuel feature questions from remote config: cache lifetimes from the ESUB_CONFIG JSON, a
 * contingency switch, whether either fuel API path is in the homepage query disable list, and
 * whether the homepage widget shows. Only the widget switch is read once and kept.
 */
package my.com.dorrevia.home.fuel.amcs

import my.com.dorrevia.common.aliservice.amcs.homepageApiQueryDisableList
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.home.fuel.api.EsubRestTask

object EsubAmcsCenter {

    private const val ESUB_CONFIG = "ESUB_CONFIG"
    private const val ESUB_CONTINGENCY = "ESUB_CONTINGENCY"
    private const val ESUB_HOMEPAGE_WIDGET = "ESUB_HOMEPAGE_WIDGET"

    /**
     * Walks ESUB_CONFIG to cacheStrategy, then to cacheKey, then, when isEligible is given, to its
     * eligible or ineligible child, and returns that object's timeToLive string. Any missing
     * level, missing value or thrown exception yields "0".
     */
    fun getCacheTtl(cacheKey: String, isEligible: Boolean? = null): String {
        return try {
            val configJson = getJSONObjectConfig(ESUB_CONFIG)
            val strategyJs = configJson?.getJSONObject("cacheStrategy") ?: return "0"

            val targetJs = strategyJs.getJSONObject(cacheKey) ?: return "0"

            // Example: cacheKey "a" with isEligible false reads
            // cacheStrategy.a.ineligible.timeToLive, while null reads cacheStrategy.a.timeToLive.
            if (isEligible != null) {
                val suffix = if (isEligible) "eligible" else "ineligible"
                val specificJs = targetJs.getJSONObject(suffix) ?: return "0"
                val ttl = specificJs.getString("timeToLive") ?: "0"
                ttl
            } else {
                targetJs.getString("timeToLive") ?: "0"
            }
        } catch (e: Exception) {
            "0"
        }
    }

    fun isEsubContingencyOn(): Boolean {
        return ESUB_CONTINGENCY.isGrayScaleOpen()
    }

    /**
     * Whether a Fuel API (eligibility check / pricing query) is in HOMEPAGE_API_QUERY_DISABLE_LIST.
     * Uses AMCS HOMEPAGE_API_QUERY_DISABLE_LIST.
     */
    fun isEsubInDisableList(): Boolean {
        val disableList = homepageApiQueryDisableList
        return disableList.contains(EsubRestTask.CHECK_ELIGIBILITY) ||
                disableList.contains(EsubRestTask.GET_FUEL_PRICING)
    }

    // Cached widget switch to avoid repeated AMCS reads.
    private val cachedWidgetEnabled: Boolean by lazy { ESUB_HOMEPAGE_WIDGET.isGrayScaleOpen() }

    /**
     * Whether Fuel Card widget is shown on homepage.
     * Uses cached switch to avoid repeated AMCS reads.
     */
    fun isEsubHomepageWidgetEnabled(): Boolean {
        // Later changes to the switch are not picked up by this object.
        return cachedWidgetEnabled
    }


}
