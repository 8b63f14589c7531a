/*
 * Reports risk-data events to EventTrack.behaviour under bizCode, using one parameter map for
 * every call. Each public method first calls setDefault, which clears the map and refills the
 * start and end times, the device id, the token id when present and the page name when not empty.
 * The method then adds its own fields. Because the same map is cleared each time, nothing from an
 * earlier event carries over, and anyone holding params sees it change on the next event.
 */
package my.com.dorrevia.common.util

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost

import my.com.dorrevia.common.aliservice.amcs.utdidForSDK
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * The passed map is stored as params itself rather than copied, so the caller's map is cleared and
 * refilled by each event.
 */
class RdsPageTracker(bizCode: String = "RDS_INFO", params: HashMap<String, String> = HashMap()) {
       val params: HashMap<String, String>
       val bizCode: String

    init {
        this.params = params
        this.bizCode = bizCode
    }
    private fun getUtdid(): String {
        return utdidForSDK
    }

    private fun setDefault(pageName: String, startTime: Long, endTime: Long) {
        params.clear()
        params["startTime"] = startTime.toString()
        params["endTime"] = endTime.toString()
        val tokenId = EnvironmentInfoHost.getEnvironmentInfo().tokenId
        // A null or blank token id is left out rather than sent as empty text.
        if (!tokenId.isNullOrBlank()) {
            params["tokenId"] = tokenId
        }
        params["deviceID"] = this.getUtdid()
        if (pageName.isNotEmpty()) {
            params["pageName"] = pageName
        }
    }

    fun onControlClick(pageName: String, controlName: String, startTime: Long, endTime: Long) {
        setDefault(pageName, startTime, endTime)
        params["controlName"] = controlName
        EventTrack.behaviour("RDS_INFO_ONCONTROLCLICK", bizCode, params)
    }


    fun onFocusChange(pageName: String, controlName: String, hasFocus: Boolean, startTime: Long, endTime: Long) {
        setDefault(pageName, startTime, endTime)
        params["controlName"] = controlName
        params["hasFocus"] = hasFocus.toString()
        EventTrack.behaviour("RDS_INFO_ONKEYDOWN", bizCode, params)
    }

    fun onKeyDown(pageName: String, controlName: String, keyValue: String, startTime: Long, endTime: Long) {
        setDefault(pageName, startTime, endTime)
        params["controlName"] = controlName
        params["keyValue"] = keyValue
        EventTrack.behaviour("RDS_INFO_ONKEYDOWN", bizCode, params)
    }

    fun onPageCreate(pageName: String, refPageName: String, startTime: Long, endTime: Long) {
        setDefault(pageName, startTime, endTime)
        params["refPageName"] = refPageName
        EventTrack.behaviour("RDS_INFO_ONPAGECREAT", bizCode, params)
    }

    fun onPageEndAndZip(user: String, startTime: Long, endTime: Long) {
        // The empty page name makes setDefault skip pageName; the user goes in as userNO.
        setDefault("", startTime, endTime)
        params["userNO"] = user
        EventTrack.behaviour("RDS_INFO_ONPAGEEND", bizCode, params)
        
    }

    fun onTouchScreen(pageName: String, controlName: String, x: Double, y: Double, startTime: Long, endTime: Long) {
        setDefault(pageName, startTime, endTime)
        params["controlName"] = controlName
        // Coordinates are sent as the Double's text, e.g. 12.0 becomes "12.0".
        params["x"] = x.toString()
        params["y"] = y.toString()
        EventTrack.behaviour("RDS_INFO_ONKEYDOWN", bizCode, params)      
    }
}
