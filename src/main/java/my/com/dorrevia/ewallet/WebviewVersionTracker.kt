/*
 * Reports the device's default WebView user agent as a behaviour event, gated by the grayscale
 * switch named by WEB_VIEW_AMCS. The work runs on the IO dispatcher inside
 * ClientHelper.clientScope, so trackWebViewVersion returns at once. If reading the user agent
 * throws, an event with the same spm id is sent carrying the error message instead.
 */
package my.com.dorrevia.ewallet

import android.webkit.WebSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString

private const val USER_AGENT = "userAgent"
private const val ERROR_MESSAGE = "errorMessage"
private const val WEB_VIEW = "TNGAPP.WEBVIEW"

const val WEB_VIEW_AMCS: String = "WebView_Version"

fun trackWebViewVersion() {
    // When the switch is off, nothing is launched and no event is sent.
    if (!WEB_VIEW_AMCS.isGrayScaleOpen()) return
    ClientHelper.clientScope.launch(Dispatchers.IO) {
        try {
            val userAgent: String = WebSettings.getDefaultUserAgent(ClientHelper.client.context)
            EventTrack.behaviour(
                EventReportItem(
                    spmId = WEB_VIEW,
                    appData = mapOf(USER_AGENT to userAgent)
                )
            )
        } catch (e: Exception) {

            // The error event uses the errorMessage key in place of userAgent, so each call
            // produces exactly one event.
            EventTrack.behaviour(
                EventReportItem(
                    spmId = WEB_VIEW,
                    appData = mapOf(ERROR_MESSAGE to e.message.toValidString())
                )
            )
        }

    }
}
