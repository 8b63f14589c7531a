/*
 * Hands off to ServiceEnterUtils.enterLazada, ignoring path and params.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.home.utils.ServiceEnterUtils

internal class LazadaMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, pathSection: MutableList<String>, pathParams: MutableMap<String, String>) {
        // A null activity falls back to the current top activity.
        ServiceEnterUtils.enterLazada(activity?: TopActivityProvider.getInstance().currentActivity)
    }
}
