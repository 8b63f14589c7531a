/*
 * Result of a card status update; activated stays false unless the response sets it.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class VisaCardStatusUpdateResult : RpcResult() {
    /**
     * 卡已激活
     */
    var activated: Boolean = false
}
