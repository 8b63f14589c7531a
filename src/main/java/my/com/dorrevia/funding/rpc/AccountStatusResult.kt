/*
 * The status query result; financeStatusList is null when no statuses are set.
 */
package my.com.dorrevia.funding.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class AccountStatusResult : RpcResult() {
    /**
     * Finance account status.
     */
    var financeStatusList: List<FinanceAccountStatus>? = null
}
