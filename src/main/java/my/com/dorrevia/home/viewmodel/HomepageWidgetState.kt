/*
 * Results of determineWidgetState: EsubSubsidy when quota remains and EsubMarket when none is
 * left, both wrapping EsubData; EsubDefault and Fallback carry no data.
 */
package my.com.dorrevia.home.viewmodel

import my.com.dorrevia.home.control.rewards.Budi95QuotaResult
import my.com.dorrevia.home.fuel.cache.PricingCache

sealed class HomepageWidgetState() {
    object EsubDefault : HomepageWidgetState()

    data class EsubData(
        val quotaResult: Budi95QuotaResult?,
        val pricingResponse: PricingCache?,
    )

    data class EsubSubsidy(val data: EsubData) : HomepageWidgetState()

    data class EsubMarket(val data: EsubData) : HomepageWidgetState()

    object Fallback : HomepageWidgetState()
}
