/*
 * RPC request for combined wallet balances. goplusRequired defaults to true and accountType
 * defaults to null.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class WalletBalanceCombineRequest : RpcRequest() {
    var goplusRequired: Boolean = true

    /**
     * Account type, Either "BALANCE" or "MMF"
     */
    var accountType: String? = null

    /**
     * These match UserAccountBean.ACCOUNT_BALANCE and ACCOUNT_MMF, so both classes can compare the
     * same type strings.
     */
    companion object {
        const val AccountType_Balance = "BALANCE"
        const val AccountType_Mmf = "MMF"
    }
}
