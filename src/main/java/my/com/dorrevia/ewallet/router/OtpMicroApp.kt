/*
 * Sends an OTP link to the registration OTP navigator with the whole parameter map; links with
 * fewer than two path segments are dropped.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.IRegistrationOtpNavigator

class OtpMicroApp : BaseMicroAppImp() {
    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {

        // Only the segment count is checked; no segment value is read.
        if (list.size < 2) {
            return
        }
        LogUtils.d("OtpMicroApp call $map")

        // With no activity, the client context is passed instead, which is not an Activity.
        val currentActivity = activity ?: ClientHelper.getClient().context
        Hummingbird.provide(IRegistrationOtpNavigator::class.java).navigateToOtpVerifyWithMap(currentActivity, map)
    }
}
