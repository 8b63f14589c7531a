/*
 * Records WebView client callbacks as behaviour events under the business type WebViewTracker:
 * page starts and finishes, load and SSL errors, URL overrides, intercepted requests, a TNGD web
 * view report and a network-error event. Each method turns its arguments into a string map and
 * passes it with a fixed event name to EventTrack.behaviour. The object holds no state, so calls
 * need no order. Event names and map keys mirror SecWebViewTracker; only the business type
 * differs.
 */
package my.com.dorrevia.webView.tracker

import android.net.http.SslError
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import androidx.annotation.RequiresApi

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.toValidString

object WebViewTracker {
    /**
     * Business type sent with every event. It is the only value that separates these events from
     * SecWebViewTracker's events of the same name.
     */
    const val BIZ_TYPE = "WebViewTracker"
    const val ONPAGE_STARTED = "onPageStarted"
    const val ONPAGE_FINISHED = "onPageFinished"
    const val ONRECEIVED_ERROR = "onReceivedError"
    const val ONRECEIVED_SSL_ERROR = "onReceivedSslError"
    const val SHOULD_OVERRIDE_URL_LOADING = "shouldOverrideUrlLoading"
    const val SHOULD_INTERCEPT_REQUEST = "shouldInterceptRequest"
    const val TNGD_WEBVIEW_REPORT = "tngd_webview_report"
    const val EVENT_SHOW_NET_WORKE_RROR = "eventShowNetWorkError"

    /**
     * onPageStarted
     */
    fun onPageStartedWebViewTracker(
        url: String?
    ) {
        // Only the url is recorded, through toValidString, so a null url still produces an event.
        EventTrack.behaviour(
            ONPAGE_STARTED, BIZ_TYPE, mapOf(
                "url" to url.toValidString()
            )
        )
    }


    /**
     * onPageFinished
     */
    fun onPageFinishedWebViewTracker(
        url: String?
    ) {
        EventTrack.behaviour(
            ONPAGE_FINISHED, BIZ_TYPE, mapOf(
                "url" to url.toValidString()
            )
        )
    }

    /**
     * onReceivedErrorWithSDKM
     */
    fun onReceivedErrorWebViewTrackerBelowM(
        errorCode: Int?, description: String?, failingUrl: String?
    ) {
        // Legacy three-argument error form, the only error form here that records a description.
        // errorCode is converted so the map holds only strings.
        EventTrack.behaviour(
            ONRECEIVED_ERROR, BIZ_TYPE, mapOf(
                "url" to failingUrl.toValidString(),
                "description" to description.toValidString(),
                "errorCode" to errorCode.toValidString()
            )
        )
    }


    /**
     * onReceivedErrorOverSDKM
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun onReceivedErrorWebViewTrackerUnderM(
        request: WebResourceRequest?, error: WebResourceError?
    ) {
        // Needs API 23 because WebResourceError.errorCode starts there. It records url, errorCode
        // and isForMainFrame, so a main-frame failure can be told apart from a sub-resource
        // failure.
        EventTrack.behaviour(
            ONRECEIVED_ERROR, BIZ_TYPE, mapOf(
                "url" to request?.url.toValidString(),
                "errorCode" to error?.errorCode.toValidString(),
                "isForMainFrame" to request?.isForMainFrame.toValidString()
            )
        )
    }


    /**
     * onReceivedSslError
     */
    fun onReceivedSslErrorWebViewTracker(
        error: SslError?
    ) {
        // Pairs the certificate url with primaryError, the SslError integer constant for the most
        // severe error, recorded as a string.
        EventTrack.behaviour(
            ONRECEIVED_SSL_ERROR, BIZ_TYPE, mapOf(
                "url" to error?.url.toValidString(),
                "sslError" to error?.primaryError.toValidString()
            )
        )
    }


    /**
     * shouldOverrideUrlLoading
     */
    fun shouldOverrideUrlLoadingWebViewTracker(
        request: WebResourceRequest?
    ) {
        // Request form of the override callback. Only this overload can record isForMainFrame.
        EventTrack.behaviour(
            SHOULD_OVERRIDE_URL_LOADING, BIZ_TYPE, mapOf(
                "url" to request?.url.toValidString(),
                "isForMainFrame" to request?.isForMainFrame.toValidString()
            )
        )
    }

    /**
     * shouldOverrideUrlLoading
     */
    fun shouldOverrideUrlLoadingWebViewTracker(
        url: String?
    ) {
        // Url-only overload for the string form of shouldOverrideUrlLoading. It reports under the
        // same event name as the request form.
        EventTrack.behaviour(
            SHOULD_OVERRIDE_URL_LOADING, BIZ_TYPE, mapOf(
                "url" to url.toValidString(),
            )
        )
    }


    /**
     * shouldInterceptRequest
     */
    fun shouldInterceptRequestWebViewTracker(
        request: WebResourceRequest?
    ) {
        // Emits one event for every resource request the WebView makes, not one per page.
        EventTrack.behaviour(
            SHOULD_INTERCEPT_REQUEST, BIZ_TYPE, mapOf(
                "url" to request?.url.toValidString(),
                "isForMainFrame" to request?.isForMainFrame.toValidString()
            )
        )
    }

    /**
     * Only reports a TNGD_WEBVIEW_REPORT event with the url under this business type. It clears no
     * cache itself.
     */
    fun cleanTngdWebCache(url:String?) {
        EventTrack.behaviour(
            TNGD_WEBVIEW_REPORT, BIZ_TYPE, mapOf(
                "url" to url.toValidString(),
            )
        )
    }

    /**
     * Emits the EVENT_SHOW_NET_WORKE_RROR event carrying just the url, which goes through
     * toValidString like the other nullable inputs.
     */
    fun onEventShowNetworkErrorTracker(url:String?) {
        EventTrack.behaviour(
            EVENT_SHOW_NET_WORKE_RROR,
            BIZ_TYPE,
            mapOf(
                "url" to url.toValidString(),
            )
        )
    }
}
