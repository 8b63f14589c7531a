/*
 * The contract DirectEnrollLoyaltyPageDelegate relies on: a LifecycleOwner that supplies the
 * enroll banner view and a tracker for the exposure and join click events.
 */
package my.com.dorrevia.promo.ui

import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.promo.ui.view.BaseLoyaltyEnrollBannerView

interface IDirectEnrollLoyaltyPage : LifecycleOwner {
    fun getLoyaltyEnrollBannerView(): BaseLoyaltyEnrollBannerView
    fun getLoyaltyEnrollBannerTracker(): Tracker

    interface Tracker {
        fun onEnrollBannerExpose()
        fun onJoinNowClick()
    }
}
