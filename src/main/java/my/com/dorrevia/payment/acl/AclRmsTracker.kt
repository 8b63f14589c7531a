/*
 * Builds key/value parameter maps for payment-integration events and passes each one to
 * RmsTrackerUploadHelper.uploadBaseInfoRmsTracker under the "ACL" category, with one event name
 * per method. Nullable inputs are added only when non-null, so a missing value drops its key
 * rather than uploading an empty entry. Callers pass durations already formatted, except
 * getAuthCode, which takes a start timestamp and computes the elapsed time itself.
 */
package my.com.dorrevia.payment.acl

import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.util.toValidString

/**
 * Tracker of ACL
 */
object AclRmsTracker {

    fun getMemberService(duration: String, strategy: String?, status: String) {
        val params = mutableMapOf<String, String>().apply {
            put("duration", duration)
            // When strategy is null the "strategy" key is left out of the map entirely.
            strategy?.let {
                put("strategy", it)
            }
            put("status", status)
        }
        RmsTrackerUploadHelper.uploadBaseInfoRmsTracker("ACL", "GET_MEMBER_INFO", params)
    }

   fun getAuthCode(
        startTime: Long,
        clientId: String?,
        url: String?,
        status: String?,
        errorCode: String?,
        errorMessage: String?,
        type: String?,
        authCode: String?
    ) {

        val params = mutableMapOf<String, String>().apply {
            // The duration is measured at call time, e.g. startTime 1000 and a current time of
            // 1450 upload "450", so this should be called once the auth-code request has finished.
            put("duration", (System.currentTimeMillis() - startTime).toValidString())
            clientId?.let {
                put("clientId", it.toValidString())
            }
            type?.let { put("type", it.toValidString()) }
            status?.let {
                put("status", it.toValidString())
            }
            errorCode?.let {
                put("errorCode", it.toValidString())
            }
            errorMessage?.let {
                put("errorMessage", it.toValidString())
            }
            url?.let {
                put("url", it.toValidString())
            }
            // authCode is a live credential, so it is not uploaded.
        }
        RmsTrackerUploadHelper.uploadBaseInfoRmsTracker("ACL", "GET_AUTH_CODE", params)
    }

    fun getPayment(paymentType: String, duration: String, errorCode: String?, errorMessage: String?) {
        val params = mutableMapOf<String, String>().apply {
            put("duration", duration.toValidString())
            put("paymentType", paymentType.toValidString())
            errorCode?.let { put("errorCode", it.toValidString()) }
            errorMessage?.let { put("errorMessage", it.toValidString()) }
        }
        RmsTrackerUploadHelper.uploadBaseInfoRmsTracker("ACL", "ACL_PAY", params)
    }

    /**
     * Both top-up events share this event name and differ only in their parameter key.
     */
    const val GOOGLE_TOP_UP = "google_topup"

    fun googleTopUpEnable(googleTopUpGrayscale: Boolean) {
        RmsTrackerUploadHelper.uploadBaseInfoRmsTracker(
            "ACL",
            GOOGLE_TOP_UP,
            mapOf("isGoogleTopUpEnabled" to googleTopUpGrayscale.toValidString())
        )
    }

    fun googleTopUpStates(states: String?) {
        // states is passed to toValidString even when null, so the "states" key is always present.
        RmsTrackerUploadHelper.uploadBaseInfoRmsTracker(
            "ACL",
            GOOGLE_TOP_UP,
            mapOf("states" to states.toValidString())
        )
    }

}
