/*
 * Bundles the three string sets the My Reviews screens read, each defaulting to its stock
 * implementation so one can be replaced alone.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18n

data class MyReviewsI18ns(
    val pageI18n: IMyReviewsPageI18n = MyReviewsPageI18n(),
    val toBeReviewedI18n: IToBeReviewedI18n = ToBeReviewedI18n(),
    val reviewI18n: IReviewI18n = ReviewI18n()
)
