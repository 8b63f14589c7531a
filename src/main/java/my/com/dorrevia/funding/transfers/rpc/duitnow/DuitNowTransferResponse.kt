/*
 * Holds a DuitNow transfer result as an RpcResult. It carries an optional risk challenge view,
 * reference and order ids, and three Long timing values plus a favourite flag, which default to
 * zero and false.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CashierRiskChallengeView

class DuitNowTransferResponse : RpcResult() {
    var riskChallengeView: CashierRiskChallengeView? = null
    var duitnowRefNo: String? = null
    var requestId: String? = null
    var duitNowTxnType: String? = null
    var fundOrderId: String? = null
    var defaultMessage: String? = null
    var transTime: String? = null
    var nickName: String? = null
    var retryFrequency: Long = 0
    var initialWaitTime: Long = 0
    var subsequentWaitTime: Long = 0
    var favourite = false


}
