package my.com.dorrevia.deeplink

import android.app.Activity
import com.sellania.android.product.microapp.api.IFilterInterceptor
import my.com.dorrevia.common.util.LogUtils

class WalletFilterInterceptor(val iWalletDeeplink: IWalletDeeplink) : IFilterInterceptor {

    override fun shouldIntercept(
            activity: Activity?,
            pathComponents: List<String>,
            parameters: Map<String, String>,
            uriString: String
    ):Boolean {
        LogUtils.d("WalletFilterInterceptor pathComponents: $pathComponents, parameters: $parameters, uriString: $uriString")
        if (uriString.startsWith("tngdnm" + "://" + "dl" + "/")) {
            return false
        }
        // The interceptor returns true only after the dispatch call has been made.
        iWalletDeeplink.dispatch(uriString)
        return true
    }
}
