/*
 * Opens the insurance web page in a web container. The URL starts as the build's web base plus a
 * fixed path and is replaced by a remote config string whenever that string is non-empty. After
 * the page is launched, a memory cache flag is set to true.
 */
package my.com.dorrevia.funding.aiainsurance

import android.app.Activity

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.router.WebViewMicroApp

class AIAInsuranceNavigator :IAIAInsuranceNavigator{
    //拼接aia
    private var aiaInsuranceUrl: String =
        ClientHelper.getTngBuildConfig().webBaseUrl + "s/ewallet-protection/index.html" + "#/"

    private fun getAMCSAIAInsuranceUrl(): String {
        var amcsAIAInsuranceUrl: String? = getStringConfig("TNGD_AIA_INSURANCE_URI")
        if (!amcsAIAInsuranceUrl.isNullOrEmpty()) {
            // The override is written into the field, so later calls keep this URL even if the
            // config becomes empty afterwards.
            aiaInsuranceUrl = amcsAIAInsuranceUrl
        }
        return aiaInsuranceUrl
    }

    override fun navigateToHome(activity: Activity?){
        val amcsAIAInsuranceUrl = getAMCSAIAInsuranceUrl()
        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity,
            amcsAIAInsuranceUrl
        )
        //项目使用缓存标识
        TngdMemoryCache.setValue("is_wallet_safe_page",true);
    }
}
