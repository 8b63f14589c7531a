/*
 * Implements the wallet SDK's DeeplinkService. open accepts a URI only if its scheme is in
 * aCLDeepLinkSchemeWhitelist. The "tngdwallet" scheme is routed inside the app; other allowed
 * schemes go either to InAppWebUrlRedirectorImpl, forced to the external browser, or to a plain
 * ACTION_VIEW intent, depending on a switch. The Boolean result tells the SDK whether the URI was
 * handled. The scene-code overload only logs.
 */
package my.com.dorrevia.payment.acl

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.BaseResult
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.foundation.deeplink.DeeplinkService
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.aCLDeepLinkSchemeWhitelist
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils

class DeeplinkServiceProvider : DeeplinkService {

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity; any
     * exception, such as no app able to view the URI, turns into false instead of propagating.
     */
    private fun openWebView(uri: Uri): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(ClientHelper.getClient().context, intent, null)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 打开Alipay+的标准DeepLink
     */
    override fun open(uri: Uri?, apiContext: APIContext?): Boolean {
        if (uri != null) {
            LogUtils.d("DeeplinkServiceProvider  $uri")

            // A null whitelist or an unlisted scheme skips every branch and ends in false.
            if (aCLDeepLinkSchemeWhitelist?.contains(uri.scheme) == true) {
                // 处理app内跳转
                if ("tngdwallet" == uri.scheme) {
                    val activity = TopActivityProvider.getInstance().currentActivity
                    // true is returned right after dispatch, without checking whether the app
                    // could route the URI.
                    URIDispatcherImp.dispatchURI(activity, uri.toString()); // 处理app内跳转
                    return true
                }

                // With the switch on, the redirector's own result is returned; otherwise the bare
                // intent is used.
                if (InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()) {
                    return InAppWebUrlRedirectorImpl.openWebUrlOld(
                        TopActivityProvider.getInstance().currentActivity,
                        uri.toString(),
                        InAppWebUrlForceType.EXTERNAL
                    )

                } else {
                    return openWebView(uri)
                }
            }

        }
        return false
    }

    /**
     * 基于业务的标准DeepLink，仅记录日志
     */
    override fun open(
        sceneCode: String,
        params: MutableMap<String, String>,
        apiContext: APIContext?,
        openBizSceneCallback: Callback<BaseResult>
    ) {
        // Only the scene code and the "url" parameter are logged; openBizSceneCallback is not
        // invoked here.
        LogUtils.d("DeeplinkServiceProvider " + sceneCode + "  " + params["url"].toString())
    }

}
