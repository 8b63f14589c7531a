/*
 * Both entry points end in create, so cached values follow the same priority as a live query
 * result. The order is an explicit non-loyalty flag first, then a displayable expiring balance,
 * then regular points, and otherwise the empty state.
 */
package my.com.dorrevia.home.control.rewards

import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.cashback.model.rpc.RewardsExpirePointResult
import my.com.dorrevia.common.cashback.model.rpc.RewardsPointQueryResult
import my.com.dorrevia.home.control.i18n.Big3I18n

/**
 * Based on the response of [RewardsPointQueryResult], creates a [LoyaltyLayoutState] instance.
 *
 * It decides what to display - i.e. the "Loyalty points" VS "Expiring" VS "Not onboard".
 */
class RewardsLayoutStateFactory(private val i18n: Big3I18n) {

    fun create(result: RewardsPointQueryResult): LoyaltyLayoutState {

        return when {
            // A null isLoyaltyUser is not treated as not onboarded.
            result.isLoyaltyUser == false -> {
                LoyaltyLayoutState.NotOnboarded(i18n.rewardsCtaNotOnBoard())
            }
            // The expiring tile needs the display flag set to true, a non-null expiring count and
            // the contingency switch off. For example, a true flag with 50 points while the switch
            // is on falls through to the regular points tile.
            result.expiredPoint?.isDisplayHomepage == true
                    && result.expiredPoint?.point != null
                    && !PromotionAmcsCenter.isHomepageExpiringTilesContingencyOn -> {
                LoyaltyLayoutState.Expiring(
                        result.expiredPoint?.point!!,
                        i18n.expiringPtsI18n
                )
            }
            // Also reached when expiring data exists but cannot be shown.
            result.point != null -> {
                LoyaltyLayoutState.Onboarded(
                        result.point,
                        i18n.onboardedPtsI18n
                )
            }
            else -> {
                // Covers a null or true loyalty flag with no points and no displayable expiry.
                LoyaltyLayoutState.NoLoyaltyData(i18n.emptyPtsI18n())
            }
        }
    }

    /** Builds a query result from cached values and runs it through [create]. */
    fun createWithCache(
            points: Int?,
            isLoyaltyOnboarded: Boolean?,
            isDisplayExpireInHomepage: Boolean?,
            expiringPoints: Int?
    ): LoyaltyLayoutState {

        // expiredPoint is always set, even when all its fields are null, so the expiring check in
        // create fails on a null flag or count rather than on a missing object.
        val data = RewardsPointQueryResult().apply {
            point = points
            isLoyaltyUser = isLoyaltyOnboarded
            expiredPoint = RewardsExpirePointResult().apply {
                point = expiringPoints
                isDisplayHomepage = isDisplayExpireInHomepage
            }
        }

        return create(data)
    }
}
