/*
 * Carries the QR login auth response: a status code plus an optional risk challenge view.
 */
package my.com.dorrevia.payment.qrlogin.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CashierRiskChallengeView

class QrAuthResult:RpcResult() {

    var statusCode: String? = null

    //RISK RESULT
    var riskChallengeView: CashierRiskChallengeView? = null

}
