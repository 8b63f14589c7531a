/*
 * Serializable container for a switch string and two RewardItemInfo entries, initially null.
 */
package my.com.dorrevia.ewallet.manager

import java.io.Serializable

class RewardsInfo : Serializable {
    var cny_switch: String? = ""
    var rewardGoals: RewardItemInfo? = null
    var rewardVouchers: RewardItemInfo? = null
}
