/*
 * Serializable promotion value whose reward link, banner and activity id default to empty strings.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.dto

import java.io.Serializable

data class NearMeShopPromotion(
    val rewardLink: String = "",
    val banner: String = "",
    val activityId: String = ""
) : Serializable
