/*
 * Turns a reward-link route into a loyalty web page URL and opens it, or shows the invalid-link
 * screen instead. The query value "a" is required, and "v" is optional.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Intent
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.rewardLinkContingency
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.payment.link.InvalidLinkActivity

class RewardLinkMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        val context = activity ?: AppEntryPoint.getInstance().getTopActivity()
        val a = params.get("a")
        val v = params.get("v")
        // The invalid-link screen is also shown whenever the remote rewardLinkContingency switch
        // is on, even when "a" is present.
        if (a.isNullOrEmpty() || rewardLinkContingency) {
            context.startActivity(Intent().setClass(context, InvalidLinkActivity::class.java))
        } else {
            val subUrl = StringBuilder()
            subUrl.append("s/loyalty/index.html?")
            subUrl.append("a=$a")
            if (!v.isNullOrEmpty()) {
                subUrl.append("&v=$v")
            }
            subUrl.append("#/cms-reward-link")
            // Example: a=123 and v=2 give webBaseUrl +
            // "s/loyalty/index.html?a=123&v=2#/cms-reward-link". Both values are appended as they
            // arrive, with no encoding.
            val url = ClientHelper.tngBuildConfig.webBaseUrl + subUrl.toString()
            WebViewMicroApp.splicingContainerTitleColorParameters(context, url)
        }
    }

}
