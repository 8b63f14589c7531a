/*
 * Serializable grouping of five optional RewardItemInfo configurations for banner and reward
 * slots, plus the cny_switch string.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class RewardsInfo : Serializable {
    var rightBannerConfig: RewardItemInfo? = null
    var leftBannerConfig: RewardItemInfo? = null
    var eShopBannerConfig: RewardItemInfo? = null
    var rewardGoals: RewardItemInfo? = null
    var rewardVouchers: RewardItemInfo? = null
    var cny_switch: String? = ""
}
