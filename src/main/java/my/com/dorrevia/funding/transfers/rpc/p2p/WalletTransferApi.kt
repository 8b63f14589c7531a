/*
 * Declares the wallet transfer RPC calls: a phone-number user enquiry and a recent-transfer list
 * query.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor

/**
 * 转账RPC接口
 */

interface WalletTransferApi {
    /**
     * Returns an executor that is not yet run, so the caller decides when the request is sent.
     */
    fun enquiryUser(phoneList: List<String>): OpMpExecutor<MpRequestInfo, UserEnquiryResult>

    suspend fun enquiryUserAsync(phoneList: List<String>): UserEnquiryResult

    /**
     * Both counts are passed as strings.
     */
    suspend fun getRecentTransferListAsync(numOfUser: String, numOfDay: String): RecentTransferResult
}
