/*
 * Opens a URL from the page's targetUrl parameter in an outside app through an ACTION_VIEW intent
 * and reports whether the launch went through.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import android.content.Intent
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.base.common.logger.GriverLogger
import com.alibaba.griver.base.common.utils.H5UrlHelper
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "openInBrowser")
class TngdOpenInBrowser : IBridgeCommand {
    override fun onInitialized() {}
    override fun onFinalized() {}
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Empty params or a missing callback end the call with no reply. A targetUrl that parses
        // to null also sends nothing.
        if (params.isEmpty() || callback == null) {
            return
        }
        val targetUrl = params.getString("targetUrl")
        val uri = H5UrlHelper.parseUrl(targetUrl)
        if (uri != null) {
            val context: Context = TopActivityProvider.getInstance().currentActivity
            val scheme = uri.scheme
            LogUtils.d("OpenInBrowserBridgeExtension openInBrowser scheme $scheme")
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK starts the viewer in its own task, and BROWSABLE limits the match to
                // activities declared as openable from links.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                context.startActivity(intent)
                val response = BridgeResponse.SUCCESS.get()
                callback.sendJSONResponse(response)
            } catch (exception: Exception) {
                GriverLogger.d("OpenInBrowserBridgeExtension", "resolve activity failed")
                val response = BridgeResponse.newValue("success", false).get()
                callback.sendJSONResponse(response)
            }
        }
    }

    companion object {
        /**
         * This holds the same text as the command name in the annotation.
         */
        const val OpenInBrowser = "openInBrowser"
    }
}
