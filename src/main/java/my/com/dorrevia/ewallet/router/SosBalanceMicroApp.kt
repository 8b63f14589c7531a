/*
 * Opens the SOS balance screen for any route with at least two path segments. It falls back to the
 * top activity when no activity is given.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceActivity

class SosBalanceMicroApp : BaseMicroApp() {

    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>,
    ) {
        if (list.size < 2) return
        val context = activity ?: AppEntryPoint.getInstance().getTopActivity()
        SosBalanceActivity.start(context!!)
    }

}
