/*
 * Sends debug text to LogUtils with a fixed tag prefix, and sends every SPM log as a click event.
 */
package my.com.dorrevia.webView.extension.provider

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.extension.ILoggerProver

class LoggerProvider : ILoggerProver {
    private val TAG: String = "TNGD Container"

    override fun debugLog(message: String) {
        LogUtils.d("$TAG message is $message")
    }

    /**
     * The seed becomes the SPM id and params become the event's app data.
     */
    override fun spmLog(seed: String, params: Map<String, Any>) {
        EventTrack.spmClick(
            EventReportItem(
                spmId = seed,
                appData = params
            )
        )
    }
}
