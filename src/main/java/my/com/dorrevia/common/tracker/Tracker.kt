package my.com.dorrevia.common.tracker

import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit

/**
 * Reports fingerprint SDK failures through the SDK logger; every call is a no-op while no logger
 * is set.
 */
object Tracker {


    fun trackGetTokenFromLocalDeserializeError() {
        TngdDeviceFingerPrintSdkInit.logger?.log(
            event = "DFP.GET_LOCAL_CACHE.PARSE_ERROR",
            message = "Get Token from local deserialized error",
            attributes = emptyMap()

        )
    }

    fun trackGetTokenFromLocalException(errorMessage: String?) {
        TngdDeviceFingerPrintSdkInit.logger?.log(
            event = "DFP.GET_LOCAL_CACHE.ERROR",
            message = "Get Token from local failed",
            attributes = if (errorMessage.isNullOrBlank()) emptyMap() else mapOf("errorMessage" to errorMessage)
        )
    }

    fun trackSaveLocalCacheError(errorMessage: String?){
        TngdDeviceFingerPrintSdkInit.logger?.log(
            event = "DFP.SAVE_REPORTING.ERROR",
            message = "Save token error",
            attributes = if (errorMessage.isNullOrBlank()) emptyMap() else mapOf("errorMessage" to errorMessage)

        )
    }

    fun trackSaveLocalCacheSerializeError(){
        TngdDeviceFingerPrintSdkInit.logger?.log(
            event = "DFP.SAVE_REPORTING.PARSE_ERROR",
            message = "Save token serialize error",
            attributes = emptyMap()
        )
    }

    fun trackCollectDeviceInfoError(e: Exception, errorMessage: String?) {
        // The exception goes out separately so its stack trace is kept, then the structured event
        // follows.
        TngdDeviceFingerPrintSdkInit.logger?.logException(e, "TrackCollectDeviceInfoError")

        TngdDeviceFingerPrintSdkInit.logger?.log(
            event = "DFP.COLLECT_DEVICE_INFO.ERROR",
            message = "Save token error",
            attributes = if (errorMessage.isNullOrBlank()) emptyMap() else mapOf("errorMessage" to errorMessage)
        )
    }

    fun trackReportApiFailed(errorCode: String){
        TngdDeviceFingerPrintSdkInit.logger?.log(
            event = "DFP.REPORT.API_ERROR",
            message = "Network response error",
            attributes = mapOf("errorCode" to errorCode)
        )
    }

    /**
     * The from value names which date field failed, so events from different sources can be told
     * apart.
     */
    fun trackDateParseError(from: String, date: String) {
        TngdDeviceFingerPrintSdkInit.logger?.log(
            event = "DFP.DATE.PARSE_ERROR",
            message = "Date parse error",
            attributes = mapOf("dateType" to from, "date" to date)
        )
    }
}
