/*
 * Opens the gold investment URL in the web view container, but only for routes with at least two
 * segments. The passed activity is used first, then the top activity.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.ewallet.AppUrls

/**
 * Opens the gold investment page in a web view
 **/
class GoEmasMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        if (list.size < 2) return
        val topActivity = activity ?: TopActivityProvider.instance().getTopActivity()
        // The URL is the fixed constant and does not change with route segments or parameters.
        WebViewMicroApp.start(topActivity, AppUrls.GOLD_INVESTMENT_URL)
    }
}
