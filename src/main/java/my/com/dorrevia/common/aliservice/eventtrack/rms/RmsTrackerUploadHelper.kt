/*
 * Builds and sends the tracking events used by the per-flow trackers, and turns network or RPC
 * errors into trace ids for them. Each upload method calls EventTrack.behaviour with one of three
 * event ids (failed, success or info) and a builder that writes the fixed keys. Only the failed
 * event carries endpoint, error code, reason and trace id. The trace id helpers give callers a
 * value to pass as traceId and fall back to "-" whenever no id is available.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms

import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.model.exception.RestUnSuccessException
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.util.toValidString

object RmsTrackerUploadHelper {

    /**
     * These are placeholders for callers that have no endpoint, reason or trace id to report.
     * TRACEID_NONE is also the default traceId in the trackers' failure methods.
     */
    const val FAILED_ENDPOINT_NONE = "-"
    const val REASON_NONE = "-"
    const val TRACEID_NONE = "-"
    const val ERROR_CODE_CUSTOM_RUN_TIME_EXCEPTION = "CUSTOM_RUN_TIME_EXCEPTION"

    private const val RMS_FAILED_TRACKER_SPM_ID = "TNGAPP.MODULE.FAILED"
    private const val RMS_SUCCESS_TRACKER_SPM_ID = "TNGAPP.MODULE.SUCCESS"
    private const val RMS_INFO_TRACKER_SPM_ID = "TNGAPP.MODULE.INFO"

    ////////////////////////////////////////////
    // traceId
    ////////////////////////////////////////////
    fun getTraceIdFromRestApiException(e: NetworkException?): String {
        // Only the unsuccessful-response subtype has a result that holds a trace id. Any other
        // NetworkException, a null exception, or a null result or traceId yields "-".
        return if (e is RestUnSuccessException) {
            e?.result?.traceId ?: TRACEID_NONE
        } else {
            TRACEID_NONE
        }
    }

    fun getTraceIdFromRestResult(e: NetworkRestResponse?) = e?.traceId ?: TRACEID_NONE

    fun getTraceIdFromRpcApiException(e: RpcApiException?): String {
        // RPC errors follow the same rule: an RpcUnSuccessException gives its result's traceId,
        // and anything else gives "-".
        return if (e is RpcUnSuccessException) {
            e?.result?.traceId ?: TRACEID_NONE
        } else {
            TRACEID_NONE
        }
    }

    fun getTraceIdFromRpcResult(e: RpcResult?) = e?.traceId ?: TRACEID_NONE


    fun uploadBaseFailedRmsTracker(
        module: String?,
        function: String?,
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId: String?,
        extraParams: Map<String, String>? = null
    ) {
        // extraParams is passed along with the builder that sets the fixed fields. Every nullable
        // argument goes through toValidString before it is stored.
        EventTrack.behaviour(RMS_FAILED_TRACKER_SPM_ID, null, extraParams) {
            it["module"] = module.toValidString()
            it["function"] = function.toValidString()
            it["failedEndpoint"] = failedEndpoint.toValidString()
            it["errorCode"] = errorCode.toValidString()
            it["reason"] = reason.toValidString()
            it["traceId"] = traceId.toValidString()
        }
    }


    fun uploadBaseSuccessRmsTracker(
        module: String?,
        function: String?,
        extraParams: Map<String, String>? = null
    ) {
        EventTrack.behaviour(RMS_SUCCESS_TRACKER_SPM_ID, null, extraParams) {
            it["module"] = module.toValidString()
            it["function"] = function.toValidString()
        }
    }

    fun uploadBaseInfoRmsTracker(
        module: String?,
        function: String?,
        extraParams: Map<String, String>? = null
    ) {
        EventTrack.behaviour(RMS_INFO_TRACKER_SPM_ID, null, extraParams) {
            it["module"] = module.toValidString()
            it["function"] = function.toValidString()
        }
    }
}
