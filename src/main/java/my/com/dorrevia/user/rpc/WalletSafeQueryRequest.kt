/*
 * Request for the purchased-insurance query, filtered by user, provider, bizType and product code.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class WalletSafeQueryRequest: RpcRequest() {
    var userId: String? = null
    var serviceProviderCode: String? = null
    var bizType: String? = null
    var productCode: String? = null
}
