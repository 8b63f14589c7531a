package my.com.dorrevia.funding.gifting

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import my.com.dorrevia.funding.gifting.category.GiftMainCategoryActivity
import my.com.dorrevia.funding.gifting.purchase.getStartGiftSubCategoryActivityIntent
import my.com.dorrevia.funding.transfer.model.ReceiverInfo

/**
 * Routes into the gifting pages: the main category, a sub category opened straight from a landing
 * page, and back to the main category from deeper in the purchase flow.
 */
class GiftRouteMediatorActivity : AppCompatActivity() {

    companion object {

        @JvmStatic
        fun startMainCategory(activity: Activity, receiverInfo: ReceiverInfo?) {
            activity.startActivity(
                Intent(activity, GiftMainCategoryActivity::class.java)
                    .putExtra(KEY_RECEIVER_INFO, receiverInfo)
            )
        }

        /** The landing page's id is the sub category's reward parent and its activity number the request id. */
        @JvmStatic
        fun startSubCategoryDirectlyFromLanding(
            activity: Activity,
            landingId: String,
            subCategoryId: String,
            activityNo: String
        ) {
            activity.startActivity(
                getStartGiftSubCategoryActivityIntent(activity, landingId, subCategoryId, activityNo, null)
            )
        }

        /** Clears the pages above the main category so it comes back on top. */
        @JvmStatic
        fun backToMainCategory(activity: Activity) {
            activity.startActivity(
                Intent(activity, GiftMainCategoryActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
