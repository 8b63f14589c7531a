/*
 * Reports failures in the device fingerprint SDK as structured log events, sent through the logger
 * held by TngdDeviceFingerPrintSdkInit. The failures cover reading and saving the local token
 * cache, collecting device info, the report API and date parsing. Each function sends a fixed
 * event id and message, plus a map of extra details. If the logger is null, the safe call turns
 * every function into a no-op.
 */
package my.com.dorrevia.common.tracker

import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit

object Tracker {


    fun trackGetTokenFromLocalDeserializeError() {
        TngdDeviceFingerPrintSdkInit.logger?.log(
            id = "DFP.GET_LOCAL_CACHE.PARSE_ERROR",
            message = "Get Token from local deserialized error",
            extraInfo = emptyMap()

        )
    }

    /**
     * A null or blank errorMessage, such as "  ", gives an empty extraInfo. Otherwise the map
     * holds one "errorMessage" entry, and the other optional-message functions here behave the
     * same way.
     */
    fun trackGetTokenFromLocalException(errorMessage: String?) {
        TngdDeviceFingerPrintSdkInit.logger?.log(
            id = "DFP.GET_LOCAL_CACHE.ERROR",
            message = "Get Token from local failed",
            extraInfo = if (errorMessage.isNullOrBlank()) emptyMap() else mapOf("errorMessage" to errorMessage)
        )
    }

    fun trackSaveLocalCacheError(errorMessage: String?){
        TngdDeviceFingerPrintSdkInit.logger?.log(
            id = "DFP.SAVE_REPORTING.ERROR",
            message = "Save token error",
            extraInfo = if (errorMessage.isNullOrBlank()) emptyMap() else mapOf("errorMessage" to errorMessage)

        )
    }

    fun trackSaveLocalCacheSerializeError(){
        TngdDeviceFingerPrintSdkInit.logger?.log(
            id = "DFP.SAVE_REPORTING.PARSE_ERROR",
            message = "Save token serialize error",
            extraInfo = emptyMap()
        )
    }

    /**
     * The exception goes to logException under a fixed tag first, then the event is logged. Both
     * calls are skipped when the logger is null.
     */
    fun trackCollectDeviceInfoError(e: Exception, errorMessage: String?) {
        TngdDeviceFingerPrintSdkInit.logger?.logException(e, "TrackCollectDeviceInfoError")

        TngdDeviceFingerPrintSdkInit.logger?.log(
            id = "DFP.COLLECT_DEVICE_INFO.ERROR",
            message = "Save token error",
            extraInfo = if (errorMessage.isNullOrBlank()) emptyMap() else mapOf("errorMessage" to errorMessage)
        )
    }

    /**
     * The errorCode entry is always sent, even when the string is empty.
     */
    fun trackReportApiFailed(errorCode: String){
        TngdDeviceFingerPrintSdkInit.logger?.log(
            id = "DFP.REPORT.API_ERROR",
            message = "Network response error",
            extraInfo = mapOf("errorCode" to errorCode)
        )
    }

    /**
     * The from value is stored under "dateType" beside the raw date, so a failure can be matched
     * to the kind of date that was being parsed.
     */
    fun trackDateParseError(from: String, date: String) {
        TngdDeviceFingerPrintSdkInit.logger?.log(
            id = "DFP.DATE.PARSE_ERROR",
            message = "Date parse error",
            extraInfo = mapOf("dateType" to from, "date" to date)
        )
    }
}
