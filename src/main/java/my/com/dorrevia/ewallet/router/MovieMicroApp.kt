/*
 * Opens the movie page through ServiceEnterUtils unless the home page emergency mode for the
 * MOVIES module reports it disabled; in that case launch does nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.home.utils.ServiceEnterUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler

class MovieMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {
        if (!(
                TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
                    "MOVIES", "Movies"
                )
                ).isDisable()) {
            // The activity, which may be null, and the full path list are passed on unchanged.
            ServiceEnterUtils.enterMoviePage(activity, list)
        }
    }
}
