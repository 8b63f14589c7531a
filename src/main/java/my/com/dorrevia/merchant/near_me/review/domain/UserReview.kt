/*
 * Passes one page of review items and its pagination to PagingData, and adds a total review count
 * and a user id alongside them.
 */
package my.com.dorrevia.merchant.near_me.review.domain

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

class UserReview(
    val totalAvailableReview: Int = 0,
    val userId: String = "",
    reviews: List<ReviewItem> = ArrayList(),
    pagination: Pagination = Pagination()
) : PagingData<ReviewItem>(pagination, reviews)
