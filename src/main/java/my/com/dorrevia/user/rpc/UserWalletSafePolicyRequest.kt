/*
 * Request for the wallet-safe policy details query, keyed by user, bizType and provider code.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class UserWalletSafePolicyRequest : RpcRequest() {
  var userId: String? = null
  var bizType: String? = null
  var bizServiceProviderCode: String? = null
}
