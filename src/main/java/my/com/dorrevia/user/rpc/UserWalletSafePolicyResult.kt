/*
 * Response to the policy details query, holding ekycStatus, dob as a string, and the nested policy
 * detail.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class UserWalletSafePolicyResult : RpcResult() {
  var ekycStatus: String? = null
  var dob: String? = null
  var walletSafePolicyDetail: WalletSafePolicyDetail? = null
}
