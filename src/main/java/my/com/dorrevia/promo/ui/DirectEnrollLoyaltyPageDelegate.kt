/*
 * Wires up a page's loyalty enroll banner. init stores the page and activity, then runs setupView,
 * which prepares the view, reports an exposure and registers the join click. A click reports the
 * event, opens the loyalty landing URL in a web view and hides the banner. init must run before
 * anything reads page or activity, because both are lateinit.
 */
package my.com.dorrevia.promo.ui

import android.view.View
import androidx.activity.ComponentActivity
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.promo.ui.view.BaseLoyaltyEnrollBannerView

/**
 * 接入DirectEnrollLoyalty的逻辑
 */
open class DirectEnrollLoyaltyPageDelegate {
    /**
     * Set only by init; subclasses that override setupView may use both fields, since they are
     * assigned before setupView runs.
     */
    protected lateinit var page: IDirectEnrollLoyaltyPage
    protected lateinit var activity: ComponentActivity

    fun init(page: IDirectEnrollLoyaltyPage, activity: ComponentActivity) {
        this.page = page
        this.activity = activity
        setupView()
    }

    protected open fun setupView() {
        val loyaltyEnrollBannerView = page.getLoyaltyEnrollBannerView()
        val loyaltyEnrollBannerTracker = page.getLoyaltyEnrollBannerTracker()
        // 初始化View
        loyaltyEnrollBannerView.setup()
        // 曝光上报
        loyaltyEnrollBannerTracker.onEnrollBannerExpose()
        // 点击上报
        loyaltyEnrollBannerView.onJoinNowClick {
            loyaltyEnrollBannerTracker.onJoinNowClick()
            val joinUrl = PromotionAmcsCenter.getLoyaltyProgramLandingUrl(false)
            WebViewMicroApp.start(activity, joinUrl)
            // Setting the view to GONE rather than INVISIBLE also stops the banner taking up
            // layout space.
            hideBanner(loyaltyEnrollBannerView)
        }
    }

    /**
     * 点击后隐藏入会banner
     */
    private fun hideBanner(loyaltyEnrollBannerView: BaseLoyaltyEnrollBannerView) {
        loyaltyEnrollBannerView.visibility = View.GONE
    }
}
