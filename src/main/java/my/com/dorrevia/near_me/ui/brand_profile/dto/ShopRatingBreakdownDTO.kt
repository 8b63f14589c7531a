/*
 * Holds a shop's count of ratings for each star level, one to five, in serializable form, and
 * copies them into the API's ShopRatingBreakdown model.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopRatingBreakdown

data class ShopRatingBreakdownDTO(
    val numOfRating1: Int = 0,
    val numOfRating2: Int = 0,
    val numOfRating3: Int = 0,
    val numOfRating4: Int = 0,
    val numOfRating5: Int = 0
) : Serializable {
    /**
     * Copies each count to the field of the same name; any count not given defaults to zero.
     */
    fun toShopRatingBreakdown(): ShopRatingBreakdown {
        return ShopRatingBreakdown(
            numOfRating1 = numOfRating1,
            numOfRating2 = numOfRating2,
            numOfRating3 = numOfRating3,
            numOfRating4 = numOfRating4,
            numOfRating5 = numOfRating5
        )
    }
}
