/*
 * Serializable batch of reviews with the index to focus; the other fields have defaults.
 */
package my.com.dorrevia.merchant.api.near_me.data

import java.io.Serializable

data class ReviewDetail(
    val listOfReviews: List<ReviewItem>,
    val focusItemIndex: Int,
    val reviewId:String = "",
    val isLastPage:Boolean=false,
    val totalReviews: Int = 0,
    val avgRating: Float = 0f
): Serializable
