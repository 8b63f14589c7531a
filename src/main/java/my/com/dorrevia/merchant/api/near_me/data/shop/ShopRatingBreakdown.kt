/*
 * Counts of ratings received at each value one to five, each defaulting to zero, serializable
 * through both kotlinx and Java serialization.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable

@Serializable
data class ShopRatingBreakdown(
    val numOfRating1: Int = 0,
    val numOfRating2: Int = 0,
    val numOfRating3: Int = 0,
    val numOfRating4: Int = 0,
    val numOfRating5: Int = 0
):java.io.Serializable
