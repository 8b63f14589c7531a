/*
 * Builds string maps about the scanner camera and sends them to EventTrack as SCAN-category
 * behaviour events. behaviourCameraStatus reports camera-open outcomes, with an optional
 * serialized exception. behaviourMonitor reports a behaviour string that the caller supplies. Both
 * record the current scanQrCodeCameraX() value under the camerax key.
 */
package my.com.dorrevia.common.mlkit

import java.util.HashMap

import my.com.dorrevia.common.aliservice.amcs.isScanMonitor
import my.com.dorrevia.common.aliservice.amcs.scanQrCodeCameraX
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toJson

/*****************************************************
 * 扫码状态监控
 * 扫码状态成功、失败均应该上报
 */
fun behaviourCameraStatus(status: Boolean, exception: Throwable? = null) {
    val data = HashMap<String, String>()
    // The openCamera key is present only when an exception is passed, so a report without an
    // exception carries just camerax and status.
    exception?.let { data["openCamera"] = it.toJson() }
    data["camerax"] = scanQrCodeCameraX().toString()
    data["status"] = status.toString()
    // Not gated by isScanMonitor, unlike behaviourMonitor, so every status is sent.
    EventTrack.behaviour(
        EventReportItem(
            null,
            "TNGAPP.SCAN.OPENCREAN.STATUS",
            "SCAN",
            data,
            null,
            null
        )
    )
}

/**
 * The caller's string is sent unchanged as the status value, so the caller chooses the label that
 * appears in the event.
 */
fun behaviourMonitor(behavior: String) {
    // When isScanMonitor is false, nothing is reported.
    if (isScanMonitor) {
        val data = HashMap<String, String>()
        data["status"] = behavior
        data["camerax"] = scanQrCodeCameraX().toString()
        EventTrack.behaviour(
            EventReportItem(
                null,
                "TNGAPP.SCAN.BEHAVIOUR.MONITOR.STATUS",
                "SCAN",
                data,
                null,
                null
            )
        )
    }
}
