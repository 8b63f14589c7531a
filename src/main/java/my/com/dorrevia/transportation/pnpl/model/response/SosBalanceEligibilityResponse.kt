package my.com.dorrevia.transportation.pnpl.model.response

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * Sos Balance eligibility check response model.
 */
class SosBalanceEligibilityResponse : RpcResult() {
    /**
     * Raw strings; use toPnplStatus and toPnplTier for the domain values.
     */
    var pnplStatus: String? = null
    var pnplTier: String? = null
    var userId: String? = null
}
