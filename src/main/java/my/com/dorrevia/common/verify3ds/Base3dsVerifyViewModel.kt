package my.com.dorrevia.common.verify3ds

import android.app.Application
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.ByteArrayInputStream

import my.com.dorrevia.common.util.toValidString

/**
 * An abstract [ViewModel] designed to handle the process of 3D Secure (3DS) verification.
 * This class should be extended by specific implementations that define how to verify
 * the success of the 3DS process based on the application's callback URLs.
 *
 * ## Purpose
 * This class provides a shared interface to communicate with a WebView,
 * It is particularly useful to use this to validate the WebView to ensure the user completes the 3DS authentication process.
 *
 * ## Usage
 * Developers should extend this class to implement the `isVerifySuccess` method
 * based on their application's 3DS callback API.
 *
 */
abstract class Base3dsVerifyViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Represents the status of the 3DS verification process.
     */
    sealed class Status {
        /**
         * Indicates that the 3DS verification was successful.
         */
        object VerificationSuccess : Status()

        /**
         * Indicates that there was a network error during the 3DS verification process.
         */
        object NetworkError : Status()

        /**
         * Represents a certificate error during the SSL/TLS handshake.
         *
         * @param handler The [SslErrorHandler] used to handle the SSL error.
         * @param error The [SslError] that occurred during the SSL/TLS handshake.
         */
        class CertificationError(val handler: SslErrorHandler, val error: SslError) : Status()
    }

    /**
     * A WebView client that handles events related to 3DS verification.
     *
     * This class monitors various WebView callbacks to detect the status of the 3DS
     * verification process, including network errors and verification success.
     */
    val webViewClient: WebViewClient = Reload3dsVerifyWebViewClient()

    /**
     * Written with postValue because WebView callbacks such as shouldInterceptRequest run off the
     * main thread.
     */
    private val _liveData: MutableLiveData<Status> = MutableLiveData()

    /**
     * A [LiveData] object that reports the status of the 3DS verification process.
     *
     * Observers can use this to react to different verification statuses, such as
     * success, network errors, or certificate errors.
     */
    val liveData: LiveData<Status> = _liveData

    /**
     * Determines if the 3DS verification is successful based on the provided URL.
     *
     * @param url The URL to check for a 3DS success callback.
     * @return `true` if the 3DS verification is successful, `false` otherwise.
     *
     * Example:
     *  override fun isVerifySuccess(url: String): Boolean {
     *      return url.startsWith("${BuildConfig.BASE_API_URL}/api/gateway/3ds/callback")
     *  }
     *
     */
    abstract fun isVerifySuccess(url: String): Boolean

    private inner class Reload3dsVerifyWebViewClient : WebViewClient() {
        /**
         * Only main-frame failures should get here; subresource errors would otherwise show a
         * network error for the whole page.
         */
        private fun handleMainFrameError(requestUrl: String?, errorCode: Int?) {
            // Errors on the 3DS callback URL itself are not reported as network errors.
            if (isVerifySuccess(requestUrl.toValidString())) return
            // The error code may be null when an HTTP error arrives with no response.
            Verify3dsDevTracker.report3dsNetworkError(errorCode, requestUrl)
            _liveData.postValue(Status.NetworkError)
        }

        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        // This version is deprecated, but the new version requires API 23 or higher
        @Deprecated("Deprecated in Java, can not use the new version because that one require api >= 23")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // This legacy callback is raised only for main-frame errors, so no frame check is
            // needed.
            handleMainFrameError(failingUrl, errorCode)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            // HTTP errors are raised for every resource, so only main-frame ones are reported.
            if (request?.isForMainFrame == true) {
                handleMainFrameError(request.url?.toString(), errorResponse?.statusCode)
            }
        }

        /**
         * The handler is passed to observers, who must call proceed or cancel; until then the load
         * stays pending.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            Verify3dsDevTracker.report3dsSSlError()

            if (error != null) {
                // The pair is stored in a long-lived LiveData, so a new observer receives the last
                // handler too.
                _liveData.postValue(Status.CertificationError(handler, error))
            } else {
                // With no error details, the default behaviour cancels the load.
                super.onReceivedSslError(view, handler, error)
            }
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // Success can be seen here, in shouldOverrideUrlLoading, or in both, so observers may
            // receive VerificationSuccess more than once.
            return if (isVerifySuccess(request.url.toString())) {
                _liveData.postValue(Status.VerificationSuccess)
                // Answer the 3DS callback with an empty page instead of loading it
                WebResourceResponse("text/html", "utf-8", ByteArrayInputStream("".toByteArray()))
            } else {
                // Returning null from the default lets the WebView load the request normally.
                super.shouldInterceptRequest(view, request)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return if (isVerifySuccess(request.url.toString())) {
                _liveData.postValue(Status.VerificationSuccess)
                // Returning true stops the WebView from navigating to the callback URL.
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
