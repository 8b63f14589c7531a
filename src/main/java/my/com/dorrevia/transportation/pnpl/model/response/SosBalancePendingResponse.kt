package my.com.dorrevia.transportation.pnpl.model.response

import my.com.dorrevia.common.internal.mpaascore.MpResult

/**
 * PNPL Sos Balance pending check response model.
 */
class SosBalancePendingResponse : MpResult() {
    /**
     * Pending amount details
     */
    var pendingAmount: PendingAmount? = null

    /**
     * Account status
     */
    var accountStatus: String? = null

    /**
     * Clear by date time
     */
    var clearByDateTime: String? = null

}
