/*
 * Holds how many ratings a shop received at each star level from one to five and copies them into
 * the API's ShopRatingBreakdown.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopRatingBreakdown
import java.io.Serializable

/**
 * 商户评分
 */
data class ShopRatingBreakdownDTO(
    val numOfRating1: Int = 0,

    val numOfRating2: Int = 0,


    val numOfRating3: Int = 0,


    val numOfRating4: Int = 0,


    val numOfRating5: Int = 0,
) : Serializable {
    /**
     * Copies each count one to one, with no totals or checks; a count missing from the data keeps
     * its default of zero.
     */
    fun toShopRatingBreakdown(): ShopRatingBreakdown = ShopRatingBreakdown(
        numOfRating1 = numOfRating1,
        numOfRating2 = numOfRating2,
        numOfRating3 = numOfRating3,
        numOfRating4 = numOfRating4,
        numOfRating5 = numOfRating5
    )
}
