package my.com.dorrevia.search.common.navigation

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.common.config.UniversalSearchConfig

@Singleton
class DeeplinkNavigation @Inject constructor(@ApplicationContext private val context: Context) {

    companion object{

        /**
         * The deeplink to the current web container
         */
        const val TYPE_INTERNAL = "internal"
        /**
         * The deeplink to the external browser
         */
        const val TYPE_EXTERNAL = "external"

        /**
         * Get the deeplink for the My Rewards page
         */
        @get:JvmName("getGoRewardsDeeplink")
        val goRewardsDeeplink: String
            get() {
                // Joins the result of ClientHelper.getTngBuildConfig().webBaseUrl with the rewards path and
                // percent-encodes the whole URL with Uri.encode, so its own query characters stay
                // inside the url parameter of the wallet deeplink.
                return "tngdwallet://client/dl/webview?url=" + Uri.encode(ClientHelper.getTngBuildConfig().webBaseUrl + UniversalSearchConfig.getMyRewardsJumpUrl())
            }

    }

    fun dispatchDeeplink(type: String?, url: String?) {
        LogUtils.d("DeeplinkNavigation Dispatching deeplink of type: $type with URL: $url")
        // Null or empty URLs are dropped after logging, so nothing opens.
        if (url.isNullOrEmpty()) return
        // Wallet deeplinks go to the in-app URI dispatcher whatever the type, so an external type
        // never sends them to a browser.
        if (url.startsWith("tngdwallet://client/dl")) {
            URIDispatcherImp.dispatchURI(url)
            return
        }
        // The type match ignores case; null or any unknown type falls back to the in-app web
        // container.
        if (type?.lowercase() == TYPE_EXTERNAL) {
            InAppWebUrlRedirectorImpl.openWebUrl(context, url, InAppWebUrlForceType.EXTERNAL)
        } else {
            InAppWebUrlRedirectorImpl.openWebUrl(context, url, InAppWebUrlForceType.CONTAINER)
        }
    }
}
