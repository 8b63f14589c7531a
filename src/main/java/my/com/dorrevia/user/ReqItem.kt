/*
 * One pending MFA request: transaction type, request id, raw date-time stamp and receiver name.
 */
package my.com.dorrevia.user

import java.io.Serializable
import my.com.dorrevia.common.util.TimeUtils

/**
 * Serializable, so items can be put into an Intent or Bundle as extras.
 */
class ReqItem : Serializable {
    var txnType: String? = null
    var mfaReqId: String? = null
    var txnDateTime: String? = null
    var receiverName: String? = null

    /**
     * Formats txnDateTime as dd/MM/yyyy HH:mm:ss.
     */
    fun getFormatDateTime(): String = TimeUtils.stampToDate(txnDateTime, "dd/MM/yyyy HH:mm:ss")
}
