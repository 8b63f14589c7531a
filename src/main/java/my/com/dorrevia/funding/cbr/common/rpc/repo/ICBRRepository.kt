/*
 * Declares the suspend operations that CBRRepositoryImpl carries out over CBR RPC, each taking a
 * single request object and returning its matching result type.
 */
package my.com.dorrevia.funding.cbr.common.rpc.repo

import my.com.dorrevia.funding.cbr.common.rpc.AccountEnquiryRequest
import my.com.dorrevia.funding.cbr.common.rpc.AccountEnquiryResult
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryRequest
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryResult
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionRequest
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionResult
import my.com.dorrevia.funding.cbr.common.rpc.CreditTransferRequest
import my.com.dorrevia.funding.cbr.common.rpc.CreditTransferResult
import my.com.dorrevia.funding.cbr.common.rpc.TransferResult
import my.com.dorrevia.funding.cbr.common.rpc.TransferResultRequest

interface ICBRRepository {
    /**
     * Only this result and the credit-transfer one are nullable, so callers of these two must
     * handle a null response, while the other three operations return non-null results.
     */
    suspend fun accountEnquiry(request: AccountEnquiryRequest): AccountEnquiryResult?

    suspend fun creditTransfer(request: CreditTransferRequest): CreditTransferResult?

    suspend fun proxyresolution(request: CBRProxyResolutionRequest): CBRProxyResolutionResult

    suspend fun proxyresolutionResult(request: CBRProxyResolutionQueryRequest): CBRProxyResolutionQueryResult

    suspend fun transferResult(request: TransferResultRequest): TransferResult
}
