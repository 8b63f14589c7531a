package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.router.WebViewMicroApp
import app.urls.CdpActionType

class GoalHunterMicroApp : BaseMicroApp() {

    /**
     * Opens the goal hunter page in the web view for a route with at least two segments.
     */
    override fun launch(activity: Activity?, args: MutableList<String>, params: MutableMap<String, String>) {
        // Routes with fewer than two segments are ignored.
        if (args.size < 2) return
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, CdpActionType.goalHunterUrl)
    }
}
