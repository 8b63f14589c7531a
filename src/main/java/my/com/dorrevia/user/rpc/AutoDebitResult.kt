/*
 * RpcResult carrying auto-debit entries; the list is null until set.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class AutoDebitResult : RpcResult() {
    var autoDebitInfoList: List<AutoDebitInfo>? = null
}
