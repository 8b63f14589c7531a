package my.com.dorrevia.transportation.pnpl.model.request

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Sos Balance eligibility check request model.
 */
class SosBalanceEligibilityRequest : RpcRequest() {

    /**
     * Login ID
     */
    var loginId: String = ""

    /**
     * Empty by default, so an unset session or user ID is sent as "".
     */
    var sessionId: String = ""
    var userId: String = ""
}
