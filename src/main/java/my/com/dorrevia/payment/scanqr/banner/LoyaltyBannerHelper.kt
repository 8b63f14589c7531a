/*
 * Decides whether to show a yellow banner saying no loyalty points are earned, and renders it in a
 * supplied ComposeView. checkAndShowYellowBanner is the only public entry point. The banner shows
 * only when promotion config flags the bizType and the stored loyalty-user flag is exactly true. A
 * click opens a rewards web page, then records CleverTap and SPM click events. Exposure events are
 * sent from inside the composition. Hilt keeps one instance per retained activity scope.
 */
package my.com.dorrevia.payment.scanqr.banner

import android.app.Activity
import android.view.View
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.member.IPromotionStorage
import my.com.dorrevia.member.PromotionStorageImpl
import my.com.dorrevia.payment.scanqr.view.BannerView

@ActivityRetainedScoped
class LoyaltyBannerHelper @Inject constructor(
    private val promotionStorage: IPromotionStorage = PromotionStorageImpl
) {

    private fun getNoPointIssuanceLoyalty() =
        translate("loyalty.banner.no.points", R.string.promo_loyalty_no_point_earn_yellow_banner_text)

    private fun isLoyaltyPointEntitled(bizType: String?) =
        PromotionAmcsCenter.isYellowBannerNeedShow(bizType)

    private fun isUserOnboardLoyalty() =
        promotionStorage.getAmcsIsLoyaltyUserFlag()

    private fun needShowYellowBanner(bizType: String?): Boolean {
        // The loyalty flag is compared with true, so any other value, including null, keeps the
        // banner hidden.
        return isLoyaltyPointEntitled(bizType) && isUserOnboardLoyalty() == true
    }

    private fun setupLoyaltyYellowBanner(composeView: ComposeView, activity: Activity) {
        composeView.setContent {
            BannerView(getNoPointIssuanceLoyalty(), {
                WebViewMicroApp.start(activity, "https://h5-web.wallet.example/consumer/ewallet-features/gorewards/payment-methods/")
                trackNoPointsEarnYellowBannerClick()
            })
            // This call sits inside the composable content, so the exposure can be tracked again
            // each time this content recomposes.
            trackNoPointsEarnYellowBannerExposure()
        }
        // The view is made visible only after its content is set. When the check fails, its
        // visibility is left as the caller set it.
        composeView.visibility = View.VISIBLE
    }

    private fun trackNoPointsEarnYellowBannerClick() {
        CleverTapTracker.push(
            "myRewardsClick",
            hashMapOf(
                "appModule" to "MyRewards",
                "pageView" to "postScanPayment",
                "clickName" to "noPointsBannerClick"
            )
        )
        EventTrack.spmClick(
            EventReportItem(
                page = this,
                spmId = "TNGD.MYREWARDS.SCANPAY.NOPOINTSBANNERCLICK"
            )
        )
    }

    private fun trackNoPointsEarnYellowBannerExposure() {
        CleverTapTracker.push(
            "myRewardsExposure",
            hashMapOf(
                "appModule" to "MyRewards",
                "pageView" to "postScanPayment",
                "exposureView" to "noPointsBanner"
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                page = this,
                spmId = "TNGD.MYREWARDS.SCANPAY.NOPOINTSBANNERVIEW"
            )
        )
    }

    fun checkAndShowYellowBanner(bizType: String?, composeView: ComposeView, activity: Activity) {
        if (needShowYellowBanner(bizType)) {
            setupLoyaltyYellowBanner(composeView, activity)
        }
    }

}
