/*
 * Reports the payment method list request through EventTrack.behaviour: start when the query
 * begins, then onSuccess, or onFailure with its error code and message. Each call builds a new
 * EventReportItem keyed by one of the companion's ids, and the class holds no state between calls.
 */
package my.com.dorrevia.funding.paymentorder.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class PaymentOrderEventTracker {

    /**
     * The ids are private to this class, and the FAILED and SUCCESS ids extend the start id with a
     * suffix.
     */
    companion object SpmId {
        private const val QUERY_FAILED = "TNGAPP.PROFILE.PAYMENTMETHODLISTREQUEST.FAILED"
        private const val QUERY_START = "TNGAPP.PROFILE.PAYMENTMETHODLISTREQUEST"
        private const val QUERY_SUCCESS = "TNGAPP.PROFILE.PAYMENTMETHODLISTREQUEST.SUCCESS"
    }

    /**
     * Null codes or messages are sent as empty strings so the appData map never holds null.
     */
    fun onFailure(errorCode: String?, errorMessage: String?) {
        EventTrack.behaviour(EventReportItem(spmId = QUERY_FAILED,
                appData = mapOf("ErrorCode" to (errorCode ?: ""),
                        "ErrorMessage" to (errorMessage ?: ""))))
    }

    fun onSuccess() {
        EventTrack.behaviour(EventReportItem(spmId = QUERY_SUCCESS))
    }

    fun start() {
        EventTrack.behaviour(EventReportItem(spmId = QUERY_START))
    }
}
