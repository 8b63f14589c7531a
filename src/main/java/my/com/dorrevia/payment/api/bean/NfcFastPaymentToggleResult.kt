/*
 * RPC result carrying an optional event link id back to callers.
 */
package my.com.dorrevia.payment.api.bean

import my.com.dorrevia.common.internal.rpccore.RpcResult

class NfcFastPaymentToggleResult : RpcResult() {
    // eventLinkId (String), optional
    var eventLinkId: String? = null
}
