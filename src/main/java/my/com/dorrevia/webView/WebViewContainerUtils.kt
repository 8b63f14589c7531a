package my.com.dorrevia.webView

import android.content.Context
import android.os.Bundle

/**
 * Opens a url in the app's own web container; a url from an unknown source (a scanned code) opens
 * in its security form.
 */
object WebViewContainerUtils {

    @JvmStatic
    fun openUrl(context: Context, url: String?, bundle: Bundle?) {
        TngdWebViewContainer.startContainer(context, url, bundle)
    }

    @JvmStatic
    fun openSecurityUrl(context: Context, url: String?, bundle: Bundle?) {
        TngdWebViewContainer.startContainer(context, url, bundle, security = true)
    }
}
