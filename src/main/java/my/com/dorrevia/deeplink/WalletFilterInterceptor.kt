package my.com.dorrevia.deeplink

import android.app.Activity
import my.com.dorrevia.common.util.LogUtils

class WalletFilterInterceptor(val walletDeepLink: IWalletDeeplink) : IFilterInterceptor {

    override fun shouldIntercept(
            activity: Activity?,
            pathComponents: List<String>,
            parameters: Map<String, String>,
            uriString: String
    ):Boolean {
        LogUtils.d("WalletFilterInterceptor pathComponents: $pathComponents, parameters: $parameters, uriString: $uriString")
        // URIs under this scheme and host prefix pass through; every other URI is sent to the
        // wallet deep link and reported as intercepted.
        if (uriString.startsWith("tngdnm" + "://" + "dl" + "/")) {
            return false
        }
        walletDeepLink.dispatch(uriString)
        return true
    }
}
