/*
 * Opens the forgot-PIN screen through the registration navigator supplied by Hummingbird, but only
 * for routes with at least two segments.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.IRegistrationMobileNavigator

class ForgotPinMicroApp: BaseMicroAppImp() {

    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        if (list.size < 2) return

        // A null activity falls back to the client context, so navigation still has a context to
        // start from.
        Hummingbird.provide(IRegistrationMobileNavigator::class.java)
            .navigateToForgetPin(activity ?: ClientHelper.client.context)
    }
}
