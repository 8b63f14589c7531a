package my.com.dorrevia.funding.common

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * P2P的转账专用的风险挑战请求
 */

open class TransferRiskChallengeRequest : RpcRequest() {

    /** 是否完成支付风险的挑战 */
    @JSONField(name = "finishedPaymentRiskChallenge")

    var finishedPaymentRiskChallenge: Boolean? = null

}
