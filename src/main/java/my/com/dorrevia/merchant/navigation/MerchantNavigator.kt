/*
 * Opens the near-me merchant screens by building an Intent for each target activity and filling it
 * with extras under the keys declared below, so the receiving screens must read those same keys.
 * Most methods pass the target class and a configuring lambda to navigateTo and add
 * FLAG_ACTIVITY_CLEAR_TOP. The list-for-result path instead builds its own Intent and hands it to
 * a Compose result launcher, so the outcome comes back to the caller. The Go Yang page is not
 * opened here but forwarded to the promotion navigator.
 */
package my.com.dorrevia.merchant.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Singleton
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity
import my.com.dorrevia.merchant.near_me.review.ui.NearMeValleRiaListActivity
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewActivity
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivity
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileActivity
import my.com.dorrevia.promotion.api.navigation.IPromotionNavigator

/**
 * These extra keys are shared between the navigation calls and the activities they open, so
 * renaming one changes the key the receiver must look up. EXTRA_NEAR_ME_SHOP_EXTRA_INFO is used by
 * both the shop profile intent and the review list intent.
 */
const val EXTRA_NEAR_ME_SHOP_DETAILS = "nearMeShopDetails"
const val EXTRA_NEAR_ME_SHOP_EXTRA_INFO = "nearMeShopExtraInfo"
const val EXTRA_NEAR_ME_START_DESTINATION = "nearMeStartDestination"
const val EXTRA_NEAR_ME_REPORT_REVIEW_ID = "nearMeReportReviewId"
const val EXTRA_NEAR_ME_REPORT_REVIEWER_ID = "nearMeReportReviewerId"
const val EXTRA_NEAR_ME_REVIEW_DETAIL = "nearMeReviewDetail"
const val EXTRA_NEAR_ME_REVIEW_DETAIL_DESTINATION = "nearMeReviewDetailDestination"
const val EXTRA_NEAR_ME_TO_BE_REVIEW = "nearMeValleRia"
const val EXTRA_NEAR_ME_TO_BE_REVIEW_LAST_PAGE = "valleRiaLastPage"

/**
 * It holds no state, so one shared instance can serve every caller, and Hilt builds it through the
 * empty injected constructor.
 */
@Singleton
class MerchantNavigator @Inject constructor() : IMerchantNavigator {

   override fun navigateToShopDetails(
      context: Context,
      shopDetail: ShopDetail?,
      shopExtraInfo: ShopExtraInfo,
   ) {
      context.navigateTo(ShopProfileActivity::class.java) {
         it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
         it.putExtra(EXTRA_NEAR_ME_SHOP_DETAILS, shopDetail)
         it.putExtra(EXTRA_NEAR_ME_SHOP_EXTRA_INFO, shopExtraInfo)
      }
   }

   override fun navigateToSecondary(context: Context, route: String) {
      context.navigateTo(NearMeSecondaryActivity::class.java) {
         it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
         it.putExtra(EXTRA_NEAR_ME_START_DESTINATION, route)
      }
   }

   override fun navigateToReportReview(context: Context, reviewId: String, reviewerId: String) {
      context.navigateTo(ReportReviewActivity::class.java) {
         it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
         it.putExtra(EXTRA_NEAR_ME_REPORT_REVIEW_ID, reviewId)
         it.putExtra(EXTRA_NEAR_ME_REPORT_REVIEWER_ID, reviewerId)
      }
   }

   override fun navigateToReviewList(
      context: Context,
      reviewDetail: ReviewDetail,
      destination: ReviewPage,
      shopExtraInfo: ShopExtraInfo?,
   ) {
      context.navigateTo(NearMeReviewsActivity::class.java) {
         // Starting an activity from a non-activity context needs a new task
         if (context !is Activity) {
            // Plain assignment replaces any flags already on the intent, so it has to run before
            // addFlags below or it would erase FLAG_ACTIVITY_CLEAR_TOP.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
         }
         it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
         it.putExtra(EXTRA_NEAR_ME_REVIEW_DETAIL, reviewDetail)
         // The cast selects the Parcelable overload of putExtra, and a ReviewPage value that is
         // not Parcelable fails here with ClassCastException.
         it.putExtra(EXTRA_NEAR_ME_REVIEW_DETAIL_DESTINATION, destination as Parcelable)
         it.putExtra(EXTRA_NEAR_ME_SHOP_EXTRA_INFO, shopExtraInfo)
      }
   }


   override fun navigateValleRiaListForResult(
      context: Context,
      launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
      data: List<ValleRiaItem>?,
      isLastPage: Boolean,
   ) {
      // There is no navigateTo call and no CLEAR_TOP flag here, because the intent goes to the
      // launcher and the list's result is delivered to the launcher's callback.
      val intent = Intent(context, NearMeValleRiaListActivity::class.java)
      // The cast picks the Serializable overload; a null list is put as a null extra, and a
      // non-Serializable list implementation throws.
      intent.putExtra(EXTRA_NEAR_ME_TO_BE_REVIEW, data as Serializable?)
      intent.putExtra(EXTRA_NEAR_ME_TO_BE_REVIEW_LAST_PAGE, isLastPage)
      launcher.launch(intent)
   }

   override fun navigateToGoYangPage(context: Context, type: Int) {
      // Looks up the promotion module's navigator at call time and passes context and type through
      // unchanged.
      provider(IPromotionNavigator::class.java).navigateToGoYangPage(context, type)
   }
}
