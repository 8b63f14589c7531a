package my.com.dorrevia.transportation.pnpl.model.request

import my.com.dorrevia.common.internal.mpaascore.MpRequest

/**
 * PNPL Sos Balance pending check request model.
 */
class SosBalancePendingRequest : MpRequest() {

    /**
     * Login ID
     */
    var loginId: String = ""
}
