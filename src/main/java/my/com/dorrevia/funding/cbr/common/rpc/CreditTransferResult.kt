/*
 * Holds the reply to a credit transfer, read by fastjson by @JSONField name, adding fund order,
 * DuitNow reference and timing to ApRiskChallengeResult.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.model.ApRiskChallengeResult

/**
 * Transfer result
 */
class CreditTransferResult : ApRiskChallengeResult() {

    /**
     * Fund order id
     */
    @JSONField(name = "fundOrderId")
    var fundOrderId: String? = null

    /**
     * Duitnow ref no
     */
    @JSONField(name = "duitNowRefNo")
    var duitNowRefNo: String? = null

    /**
     * Trans time
     */
    @JSONField(name = "transTime")
    var transTime: String? = null

    /**
     * Stays null when the reply omits it.
     */
    @JSONField(name = "requestId")
    var requestId: String? = null

    /**
     * A non-null Long that stays 0 when the reply leaves it out.
     */
    @JSONField(name = "initialWaitTime")
    var initialWaitTime = 0L
}
