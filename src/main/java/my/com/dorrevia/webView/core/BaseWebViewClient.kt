package my.com.dorrevia.webView.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting

import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper

import com.alibaba.ariver.kernel.common.utils.IOUtils
import com.alibaba.griver.core.Griver
import com.alibaba.griver.core.utils.H5ErrorMsgUtil

import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.WindowSecureHelper
import my.com.dorrevia.common.aliservice.amcs.tngdContainerUrlInterceptTrackerSwitch
import my.com.dorrevia.common.aliservice.amcs.isTngdWebViewErrorHandlingContingency
import my.com.dorrevia.common.aliservice.amcs.webviewOnReceivedErrorEmergency
import my.com.dorrevia.common.aliservice.amcs.webViewErrorPageRouterEmergency
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.commonui.title.IWebviewTitle
import my.com.dorrevia.webView.BaseWebView
import my.com.dorrevia.webView.JsBridgeScripts
import my.com.dorrevia.webView.extension.ExtensionProvider
import my.com.dorrevia.webView.tracker.WebViewTracker

class BaseWebViewClient : WebViewClient() {

    private val TAG = "BaseWebViewClient"

    /**
     * Last URL seen for the page. It is set by the String navigation overload and by
     * onPageStarted, filled by onPageFinished only when still empty, and preferred as the failing
     * URL for error pages on API M and above.
     */
    var currentUrl: String? = null
    /**
     * Holds the value read when the client is created, and gates every WebViewTracker call in this
     * class.
     */
    var trackerWebViewSwitch =tngdContainerUrlInterceptTrackerSwitch
    /**
     * Together with lastErrorUrl, this lets loadErrorPage skip a second error for the same URL
     * that arrives within 200 ms.
     */
    private var lastErrorTime = 0L
    private var lastErrorUrl: String? = null
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (trackerWebViewSwitch){
            WebViewTracker.shouldOverrideUrlLoadingWebViewTracker( url)
        }
        currentUrl = url
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * Unlike the String overload, this one does not update currentUrl.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (trackerWebViewSwitch){
            WebViewTracker.shouldOverrideUrlLoadingWebViewTracker( request)
        }
        // A true result from the interceptor consumes the navigation, so the WebView does not load
        // it.
        return if (ExtensionProvider.urlInterceptorExtension
                .interceptor(request.url.toValidString(), view)
        ) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }


    override fun onPageFinished(view: WebView, url: String) {
        if (trackerWebViewSwitch){
            WebViewTracker.onPageFinishedWebViewTracker( url)
        }
        when (view) {
            is BaseWebView -> {
                renderTitle(view)
                view.progressBar?.visibility = View.GONE
                // bridge.js is injected again after every finished page.
                JsBridgeScripts.loadLocalJs(view, "bridge.js")

            }
        }
        if (currentUrl.isNullOrEmpty()) {
            currentUrl = url
        }
        // The page context may not be an Activity, for example a wrapped context, so the top
        // activity is used as a fallback.
        val activity = view.context as? Activity ?: TopActivityProvider.getInstance().getTopActivity()
        if (activity != null) {
            WindowSecureHelper.onWebPageChanged(activity, url)
        } else {
            LogUtils.e("Activity is null, cannot update WindowSecureHelper")
        }
        super.onPageFinished(view, url)
    }

    private fun renderTitle(webView: BaseWebView) {
        var documentTitle = webView.title ?: ""
        if (documentTitle.isNullOrEmpty() || documentTitle.containsNonEmpty(webView.url)
            || documentTitle.containsNonEmpty(webView.originalUrl)
            || "http://$documentTitle".containsNonEmpty(webView.url)
            || "https://$documentTitle".containsNonEmpty(webView.url)
            || "https://$documentTitle".containsNonEmpty(webView.originalUrl)
            || "http://$documentTitle".containsNonEmpty(webView.originalUrl)
            || documentTitle.containsNonEmpty(webView.originalUrl?.let { Uri.parse(it).host })
        ) {
            documentTitle = ""
        }
        if (documentTitle.isNullOrEmpty()) {
            return
        }

        webView.titleView?.setTitle(documentTitle, false)
    }

    /**
     * An empty part never matches, so a missing url or host cannot cause a title to be dropped.
     */
    private fun String.containsNonEmpty(part: String?): Boolean {
        val value = part.toValidString()
        return value.isNotEmpty() && contains(value)
    }


    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // When the emergency flag is on, currentUrl keeps the earlier value so that error handling
        // still targets that URL.
        if (!webViewErrorPageRouterEmergency) {//路由紧急预案不更新
            currentUrl = url
        }
        if (trackerWebViewSwitch){
            WebViewTracker.onPageStartedWebViewTracker( url)
        }
        when (view) {
            is BaseWebView -> {
                // The title is cleared at start so that a title rejected by renderTitle later does
                // not leave the previous page's title showing.
                view.titleView?.setTitle("", false)
                view.setJsAlreadyReady(false)
            }
        }
        super.onPageStarted(view, url, favicon)
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (trackerWebViewSwitch){
            WebViewTracker.onReceivedSslErrorWebViewTracker( error)
        }
        // Only the primary error picks the message; any other code gets the generic text.
        val sslErrorMessage = when (error.primaryError) {
            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
            SslError.SSL_EXPIRED -> "The certificate has expired."
            SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
            SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
            else -> "Certificate error."
        }

        with(view.context) {
            // Both buttons cancel the request, so the page never loads over a certificate error.
            // The second button also closes the app through Griver.
            DialogHelper.show(
                this, "SSL Certificate Error",
                sslErrorMessage,
                getString(R.string.auto_card_dialog_ssl_ok),
                getString(R.string.auto_card_dialog_ssl_cancel),
                { dialog, which ->
                    handler.cancel()
                    dialog.dismiss()
                },
                { dialog, which ->
                    handler.cancel()
                    dialog.dismiss()
                    Griver.closeApp(null);
                },
                true
            )
        }
    }


    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        if (trackerWebViewSwitch){
            WebViewTracker.shouldInterceptRequestWebViewTracker( request)
        }
        val response = if (isAssetsResource(request)) {
            //拦截Assets目录资源加载
            assetsResourceRequest(view.context, request)
        } else {
            null
        }
        return response ?: super.shouldInterceptRequest(view, request)
    }

    private fun assetsResourceRequest(context: Context, request: WebResourceRequest): WebResourceResponse? {
        try {
            val url = request.url.toString()
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            val suffix = url.substring(url.lastIndexOf(".") + 1)
            return WebResourceResponse(
                getMimeTypeFromUrl(url),"UTF-8",context.assets.open(suffix + "/" + fileName)
            ).also {
                // Wildcard CORS header so that pages from other origins can read these asset
                // responses.
                it.responseHeaders = mapOf("access-control-allow-origin" to "*")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getMimeTypeFromUrl(url: String?): String {
        return try {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (fileExtension.isNullOrBlank() || fileExtension == "null") {
                "*/*"
            } else if (fileExtension == "json") {
                "application/json"
            } else {
                val mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                mimeType ?: "*/*"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "*/*" // 默认MimeType
        }
    }

    @VisibleForTesting
    fun isAssetsResource(webRequest: WebResourceRequest): Boolean {
        val url = webRequest.url.toString()
        return url.startsWith("file:///android_asset/")
    }

    /**
     * Legacy overload: it is reported to the tracker on every API level but acts only below M,
     * where the request-based overload is not delivered.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (trackerWebViewSwitch){
            WebViewTracker.onReceivedErrorWebViewTrackerBelowM( errorCode, description, failingUrl)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        // error code -97 never shows the error page
        if (errorCode == -97) {
            return
        }
        when (view) {
            is BaseWebView -> {
                // Falls back to the view's current url when the callback gives no failing URL.
                val failUrl = failingUrl ?: view.url
                loadErrorPage(view, failUrl, errorCode)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }


    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        if (trackerWebViewSwitch){
            WebViewTracker.onReceivedErrorWebViewTrackerUnderM( request, error)
        }
        LogUtils.i("request.isForMainFrame ${request.isForMainFrame} error:${error.errorCode}")
        // Main-frame errors always pass this check. Subresource errors pass only when the
        // emergency flag is on and, under the contingency, currentUrl equals the view's url.
        if ((webviewOnReceivedErrorEmergency || request.isForMainFrame) &&
            ((checkIsUrlSameWhenContingency(currentUrl, view.url) || request.isForMainFrame))
        ) {
            // error code -97 never shows the error page
            if (error.errorCode == -97) {
                return
            }
            when (view) {
                is BaseWebView -> {
                    // currentUrl is preferred as the error page's base URL; the fallback applies
                    // only when it is null.
                    loadErrorPage(
                        view,
                        currentUrl ?: getDefaultFallbackUrl(
                            viewUrl = view.url, requestUrl = request.url.toValidString()
                        ),
                        error.errorCode
                    )
                }
            }
        }
    }

    /**
     * Under the error-handling contingency the view's URL is used, otherwise the request URL.
     */
    private fun getDefaultFallbackUrl(viewUrl: String?, requestUrl: String) =
        if (isTngdWebViewErrorHandlingContingency) {
            viewUrl
        } else {
            requestUrl
        }

    /**
     * Steps run in order: duplicate filter, recording of this error, URL and code filter, then
     * rendering. The error is recorded before the filter, so a rejected error still suppresses a
     * repeat within 200 ms.
     */
    private fun loadErrorPage(view: WebView, failingUrl: String?, errorCode: Int) {
        LogUtils.i("$TAG loadErrorPage failingUrl = $failingUrl url = ${view.url}, errorCode = $errorCode")

        // 发现对于同一次错误，会出现两次回调，这里对于连续的两次连续的错误进行拦截
        if (failingUrl == lastErrorUrl && System.currentTimeMillis() - lastErrorTime <= 200) {
            LogUtils.d("$TAG the same error not load")
            return
        }
        lastErrorTime = System.currentTimeMillis()
        lastErrorUrl = failingUrl

        //失败url
        if (preventShowErrorPage(failingUrl, errorCode)) {
            return
        }
        //拼接页面，并加载
        val result = H5ErrorMsgUtil.getErrorMsg(errorCode, false)
        // Blanks the page before the template is loaded.
        view.loadUrl("about:blank")
        showDefaultErrorPage(view, failingUrl, errorCode, result)

    }

    /**
     * Returns true, meaning no error page, for a null or empty URL or for codes 403 and 404.
     */
    private fun preventShowErrorPage(failingUrl: String?, errorCode: Int): Boolean {
        return when {
            failingUrl.isNullOrEmpty() -> {
                true
            }
            errorCode == 403 || errorCode == 404 -> {
                LogUtils.d("$TAG loadErrorPage 404 or 403, return")
                return true
            }

            else -> false
        }
    }

    /**
     * The template's "&&&&" placeholder takes the message and "!!!!" takes the error code.
     * failingUrl is both the base URL and the history URL, so the error page stands in for the
     * failed address.
     */
    internal fun showDefaultErrorPage(
        view: WebView,
        failingUrl: String?,
        error: Int,
        errorResult: String
    ) {
        val resources = view.context.resources
        val page = "PelnevanErrorPage/tngd_container_page_error.html"
        //从asset中读取h5
        val html = IOUtils.readAsset(resources, page)
        LogUtils.d("$TAG html is $html")
        html?.apply {
            if (!this.isNullOrEmpty()) {
                val replace = replace("&&&&", errorResult.toValidString())
                    .replace("!!!!", error.toValidString())

                if (view is BaseWebView) {
                    view.setJsAlreadyReady(false)
                }
                view.loadDataWithBaseURL(
                    failingUrl,
                    replace,
                    "text/html",
                    "utf-8",
                    failingUrl
                )
                // bridge.js is injected after a 300 ms delay on the main thread, instead of at
                // once after loadDataWithBaseURL.
                Handler(Looper.getMainLooper()).postDelayed({
                    JsBridgeScripts.loadLocalJs(view, "bridge.js")
                }, 300)
            }
        }
    }

    // onReceivedError的时候current url 和当前load url 一致才能使用备用地址展示错误页面
    @VisibleForTesting
    fun checkIsUrlSameWhenContingency(curUrl: String?, viewUrl: String?): Boolean {
        // Outside the contingency this always returns false, so subresource errors never produce
        // an error page through this path.
        return if (isTngdWebViewErrorHandlingContingency) {
            curUrl == viewUrl
        } else {
            false
        }
    }

}
