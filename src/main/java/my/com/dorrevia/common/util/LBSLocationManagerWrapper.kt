/*
 * Reads the last known device location from the LBS proxy singleton with the client's context,
 * then copies latitude, longitude and error code into an LBSLocationWrapper so callers never
 * handle the library's location type.
 */
package my.com.dorrevia.common.util

import com.alipay.iap.android.lbs.LBSLocationManagerProxy
import my.com.dorrevia.common.ClientHelper

@ExcludeFromGeneratedJacocoReport
object LBSLocationManagerWrapper {
    @ExcludeFromGeneratedJacocoReport
    fun getLastKnownLocation(request: LBSLocationRequestWrapper): LBSLocationWrapper {
        val location =
            LBSLocationManagerProxy.getInstance()
                .getLastKnownLocation(
                    ClientHelper.client
                        .context,
                    request
                )
        return LBSLocationWrapper(location.latitude, location.longitude, location.errorCode)
    }
}
