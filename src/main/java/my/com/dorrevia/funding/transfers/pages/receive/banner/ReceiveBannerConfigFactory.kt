/*
 * Maps a banner type string to its ReceiveBannerConfig and opens the banner's link when it is
 * clicked. Only KEY_P2P_SELLER builds a real config, from remote settings plus a local drawable
 * and a click handler. The click handler pushes a CleverTap click event first and then opens the
 * config's url through checkAndOpenUrl.
 */
package my.com.dorrevia.funding.transfers.pages.receive.banner

import android.app.Activity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.p2pSellerBannerConfig
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.funding.R
import org.jetbrains.annotations.VisibleForTesting

object ReceiveBannerConfigFactory {
    /**
     * A single shared instance whose switch is never changed here, so every unknown type gets a
     * config whose switch is "OFF".
     */
    private val defaultConfig = ReceiveBannerConfig()
    fun checkEnable(type: String): Boolean {
        return createConfig(type).enable()
    }

    fun createConfig(type: String): ReceiveBannerConfig {
        return when (type) {
            KEY_P2P_SELLER -> getP2pSellerBannerConfig()

            else -> defaultConfig
        }
    }

    @VisibleForTesting
    fun getP2pSellerBannerConfig() = TngdMemoryCache.requireValue(KEY_P2P_SELLER) {
        ReceiveBannerConfig().convertConfig(p2pSellerBannerConfig())
            .apply {
                defalutImgRes = R.drawable.funding_ic_p2p_seller_banner
                // The handler reads url from this config when the click happens, not when the
                // handler is created.
                clickAction = { activity ->
                    CleverTapTracker.push(
                        "click", mapOf(
                            "appModule" to "p2pSellerDashboard", "pageView" to "p2pReceiveView",
                            "clickType" to "button", "clickName" to "enterDashboard"
                        )
                    )
                    checkAndOpenUrl(activity, url)
                }
            }
    }

    @VisibleForTesting
    fun checkAndOpenUrl(activity: Activity, url: String?) {
        // A null or blank url does nothing. An absolute link is used as is, and "https" also
        // passes the "http" prefix check.
        url?.takeIf { it.isNotBlank() }?.let {
            // Relative paths are resolved against the configured web base URL
            val jumpUrl = when {
                it.startsWith("http") -> it
                else -> ClientHelper.getTngBuildConfig().webBaseUrl + it
            }
            // For example, "/p2p/home" becomes webBaseUrl + "/p2p/home".
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, jumpUrl)
        }
    }
}
