/*
 * RPC result holding MainAccountBalanceBean entries, each with optional children. isApiError walks
 * this two-level tree to decide whether the response counts as failed.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

class WalletBalanceCombineV2Response : RpcResult() {

    var assetList: List<MainAccountBalanceBean>? = null

    // Missing list counts as an error; otherwise any child carrying an error code does
    fun isApiError(): Boolean {
        assetList?.run {
            if (isEmpty()) {
                // An empty list that is not null counts as success, unlike a null list.
                return false
            } else {
                forEach {
                    it.children?.run {
                        if (isEmpty()) {
                        } else {
                            // Only the children's error codes are checked, and the top-level
                            // errorCode is ignored. A return inside these inline lambdas exits
                            // isApiError itself.
                            forEach { balanceBean->
                                if (!balanceBean.errorCode.isNullOrEmpty()) {
                                    return true
                                }
                            }
                        }
                    }
                }
                // For example, children whose codes are null or "" give false, while a child with
                // "X" would already have returned true.
                return false
            }
        }
        return true
    }
}
