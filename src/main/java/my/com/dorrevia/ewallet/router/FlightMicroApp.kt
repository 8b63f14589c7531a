/*
 * Opens the flight page from a route unless the home page emergency switch has turned the flight
 * module off. The route segments go on to the flight page, and the parameter map is not used.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.home.utils.ServiceEnterUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler

/**
 * 机票
 */
class FlightMicroApp : BaseMicroApp() {
    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        // A disabled module ends the launch silently, so the flight page is never entered.
        if (TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("FLIGHT", "Flight").isDisable()) {
            return
        }
        ServiceEnterUtils.enterFlightPage(activity,list)
    }
}
