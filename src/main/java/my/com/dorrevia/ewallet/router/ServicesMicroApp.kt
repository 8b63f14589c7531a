/*
 * Opens a service page picked by the "target" query value; a missing or unknown target does
 * nothing. Most targets first check that their home page module is not in emergency disable mode,
 * and some also need a remote switch to be on.
 */
package my.com.dorrevia.ewallet.router

import android.annotation.SuppressLint
import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.aliservice.amcs.isESubsidyEnabled
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.home.utils.ServiceEnterUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler

@SuppressLint("Unused")
class ServicesMicroApp : BaseMicroApp() {

    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>
    ) {
        // Fewer than two path segments open nothing.
        if (list.size < 2) return
        val target = map.get("target")
        when (target) {
            "VISACARD" -> {
                // Only the visa card entry falls back to the top activity. The other entries
                // receive the activity as given, which may be null.
                ServiceEnterUtils.enterVisaCard(activity
                    ?: AppEntryPoint.getInstance().getTopActivity(), list, map)
            }
            "TENANG" -> {
                if (!TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("TENANG", "Tenang").isDisable()) {
                    ServiceEnterUtils.enterTenangPage(activity, list)
                }
            }
            "GOKREDIT" -> {
                // gokredit service
                if (isGoCreditEnable) {
                    // GoKredit checks only the remote switch and has no emergency module check.
                    ServiceEnterUtils.enterGoCreditPage(activity, list)
                }
            }
            "ESUBSIDY" -> {
                // ESubsidy opens only when its module is not disabled and its remote switch is on.
                if (!TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("ESUBSIDY", "ESubsidy").isDisable()) {
                    // esubsidy service
                    if (isESubsidyEnabled) {
                        ServiceEnterUtils.enterESubsidyPage(activity, list)
                    }
                }
            }
            "MY_POLICIES" -> {
                if (!TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("MY_POLICIES", "MyPolicies").isDisable()) {
                    ServiceEnterUtils.enterMyPoliciesPage(activity, list)
                }
            }
            "SAFE_TRIP" -> {
                if (!TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("SAFE_TRIP", "SafeTrip").isDisable()) {
                    ServiceEnterUtils.enterSafeTripPage(activity, list)
                }
            }
        }
    }
}
