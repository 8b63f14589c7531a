/*
 * Implements IHomeNavigator by forwarding each call to a top-level start function from the home UI
 * package or to SGUserErrorPageActivity, and keeps no state of its own. HomePlugin registers this
 * class with Hummingbird under IHomeNavigator, so other modules reach these home screens through
 * the interface.
 */
package my.com.dorrevia.home

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.ewallet.ui.home.SGUserErrorPageActivity
import my.com.dorrevia.home.api.IHomeNavigator
import my.com.dorrevia.home.ui.startCbHomeActivity
import my.com.dorrevia.home.ui.startHomeActivity
import my.com.dorrevia.home.ui.startNearMe
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.ShellBean

@StabilityInferred(parameters = 1)
class HomeNavigator : IHomeNavigator {
    override fun navigateToHomePage(activity: Activity, purpose: String?) {
        startHomeActivity(activity, purpose)
    }

    override fun navigateNearMe(context: Context, route: String) {
        startNearMe(context, route)
    }

    /**
     * Only the activity is passed on; no region or reason reaches the block page.
     */
    override fun navigateToDuitnowCbSGUserError(activity: Activity) {
        SGUserErrorPageActivity.startDuitnowCbSgUserBlockPageActivity(activity)
    }

    /**
     * Reports whether the ShellBean module emergency should be shown to the user, as decided by
     * TNGHomePageModuleEmergencyHandler.
     */
    override fun shellBeanModuleEmergency(): Boolean {
        return TNGHomePageModuleEmergencyHandler.isShowToUser(ShellBean)
    }

    /**
     * regionCode goes through unchanged; no check is made on it here.
     */
    override fun navigateToCbHomeActivity(context: Context, regionCode: String) {
        startCbHomeActivity(context, regionCode)
    }
}
