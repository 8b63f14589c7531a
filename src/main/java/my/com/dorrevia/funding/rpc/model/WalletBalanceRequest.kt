/*
 * Request that carries only a nullable loginId and is built on MpRequest rather than RpcRequest.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class WalletBalanceRequest : MpRequest() {
    var loginId: String? = null
}
