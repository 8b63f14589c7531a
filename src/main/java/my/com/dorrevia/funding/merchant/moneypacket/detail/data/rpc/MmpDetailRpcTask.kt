/*
 * Declares the four merchant money packet operations as RPC methods; each @OperationType string
 * names the remote operation, and each method maps one request type to its result type.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import com.alipay.mobile.framework.service.annotation.OperationType

import my.com.dorrevia.common.internal.rpccore.RpcTask

interface MmpDetailRpcTask : RpcTask {

    /**
     * Sends the paging fields of MmpDetailRequest and returns receivers along with pagination.
     */
    @OperationType("ap.tngdwallet.merchant.moneyPacket.retrieve")
    fun mmpDetailRetrieve(request: MmpDetailRequest): MmpDetailResult

    @OperationType("ap.tngdwallet.merchant.moneyPacket.receipt")
    fun mmpDetailReceipt(request: MmpDetailReceiptRequest): MmpDetailReceiptResult

    @OperationType("ap.tngdwallet.merchant.moneyPacket.cancel")
    fun mmpDetailCancel(request: MmpDetailCancelRequest): MmpDetailCancelResult

    @OperationType("ap.tngdwallet.merchant.moneyPacket.share.campaign")
    fun mmpShareDetailRetrieve(request: MmpShareDetailRequest): MmpShareDetailResponse
}
