package my.com.dorrevia.webView.security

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
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.dialogs.DialogUtils

import com.alibaba.ariver.kernel.common.utils.IOUtils
import com.alibaba.griver.core.Griver
import com.alibaba.griver.core.utils.H5ErrorMsgUtil

import my.com.dorrevia.common.R
import my.com.dorrevia.common.WindowSecureHelper
import my.com.dorrevia.common.aliservice.amcs.isTngdWebViewErrorHandlingContingency
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.commonui.title.IWebviewTitle
import my.com.dorrevia.webView.BaseWebView
import my.com.dorrevia.webView.JsBridgeScripts
import my.com.dorrevia.webView.tracker.SecWebViewTracker

@ExcludeFromGeneratedJacocoReport
class SecurityWebClient(viewModel: SecurityContainerViewModel) : WebViewClient() {


    /**
     * The interceptor is built from the constructor argument in init, so assigning a new model
     * here later does not reach the interceptor.
     */
    var viewModel: SecurityContainerViewModel = viewModel

    /**
     * URL of the page being loaded. onPageStarted and the string overload of
     * shouldOverrideUrlLoading set it, and onPageFinished sets it only while it is still null or
     * empty. SecurityWebview reads it to report the real page when the view holds the bare data
     * URL.
     */
    var currentUrl: String? = null

    private val TAG = "SecurityWebClient"

    /**
     * When false, every SecWebViewTracker call in this class is skipped; the rest of each callback
     * still runs.
     */
    var trackerWebViewSwitch = true

    private var interceptorExtension: SecurityUrlInterceptorExtension

    /**
     * Debounce state for loadErrorPage: a second report for the same URL within 200 ms of the last
     * accepted one is ignored.
     */
    private var lastErrorUrl: String? = null
    private var lastErrorTime: Long = 0

    init {
        interceptorExtension = SecurityUrlInterceptorExtension(viewModel)
    }

    private fun assetsResourceRequest(
        context: Context, webRequest: WebResourceRequest
    ): WebResourceResponse? {
        val urlStr = webRequest.url.toString()
        return try {
            val filePath = urlStr.substring(urlStr.lastIndexOf("/") + 1)
            val fileName = urlStr.substring(urlStr.lastIndexOf(".") + 1)
            val mimeType: String = getMimeTypeFromUrl(urlStr)
            val webResourceResponse = WebResourceResponse(
                mimeType, "UTF-8", context.assets.open("$fileName/$filePath")
            )
            val headers: MutableMap<String, String> = HashMap()
            // Adds a wildcard CORS header so pages from any origin may read the asset.
            headers["access-control-allow-origin"] = "*"
            webResourceResponse.responseHeaders = headers
            webResourceResponse
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
    }

    private fun getMimeTypeFromUrl(url: String): String {
        return try {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (fileExtension.isNotBlank() && fileExtension != "null") {
                when (fileExtension) {
                    "json" -> "application/json"
                    else -> {
                        val mimeType =
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                        mimeType ?: "*/*"
                    }
                }
            } else "*/*"
        } catch (e: Exception) {
            LogUtils.e(e)
            "*/*"
        }
    }

    /**
     * When the contingency flag is on, the WebView's own URL is used; otherwise the request URL is
     * used.
     */
    private fun getDefaultFallbackUrl(viewUrl: String?, requestUrl: String?): String? {
        return if (isTngdWebViewErrorHandlingContingency) {
            viewUrl
        } else {
            requestUrl
        }
    }

    /**
     * 判断是否展示错误页
     */
    private fun loadErrorPage(view: WebView, failingUrl: String?, errorCode: Int) {
        // Replaces a failed load with the local error page. After the debounce and suppression
        // checks, it blanks the view, clears any subtitle and renders the asset template with the
        // text from H5ErrorMsgUtil.
        LogUtils.i("$TAG loadErrorPage failingUrl = $failingUrl url = ${view.url}, errorCode = $errorCode")

        // Example: reports for one URL at 1000 ms and 1150 ms are 150 ms apart, so the second
        // returns here. A third at 1300 ms passes, because the time is only updated below.
        if (failingUrl == lastErrorUrl && System.currentTimeMillis() - lastErrorTime <= 200) {
            LogUtils.d("$TAG the same error not load")
            return
        }

        // The debounce state is recorded before the suppression check, so a suppressed report also
        // opens a 200 ms window.
        this.lastErrorTime = System.currentTimeMillis()
        this.lastErrorUrl = failingUrl

        if (preventShowErrorPage(failingUrl, errorCode)) return

        val errorMsg = H5ErrorMsgUtil.getErrorMsg(errorCode, false)
        view.loadUrl("about:blank")

        if (view is BaseWebView && view.titleView != null) {
            view.titleView!!.setSubtitle("", false)
        }

        showDefaultErrorPage(view, failingUrl, errorCode, errorMsg)
    }

    /**
     * Returns false, which allows the error page, only for a non-empty URL whose code is neither
     * 404 nor 403. A null or empty URL, or either of those codes, suppresses the page.
     */
    private fun preventShowErrorPage(
        failingUrl: String?,
        errorCode: Int
    ): Boolean {
        if (failingUrl != null && failingUrl.isNotEmpty()) {
            if (errorCode != 404 && errorCode != 403) {
                return false
            }
            LogUtils.d("$TAG loadErrorPage 404 or 403, return")
        }
        return true
    }

    private fun renderTitle(view: BaseWebView) {
        var titleText: String = if (view.title == null) "" else view.title!!
        val url: String = toValidString(view.url)
        val originalUrl: String = toValidString(view.getOriginalUrl())
        var mainDomain = ""
        // A parse failure leaves mainDomain empty, which turns off the host test below.
        try {
            mainDomain =
                toValidString(Uri.parse(view.getOriginalUrl()).host)

        } catch (e: Exception) {
        }
        if (titleText.contains(url) || titleText.contains(originalUrl)) {
            // title is not set
            if (view.titleView != null) {
                view.titleView!!.setSubtitle("", false)
            }
        } else if ("http://$titleText".contains(url) || "https://$titleText".contains(url)
            || "https://$titleText".contains(originalUrl) || "http://$titleText".contains(originalUrl)
            || (mainDomain.isNotEmpty() && titleText.contains(mainDomain))
        ) {
            if (view.titleView != null) {
                view.titleView!!.setSubtitle("", false)
            }
        } else {
            // title is set
            if (view.titleView != null) {
                view.titleView!!.setTitle(titleText, false)
            }
        }
    }

    /**
     * 展示默认错误页
     */
    private fun showDefaultErrorPage(
        view: WebView,
        failingUrl: String?,
        errorCode: Int,
        errorResult: String?
    ) {
        val resources = view.context.resources
        // The template's markers &&&& and !!!! are replaced with the message and the error code. A
        // null or empty template result leaves the view on about:blank.
        val html = IOUtils.readAsset(resources, "PelnevanErrorPage/tngd_container_page_error.html")
        LogUtils.d("$TAG html is $html")
        html?.takeIf { it.isNotEmpty() }?.let {
            val s: String = it.replace("&&&&", toValidString(errorResult))
                .replace("!!!!", toValidString(errorCode))
            if (view is BaseWebView) {
                // Resets the bridge-ready flag; bridge.js is injected again 300 ms later on the
                // main thread.
                view.setJsAlreadyReady(false)
            }
            // The failing URL serves as both the base URL and the history URL, so relative links
            // resolve against it and history records it for this page.
            view.loadDataWithBaseURL(failingUrl, s, "text/html", "utf-8", failingUrl)
            Handler(Looper.getMainLooper()).postDelayed({
                JsBridgeScripts.loadLocalJs(view, "bridge.js")
            }, 300)
        }
    }

    private fun updateSubTitleFromUrl(view: BaseWebView, url: String) {
        try {
            val uri = Uri.parse(url)
            uri.host?.let {
                it.removePrefix("www.").let { domainName ->
                    if (view.titleView != null) {
                        view.titleView!!.setSubtitle(domainName, URLUtil.isHttpsUrl(url))
                    }
                }
            }
        } catch (e: Exception) {
            if (view.titleView != null) {
                view.titleView!!.setSubtitle("", false)
            }
        }
    }

    @VisibleForTesting
    fun checkIsUrlSameWhenContingency(curUrl: String?, viewUrl: String?): Boolean {
        return if (isTngdWebViewErrorHandlingContingency) {
            curUrl == viewUrl
        } else {
            false
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Update navigation state in the view model
        val canGoBack = view?.canGoBack() ?: false
        val canGoForward = view?.canGoForward() ?: false
        // While the view shows the bare data URL marker, back navigation is reported as
        // unavailable.
        val isDataPage = view?.url == "data:text/html;charset=utf-8;base64,"
        viewModel.updateNavigationState(canGoBack && !isDataPage, canGoForward)
    }

    @VisibleForTesting
    fun isAssetsResource(webRequest: WebResourceRequest): Boolean {
        return webRequest.url.toString().startsWith("file:///android_asset/")
    }

    /**
     * Order matters here. The subtitle is first set from the URL, and renderTitle may then clear
     * it when the title is only an address. bridge.js is injected on every finished BaseWebView
     * page. The window security state follows the URL, using the view's Activity or else the top
     * Activity.
     */
    override fun onPageFinished(view: WebView, url: String) {
        if (trackerWebViewSwitch) {
            SecWebViewTracker.onPageFinishedWebViewTracker(url)
        }
        if (view is BaseWebView) {
            updateSubTitleFromUrl(view, url)
            renderTitle(view)
            view.progressBar?.let { it.visibility = View.GONE }
            JsBridgeScripts.loadLocalJs(view, "bridge.js")
        }
        if (currentUrl.isNullOrEmpty()) {
            currentUrl = url
        }
        val activity = view.context as? Activity
            ?: TopActivityProvider.instance().currentActivity
        if (activity != null) {
            WindowSecureHelper.onWebPageChanged(activity, url)
        } else {
            LogUtils.e("Activity is null, cannot update WindowSecureHelper")
        }
        super.onPageFinished(view, url)
    }

    /**
     * Resets the title, subtitle and bridge-ready flag so nothing from the previous page carries
     * over.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
       this.currentUrl = url
        if (trackerWebViewSwitch) {
            SecWebViewTracker.onPageStartedWebViewTracker(url)
        }
        if (view is BaseWebView) {
            if (view.titleView != null) {
                view.titleView!!.setTitle("", false)
            }
            if (view.titleView != null) {
                view.titleView!!.setSubtitle("", false)
            }
            view.setJsAlreadyReady(false)
        }
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Acts only on main-frame errors and skips code -97. The failing URL is currentUrl if it is
     * set, else the URL chosen by getDefaultFallbackUrl. Only a BaseWebView gets the error page.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        if (trackerWebViewSwitch) {
            SecWebViewTracker.onReceivedErrorWebViewTrackerUnderM(request, error)
        }
        LogUtils.i("request.isForMainFrame ${request.isForMainFrame} error:${error.errorCode}")
        if (request.isForMainFrame && (checkIsUrlSameWhenContingency(currentUrl, view.url) || request.isForMainFrame) && error.errorCode != -97) {
            if (view is BaseWebView) {
                loadErrorPage(view,
                    currentUrl?: getDefaultFallbackUrl(viewUrl = view.url, requestUrl = toValidString(request.url)),
                    error.errorCode)
            }

        }
    }

    /**
     * Any certificate error raises a dialog with a message chosen by the primary error. Both
     * buttons cancel the request, and the second also closes the current app through Griver.
     */
    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (trackerWebViewSwitch) {
            SecWebViewTracker.onReceivedSslErrorWebViewTracker(error)
        }
        val message = when (error.primaryError) {
            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
            SslError.SSL_EXPIRED -> "The certificate has expired."
            SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
            SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
            else -> "Certificate error."
        }
        val context = view.context
        DialogUtils.show(
            /* context = */ context,
            /* title = */ "SSL Certificate Error",
            /* message = */ message, /* okText = */
            context.getString(R.string.auto_card_dialog_ssl_ok),
            /* notText = */
            context.getString(R.string.auto_card_dialog_ssl_cancel),
            /* okListener = */ { dialog, _ ->
                handler.cancel()
                dialog.dismiss()
            },/* notListener = */
            { dialog, _ ->
                handler.cancel()
                dialog.dismiss()
                Griver.closeApp(null);
            }, /* canceledOnTouchOutside = */ true
        )
    }

    /**
     * Asset URLs are served by assetsResourceRequest. If the URL is not an asset or that call
     * returns null, the base class decides.
     */
    override fun shouldInterceptRequest(
        view: WebView, request: WebResourceRequest
    ): WebResourceResponse? {
        if (trackerWebViewSwitch) {
            SecWebViewTracker.shouldInterceptRequestWebViewTracker(request)
        }
        var returnResource: WebResourceResponse? = null
        if (isAssetsResource(request)) {
            returnResource = assetsResourceRequest(view.context, request)
        }
        if (returnResource == null) {
            returnResource = super.shouldInterceptRequest(view, request)
        }
        return returnResource
    }

    /**
     * Returns true, so the WebView does not load the URL, whenever the interceptor extension
     * reports it handled it.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView, request: WebResourceRequest
    ): Boolean {
        if (trackerWebViewSwitch) {
            SecWebViewTracker.shouldOverrideUrlLoadingWebViewTracker(request)
        }
        if (interceptorExtension.interceptor(toValidString(request.url), view)) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Unlike the request overload, this string overload records the URL in currentUrl.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (trackerWebViewSwitch) {
            SecWebViewTracker.shouldOverrideUrlLoadingWebViewTracker(url)
        }
        currentUrl = url
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * On API 23 and later the request-based overload handles errors, so this one returns early and
     * no second error page is drawn. Below that, code -97 is ignored and a BaseWebView gets the
     * error page for failingUrl or the view's URL. Other views fall to the base class.
     */
    override fun onReceivedError(
        view: WebView?, errorCode: Int, description: String?, failingUrl: String?
    ) {
        if (trackerWebViewSwitch) {
            SecWebViewTracker.onReceivedErrorWebViewTrackerBelowM(errorCode, description, failingUrl)
        }
        /* API >= 23 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        if (errorCode == -97) return
        if (view != null && view is BaseWebView) {
            loadErrorPage(view, failingUrl ?: view.url, errorCode)
        } else super.onReceivedError(view, errorCode, description, failingUrl)
    }
}
