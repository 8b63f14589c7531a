/*
 * Declares the merchant screens that other code can open, each call taking the Android Context to
 * start from.
 */
package my.com.dorrevia.merchant.api.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo

interface IMerchantNavigator {

    fun navigateToReportReview(context: Context, reviewId: String, reviewerId: String)

    fun navigateToShopDetails(context:Context, shopDetail: ShopDetail?, shopExtraInfo: ShopExtraInfo)

    /**
     * Opens a list of ValleRiaItem entries and returns its outcome through the given Compose
     * launcher; data may be null, and isLastPage defaults to false.
     */
    fun navigateValleRiaListForResult(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        data: List<ValleRiaItem>?,
        isLastPage: Boolean = false
    )

    /**
     * ReviewDetail supplies the reviews and the index to focus on, destination picks the
     * ReviewPage kind, and shopExtraInfo may be left null.
     */
    fun navigateToReviewList(
        context: Context,
        reviewDetail: ReviewDetail,
        destination: ReviewPage,
        shopExtraInfo: ShopExtraInfo? = null
    )

    fun navigateToGoYangPage(context: Context, type: Int)

    fun navigateToSecondary(context: Context, route: String)

}
