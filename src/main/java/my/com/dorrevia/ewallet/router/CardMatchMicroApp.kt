/*
 * Opens the card-match page unless the home-page emergency config for "CARDMATCH"/"CardMatch"
 * marks the module disabled. In that case an error activity shows the config's text and module
 * name instead.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.ServiceEnterUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler

class CardMatchMicroApp : BaseMicroAppImp() {
    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        if (list.size < 2) {
            return
        }
        // For a null activity, activity?.isDestroyed == false evaluates to false, so a null,
        // destroyed or finishing activity all fall back alike.
        val activityEx = if (activity?.isDestroyed == false && activity?.isFinishing == false) {
            activity
        } else {
            TopActivityProvider.getInstance().current
        }

        val homePageModuleEmergencyMode = TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
            "CARDMATCH", "CardMatch"
        )
        if (homePageModuleEmergencyMode.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(
                activityEx,
                homePageModuleEmergencyMode.text,
                homePageModuleEmergencyMode.moduleName
            )
            // Stops here so a disabled module never reaches the card-match page.
            return
        }

        // Receives the checked activity, falling back to the current top activity.
        ServiceEnterUtils.enterCardMatchPage(activityEx)
    }
}
