/*
 * Stateless reporting helpers for the scan screen. Each method builds a string attribute map and
 * sends it through EventTrack as a behaviour, spm click, spm exposure or page start/end event. A
 * few also push the same occasion to CleverTapTracker. The spm ids at the bottom name the page and
 * its buttons.
 */
package my.com.dorrevia.payment.scan

import android.content.Context

import java.util.HashMap

import my.com.dorrevia.common.aliservice.amcs.ExtendQRConfigCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

object ScanPageTracker {

    private const val EXTEND_INFO = "extendInfo"
    private const val bizType = "SCAN"

    /**
     * The CleverTap copy cuts scanRedirect to ExtendQRConfigCenter.qrCodeDisplayLength characters,
     * while the behaviour event keeps it whole. With a length of 20, a 50-character redirect
     * arrives as 20 and 50 characters respectively.
     */
    fun scanTrackExtendQr(page: Any?, scanType: String?, scanRedirect: String?) {
        CleverTapTracker.push(
            "scan", mapOf(
                Pair(
                    "appModule", "scan"
                ),
                Pair(
                    "scanType", scanType.toValidString()
                ),
                Pair(
                    "scanRedirect", scanRedirect.toValidString().take(ExtendQRConfigCenter.qrCodeDisplayLength)
                )

            )
        )
        val att = mapOf(
            "scanType" to scanType.toValidString(),
            "scanRedirect" to scanRedirect.toValidString()
        )
        val reportItem =
            EventReportItem(page, PAGE, "Scan", att, null, null)
        EventTrack.behaviour(reportItem)
    }

    /**
     * The spm exposure records which Activity class showed the scan page.
     */
    fun exposure(page: Context) {
        EventTrack.spmExpose(
            page, PAGE, null, mapOf("activity" to page.javaClass.simpleName)
        )
    }

    /**
     * Passes null as the page, so the Activity appears only as its class name under activity.
     */
    fun uploadScanResult(codeValue: String, from: String, activity: Context) {
        val extend: HashMap<String, String> = HashMap()
        extend["codeValue"] = codeValue
        extend["from"] = from
        extend["activity"] = activity.javaClass.simpleName
        val eventReportItem =
            EventReportItem(null, SCAN_RESULT, null, extend, null, null)
        EventTrack.behaviour(eventReportItem)
    }

    fun backClick(page: Any?) {
        val eventTrackSpm = EventReportItem(
            page, SCAN_BACK_BTN, null, mapOf(Pair("appData", "scan_back")), null, null
        )
        EventTrack.spmClick(eventTrackSpm)
    }

    fun onPageStart(page: Any?) {
        EventTrack.pageOnStart(page, PAGE)
    }

    fun onPageEnd(page: Any?) {
        EventTrack.pageOnEnd(page, PAGE)
    }

    /**
     * 扫码失败弹窗展示
     */
    fun onInvalidQrExpose(page: Any?, extendInfo: String?) {
        // extendInfo is added only when non-null, so the map always has ctEventName and at most
        // one more entry.
        val map = mutableMapOf("ctEventName" to "scan_failed")
        extendInfo?.let {
            map[EXTEND_INFO] = it
        }
        val eventTrack = EventReportItem(page, SCAN_ERROR, null, map, null, null)
        EventTrack.spmExpose(eventTrack)
    }

    /**
     * 图片扫码
     */
    fun onDetectImage(page: Any?, uri: String) {
        val map: HashMap<String, String> = HashMap()
        map["imageUri"] = uri
        val eventTrack = EventReportItem(
            page, "TNGAPP.SCAN.DETECT.RESULT", bizType, map, null, null
        )
        EventTrack.behaviour(eventTrack)
    }

    /**
     * 相册
     */
    fun galleryBtnClick(page: Any?) {
        EventTrack.spmClick(page, GALLERY_BTN)
    }

    /**
     * 错误日志
     */
    fun onDetectImageError(page: Any?, e: Exception) {
        val json = HashMap<String, String>()
        // The whole exception is serialized with toJson, whereas onPreviewError below reports only
        // its message.
        json["loadImage"] = e.toJson()
        val eventTrack = EventReportItem(
            page, "TNGAPP.SCAN.LOADIMAGE.ERROR", bizType, json, null, null
        )
        EventTrack.behaviour(eventTrack)
    }

    fun onPreviewError(page: Any?, e: Exception) {
        val map: HashMap<String, String> = HashMap()
        // Only the message is kept; toValidString is applied because Exception.message can be
        // null.
        map["Exception"] = e.message.toValidString()
        val eventTrack = EventReportItem(
            page, "TNGAPP.SCAN.START.CAMERAPREVIEW", bizType, map,
            null, null
        )
        EventTrack.behaviour(eventTrack)
    }

    /**
     * Keeps the scanned value and Activity name in the attribute map, but routes traceId, plus
     * bizNo when present, through a separate map in the last argument; the page is null.
     */
    fun behaviour(codeValue: String, bizNo: String?, traceId: String, activity: Context) {
        val map: MutableMap<String, String> = mutableMapOf()
        map["QR_value"] = codeValue
        map["ctEventName"] = "scan_submit"
        map["activity"] = activity.javaClass.simpleName
        val traceIdMap: MutableMap<String, String> = mutableMapOf()
        traceIdMap["traceId"] = traceId
        bizNo?.let {
            traceIdMap["bizNo"] = it
        }
        val reportItem = EventReportItem(null, SUBMIT, null, map, null, traceIdMap)
        EventTrack.behaviour(reportItem)
    }

    /**
     * Tags the exposure with scanSDK set to HMSScan, under its own spm id rather than PAGE.
     */
    fun trackHuaweiScanPage(page: Any?) {
        val huaweiSpm = "TNGAPP.HOME.scanPay"
        val map: MutableMap<String, String> = mutableMapOf()
        map["scanSDK"] = "HMSScan"
        val reportItem = EventReportItem(page, huaweiSpm, null, map, null, null)
        EventTrack.spmExpose(reportItem)
    }

    /**
     * visa二维码扫描页曝光
     */
    fun visaScanExpose(page: Any?) {
        // Pushes a CleverTap view event and an spm exposure for the same occasion.
        val info: HashMap<String, String> = HashMap()
        info["appModule"] = "visa"
        info["pageView"] = "cardQrCodeScanning"
        CleverTapTracker.push("cardQrCodeScanningView", info)
        EventTrack.spmExpose(page, " TNGAPP.VISA.CARD_QRCODE_SCANNING")
    }

    fun visaScanClick(page: Any?) {
        // Like visaScanExpose, but for the enter-activation-code button, and sent as click events
        // on both channels.
        val info: HashMap<String, String> = HashMap()
        info["appModule"] = "visa"
        info["pageView"] = "cardQrCodeScanning"
        info["pageType"] = "button"
        info["clickName"] = "enterActivationCode"
        CleverTapTracker.push("click", info)
        EventTrack.spmClick(page, " TNGAPP.VISA.CARD_QRCODE_SCANNING.EnterCodeBtn")
    }

    /**
     * PAGE is the spm id shared by page start, page end, exposure and scan-track behaviour events.
     */
    const val PAGE = "TNGAPP.SCAN.CAMERA_SCAN"
    const val SCAN_ERROR = "TNGAPP.SCAN_PAGE.SCAN_ERROR"
    const val GALLERY_BTN = "TNGAPP.SCAN.CAMERA_SCAN.ScanFrmGalleryBtn"

    //扫码上报
    const val SCAN_RESULT = "TNGAPP.SCAN_PAGE.CODE"

    //扫码Submit
    const val SUBMIT = "TNGAPP.SCAN_PAGE.System.Submit"

    //扫码Back
    const val SCAN_BACK_BTN = "TNGAPP.SCAN_PAGE..Backbtn"

    const val BUTTON = "TNGAPP.SCAN.ERROR_POP.GotItBtn"
}
