/*
 * Opens parking screens. The two web home pages go through WebViewMicroApp with a close button
 * shown. The licence-plate flows are handed to a new LprNavigatorExecutor created on each call.
 * Base URLs come from ClientHelper's build config when the companion object is first initialized.
 */
package my.com.dorrevia.transportation.parking

import android.app.Activity
import android.content.Intent

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.transportation.parking.lpr.LprNavigatorExecutor

@Singleton
class ParkingNavigator @Inject constructor(): IParkingNavigator {

    override fun navigateToHome(activity: Activity?, id: String?) {
        val url = generateUrl(id = id)
        WebViewMicroApp.splicingContainerParameters(activity, url, showCloseButton = true)
    }

    override fun navigateToHomeM(activity: Activity?) {
        WebViewMicroApp.splicingContainerParameters(activity, URL_PARKING_M, showCloseButton = true)
    }

    override fun navigateToLpr(activity: Activity, isFromAddVehicle: Boolean) {
        LprNavigatorExecutor().executeToLpr(activity, isFromAddVehicle)
    }

    override fun navigateToLprAddVehicleByDeeplink(activity: Activity) {
        LprNavigatorExecutor().executeToAddActivityByDeepLink(activity)
    }

    override fun navigateToLprAddVehicleWithResult(activity: Activity, resultBlock: (requestCode: Int?, data: Intent?) -> Unit) {
        LprNavigatorExecutor().executeToAddActivity(activity, resultBlock)
    }

    private fun generateUrl(id: String? = null): String {
        // A fresh random UUID on each call gives every opened home page its own parking-session
        // value. For id "42" the result is URL_PARKING?parking-session=<uuid>&id=42.
        var url = "$URL_PARKING?parking-session=${UUID.randomUUID()}"
        // A null or empty id adds no id parameter.
        if (!id.isNullOrEmpty()) {
            url += "&id=$id"
        }
        return url
    }

    companion object {

        const val EXTRA_LPR_VEHICLE_LISTING_INFO = "vehiclesListingInfo"

        /**
         * Read once, when the companion object initializes; later reads reuse this value.
         */
        private val URL_PARKING: String = ClientHelper.getTngBuildConfig().urlParking

        private val URL_PARKING_M: String = ClientHelper.getTngBuildConfig().urlParkingM
    }

}
