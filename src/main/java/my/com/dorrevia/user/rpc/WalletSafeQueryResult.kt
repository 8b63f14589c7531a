/*
 * Purchased-insurance response with a nullable list of WalletSafeProductDTO entries, plus the
 * ekycStatus and dob strings.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class WalletSafeQueryResult : RpcResult() {
    var purchasedInsuranceList: List<WalletSafeProductDTO>? = null
    var ekycStatus: String? = null
    var dob: String? = null
}
