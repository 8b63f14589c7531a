/*
 * Routes URLs that a WebView is about to open. interceptor checks scheme and suffix in a fixed
 * order and hands each match to a helper that starts a market, in-app router, intent, PDF viewer
 * or dialer target. It returns true whenever a branch matched, even if the helper then fails,
 * because each helper catches and logs its own exceptions. The class is open and its helpers are
 * protected, so a subclass can call them.
 */
package my.com.dorrevia.webView.extension.provider

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView

import com.alibaba.griver.base.common.env.GriverEnv

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.router.LinkMatcher
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.CommonPdfViewerActivity
import my.com.dorrevia.ewallet.commonui.title.IWebviewTitle
import my.com.dorrevia.webView.BaseWebView
import my.com.dorrevia.webView.extension.IUrlInterceptorExtension

open class DefaultUrlInterceptorExtension : IUrlInterceptorExtension {
    private val TAG: String = "DefaultUrlInterceptorExtension"

    /**
     * Starts the link only if resolveActivity finds a handler for it; otherwise it just logs.
     */
    protected fun goToAppMarket(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val context = ClientHelper.client.context
            val pm = context.packageManager
            val info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (info != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                LogUtils.d("$TAG No app can handle intent url $url")
            }
        } catch (e: Exception) {
            LogUtils.d("$TAG url cannot handle ${url} $e")
        }
    }

    protected fun handleCallPhone(phoneNumber: String) {
        val dialIntent = Intent(Intent.ACTION_VIEW, Uri.parse(phoneNumber))
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            TopActivityProvider.getInstance().getTopActivity().startActivity(dialIntent)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * The parsed intent gets the BROWSABLE category and loses any explicit component and selector.
     * Resolution can then only reach activities that declare BROWSABLE for that action and data.
     * If none matches, nothing starts.
     */
    protected fun handleIntentScheme(url: String) {
        try {
            val context = GriverEnv.getApplicationContext()
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent?.addCategory(Intent.CATEGORY_BROWSABLE)
            intent?.component = null
            intent?.selector = null
            val pm = context.packageManager
            val info = intent?.let { pm.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) }
            if (info != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            LogUtils.d("$TAG Can't resolve intent:// $e")
        }
    }

    protected fun handlePdfView(url: String, webview: WebView) {
        try {
            // Only a BaseWebView has a title view, so any other WebView opens the viewer with an
            // empty title.
            val pdfTitle = if (webview is BaseWebView) {
                val baseTitleView: IWebviewTitle? = webview.titleView
                toValidString(baseTitleView?.title)
            } else {
                ""
            }
            CommonPdfViewerActivity.startActivity(ClientHelper.client.context, url, pdfTitle)
        } catch (e: Exception) {
            LogUtils.d("$TAG Can't resolve pdf $e")
        }
    }

    override fun interceptor(url: String?, webview: WebView): Boolean {
        // Null or empty URLs are never intercepted.
        if (url?.length == 0 || url == null) {
            return false
        }
        var isHandled = false
        try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            if ("market" == scheme) {
                goToAppMarket(url)
                isHandled = true
            } else if ("tngdwallet" == scheme) {
                if (LinkMatcher.checkUrlLegal(url)) {
                    URIDispatcherImp.dispatchURI(url)
                }
                isHandled = true
            } else if ("intent" == scheme) {
                handleIntentScheme(url)
                isHandled = true
            } else if (url.endsWith(".pdf")) {
                handlePdfView(url, webview)
                isHandled = true
            } else if (url.startsWith("tel:")) {
                handleCallPhone(url)
                isHandled = true
            }
        } catch (e: Exception) {
            // A throw from parsing, checkUrlLegal or dispatchURI skips the flag assignment, so the
            // URL is reported as unhandled.
            LogUtils.d("$TAG url cannot handle $e")
        }

        return isHandled

    }
}
