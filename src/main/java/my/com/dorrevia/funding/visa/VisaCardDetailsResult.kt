/*
 * RPC result listing the user's Visa cards.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcResult

class VisaCardDetailsResult : RpcResult() {

    var cards : List<VisaCardInfo>? = null

    /**
     * Returns null both when the list is null and when it is empty, so callers test only for null.
     */
    fun queryFirstInfo() : VisaCardInfo? {
        cards?.let {
            if (it.isNotEmpty()) {
                return it.first()
            }
        }
        return null
    }
}
