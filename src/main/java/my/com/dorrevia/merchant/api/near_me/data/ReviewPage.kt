/*
 * Parcelable enum of three review screens; the companion's extension checks each compare against
 * one constant, so callers import them from the companion.
 */
package my.com.dorrevia.merchant.api.near_me.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ReviewPage:Parcelable {
    EXPLORE_REVIEW,
    SHOP_REVIEW,
    PROFILE_REVIEW;

    companion object {

        fun ReviewPage.isExplore() = ReviewPage.EXPLORE_REVIEW == this

        fun ReviewPage.isMyReviews() = ReviewPage.PROFILE_REVIEW == this

        fun ReviewPage.isShops() = ReviewPage.SHOP_REVIEW == this

    }
}
