/*
 * Handles the parking micro app launch. With at least two path segments, it reads the optional
 * "id" parameter and opens parking home through a navigator taken from a Hilt entry point.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.transportation.parking.di.ParkingNavigatorEntryPoint

class ParkingMicroApp : BaseMicroApp() {

    companion object {
        private const val PARAM_ID = "id"
    }

    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {
        if (list.size < 2) return

        val id = map[PARAM_ID]
        // This context is used only to reach the entry point. navigateToHome still receives the
        // original activity, which may be null.
        val finalContext = activity ?: TopActivityProvider.instance().getTopActivity()

        EntryPointAccessors.fromApplication(
            finalContext!!,
            ParkingNavigatorEntryPoint::class.java,
        ).parkingNavigator().navigateToHome(activity, id)
    }
}
