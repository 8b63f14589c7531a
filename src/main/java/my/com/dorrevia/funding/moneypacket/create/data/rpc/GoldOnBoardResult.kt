/*
 * Reply about gold account onboarding: risk result, eKYC status, account number and eligibility.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GoldOnBoardResult : RpcResult() {

    /**
     * riskResult
     */
    var riskResult: String? = null

    /**
     * 黄金户状态
     */
    var userEkycStatus: String? = null

    /**
     * 黄金账户号
     */
    var accountNo: String? = null

    /**
     * Starts false until the reply sets it.
     */
    var eligible: Boolean = false
}
