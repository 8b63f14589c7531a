/*
 * Records WebView client callbacks as behaviour events under the business type
 * SecurityWebViewTracker: page loads, load errors, SSL errors, URL overrides, intercepted requests
 * and refused JS bridge calls. Each method builds a small string map from the callback's arguments
 * and passes it to EventTrack.behaviour with an event name taken from the constants. Nothing is
 * kept between calls, so the methods can run in any order and as often as the callbacks fire.
 * Nullable inputs go through toValidString before they enter the map.
 */
package my.com.dorrevia.webView.tracker

import android.net.http.SslError
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import androidx.annotation.RequiresApi

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.toValidString

/**
 * The object holds no state, so any WebViewClient callback can call it directly with no setup.
 */
object SecWebViewTracker  {

    /**
     * Sent as the business type with every event here. The event names match those in
     * WebViewTracker, so this value is what tells the two sources apart.
     */
    const val BIZ_TYPE = "SecurityWebViewTracker"
    const val ONPAGE_STARTED = "onPageStarted"
    const val ONPAGE_FINISHED = "onPageFinished"
    const val ONRECEIVED_ERROR = "onReceivedError"

    const val ONRECEIVED_SSL_ERROR = "onReceivedSslError"

    const val SHOULD_OVERRIDE_URL_LOADING = "shouldOverrideUrlLoading"

    const val SHOULD_INTERCEPT_REQUEST = "shouldInterceptRequest"

    /**
     * This event name, unlike the others, is not named after a WebViewClient callback.
     */
    const val DISALLOW_JS_BRIDGE = "onJSBridgeDisallow"

    const val TNGD_WEBVIEW_REPORT = "tngd_webview_report"
    const val EVENT_SHOW_NET_WORKE_RROR = "eventShowNetWorkError"
    /**
     * onPageStarted
     */
    fun onPageStartedWebViewTracker(
        url: String?
    ) {
        // Records only the url. A null url goes through toValidString like every nullable field in
        // this object.
        EventTrack.behaviour(
            ONPAGE_STARTED,
            BIZ_TYPE,
            mapOf(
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
            ONPAGE_FINISHED,
            BIZ_TYPE,
            mapOf(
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
        // Matches the legacy three-argument error callback and is the only error form that records
        // a description. errorCode is converted so the map holds only strings.
        EventTrack.behaviour(
            ONRECEIVED_ERROR,
            BIZ_TYPE,
            mapOf(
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
        // WebResourceError.errorCode exists only from API 23, hence the annotation. This form
        // records no description, and isForMainFrame separates a failed page from a failed
        // sub-resource.
        EventTrack.behaviour(
            ONRECEIVED_ERROR,
            BIZ_TYPE,
            mapOf(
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
        // primaryError is the SslError integer constant for the most severe error, recorded next
        // to the certificate's url. If the error is null, both fields are left to toValidString.
        EventTrack.behaviour(
            ONRECEIVED_SSL_ERROR,
            BIZ_TYPE,
            mapOf(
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
        // Request form of the override callback. It also records isForMainFrame, which the
        // url-only overload below cannot supply.
        EventTrack.behaviour(
            SHOULD_OVERRIDE_URL_LOADING,
            BIZ_TYPE,
            mapOf(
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
        // Url-only overload for the string form of shouldOverrideUrlLoading. It uses the same
        // event name, so both forms land in one series.
        EventTrack.behaviour(
            SHOULD_OVERRIDE_URL_LOADING,
            BIZ_TYPE,
            mapOf(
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
        // shouldInterceptRequest fires for every resource load, so this emits one event per
        // request rather than one per page.
        EventTrack.behaviour(
            SHOULD_INTERCEPT_REQUEST,
            BIZ_TYPE,
            mapOf(
                "url" to request?.url.toValidString(),
                "isForMainFrame" to request?.isForMainFrame.toValidString()
            )
        )
    }

    /**
     * Both arguments are non-null Strings and go into the map unchanged, without toValidString.
     */
    fun uploadJSBridgeDisallowStatus(url:String, bridgeName:String) {
        EventTrack.behaviour(
            DISALLOW_JS_BRIDGE,
            BIZ_TYPE,
            mapOf(
                "url" to url,
                "bridgeName" to bridgeName
            )
        )
    }
}
