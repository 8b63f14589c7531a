/*
 * Admits home-area display units, or unplaced units with a positive exposure cap. Each admitted
 * batch goes to exposure tracking first and then to the view model. Delivery is skipped while the
 * Google Ads switch is on and the ad banner emergency mode is not disabled.
 */
package my.com.dorrevia.home.ui.banner

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

import my.com.dorrevia.common.aliservice.amcs.googleAdsSwitch
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.promo.ct.displayArea

class HomeDynamicBannerUnitObserverOld(
    private val viewModel: HomeListActivityViewModel,
    private val tracker: HomeTracker
) : GlobalCleverTapDisplayUnitListener.Observer {
    override val observeOnce: Boolean
        get() = false

    override fun filter(unit: CleverTapDisplayUnit): Boolean {
        // Units without custom extras are rejected before the display area is checked, even if it
        // is "appHome".
        val customExtras = unit.customExtras ?: return false
        val displayArea = unit.displayArea()
        if (displayArea == "appHome") return true
        val maxExposure = customExtras["max_exposure"]
        // A missing or non-numeric max_exposure counts as 0. For example, "3" admits a unit with
        // no display area, but "0" or "abc" rejects it.
        val maxCount = maxExposure?.toIntOrNull() ?: 0
        return (displayArea.isNullOrEmpty() && maxCount > 0)

    }

    override fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>) {
        if(googleAdsSwitch
            && !TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("ADBANNER","Ad Banner").isDisable()){
            return
        }
        tracker.trackDynamicBannerExpose(units)
        viewModel.insertAndQuery(units)
    }
}
