/*
 * Adapts the device-fingerprint SDK's logging interface to the app. Log calls become behaviour
 * tracking events, and exceptions go to the app's error log.
 */
package my.com.dorrevia.common.devicefingerprint

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.tngddevicefingerprint.data.repository.ILogging

class DeviceFingerprintLoggingImpl : ILogging {

    /**
     * Each call reports one behaviour event keyed by id as its spm id, with extraInfo carried as
     * the event's app data.
     */
    override fun log(id: String, message: String, extraInfo: Map<String, Any>) {
        // report the log as a behaviour event
        val item = EventReportItem(spmId = id, appData = extraInfo)
        EventTrack.behaviour(item)
    }

    override fun logException(e: Exception, from: String) {
        LogUtils.e(e, true)
    }
}
