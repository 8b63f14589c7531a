/*
 * Handles the pay direct micro app launch. With at least two path segments, it opens the pay
 * direct home screen through a navigator from a Hilt entry point. No map parameters are read.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.transportation.paydirect.PayDirectNavigatorEntryPoint

class PayDirectMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {
        if (list.size < 2) return
        // The top activity is used only to reach the entry point. navigateToHome still receives
        // the original, possibly null, activity.
        val finalContext = activity ?: TopActivityProvider.instance().getTopActivity()

        EntryPointAccessors.fromApplication(
            finalContext!!,
            PayDirectNavigatorEntryPoint::class.java,
        ).payDirectNavigator().navigateToHome(activity)
    }
}
