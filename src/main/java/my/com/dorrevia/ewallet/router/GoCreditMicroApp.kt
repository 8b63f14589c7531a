/*
 * Sends a route with at least two segments to the Go credit page, using the credit navigator
 * resolved through provider. Nothing happens when the Go credit feature flag is off.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.credits.IGoCreditNavigator

/**
 * Go credit
 **/
class GoCreditMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        if (list.size < 2) return
        // The feature flag is checked after the segment count, so either check can end the launch
        // with nothing shown.
        if (!isGoCreditEnable) return
        // Unlike the other routers here, a null top activity is passed on without an assertion.
        val topActivity = activity ?: TopActivityProvider.instance().getTopActivity()
        provider(IGoCreditNavigator::class.java).navigateToGoCreditFromHome(topActivity)
    }
}
