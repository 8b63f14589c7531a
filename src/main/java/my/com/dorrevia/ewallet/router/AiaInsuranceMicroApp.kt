/*
 * Opens the AIA insurance home through the navigator that Hummingbird provides. If the home-page
 * emergency mode for the AIA module reports the module disabled, the route does nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler

@Suppress("KotlinConstantConditions")
@StabilityInferred(parameters = 0)
class AiaInsuranceMicroApp : BaseMicroAppImp() {
    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        params: MutableMap<String, String>,
    ) {
        if (TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("AIA_Insurance", "AIA_INSURANCE").isDisable()) {
            return
        }
        // The activity is passed through as given, including null.
        Hummingbird.provide(IAIAInsuranceNavigator::class.java).navigateToHome(activity)
    }
}
