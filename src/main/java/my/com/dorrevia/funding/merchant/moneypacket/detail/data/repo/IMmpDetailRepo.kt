/*
 * Declares the suspend operations of the Mmp detail data layer: retrieving detail, retrieving a
 * receipt, cancelling, sending the receipt by email and retrieving share poster details. Each one
 * takes a single request object and returns its matching result. Callers must run inside a
 * coroutine, and the implementation decides which thread does the work.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo

import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailCancelRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailCancelResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailReceiptRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailReceiptResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpShareDetailRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpShareDetailResponse

interface IMmpDetailRepo {

    suspend fun getMmpDetail(request: MmpDetailRequest): MmpDetailResult

    suspend fun getMmpDetailReceipt(request: MmpDetailReceiptRequest): MmpDetailReceiptResult

    suspend fun cancelMmp(request: MmpDetailCancelRequest): MmpDetailCancelResult

    /**
     * Uses the same request and result types as getMmpDetailReceipt.
     */
    suspend fun sendMmpReceiptEmail(request: MmpDetailReceiptRequest): MmpDetailReceiptResult

    suspend fun getSharePosterDetails(request: MmpShareDetailRequest): MmpShareDetailResponse
}
