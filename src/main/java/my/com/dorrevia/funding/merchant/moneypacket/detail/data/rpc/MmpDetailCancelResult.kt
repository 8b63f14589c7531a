/*
 * Result type of the cancel call, adding one nullable merchantName field.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MmpDetailCancelResult : RpcResult() {
    var merchantName: String? = null
}
