/*
 * Mutable serializable holder for a promotion's activity id, reward link and banner, each nullable
 * and initially null.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.dto

import java.io.Serializable

class RewardsQueryPromotionDTO : Serializable {

    var activityId: String? = null
    var rewardLink: String? = null
    var nearMeBanner: String? = null

}
