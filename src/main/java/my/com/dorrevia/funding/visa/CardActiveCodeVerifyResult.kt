/*
 * Carries the server's answer to an activation-code check, including the attempt counts needed to
 * work out how many tries remain.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CardActiveCodeVerifyResult : RpcResult() {

    var invalidActivationCodeCount: Int = 0

    var traceId: String = ""

    var cardId: String = ""

    var trackingId: String = ""

    var activationCode: String = ""

    var maxInvalidActivationCodeCount: Int = 5

    /**
     * Example: a maximum of 5 and 2 invalid attempts gives 3.
     */
    fun getRemainingCount() =  maxInvalidActivationCodeCount - invalidActivationCodeCount

}
