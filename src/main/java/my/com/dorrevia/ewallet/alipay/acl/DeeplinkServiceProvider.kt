/*
 * Opens deep links on behalf of the wallet SDK. The Uri overload accepts only schemes found in
 * schemeWhiteList: tngdwallet links go to DeeplinkDispatcher, other listed schemes are started as
 * system ACTION_VIEW intents, and the Boolean reports whether the link was taken. The scene-code
 * overload only logs and never calls its callback.
 */
package my.com.dorrevia.ewallet.alipay.acl

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.BaseResult
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.foundation.deeplink.DeeplinkService
import com.iap.ac.android.gradient.b1.c
import my.com.dorrevia.common.aliservice.link.DeeplinkDispatcher
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.ewallet.App

class DeeplinkServiceProvider : DeeplinkService {

    override fun open(uri: Uri?, apiContext: APIContext?): Boolean {
        if (uri == null) {
            return false
        }
        LogUtil.d("DeeplinkServiceProvider  " + uri)
        var schemeWhiteList: List<String>? = c.getACLDeepLinkSchemeWhitelist()
        // A null list rejects every Uri; contains uses exact string equality, so a scheme of HTTPS
        // would not match https.
        if (schemeWhiteList != null && schemeWhiteList.contains(uri.scheme)) {
            if ("tngdwallet" == uri.scheme) {
                DeeplinkDispatcher.dispatchURI(uri.toString())
                return true
            } else {
                return openWebView(uri)
            }

        } else {
            return false
        }
    }

    override fun open(
        sceneCode: String,
        params: Map<String, String>,
        apiContext: APIContext?,
        openBizSceneCallback: Callback<BaseResult>
    ) {
        LogUtil.d("DeeplinkServiceProvider " + sceneCode + "  " + (params.get("url")))
    }

    /**
     * 使用系统 ACTION_VIEW 打开
     *
     * @return 是否成功启动
     */
    private fun openWebView(uri: Uri): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(App.getInstance(), intent, null)
            true
        } catch (e: Exception) {
            false
        }
    }

}
