/*
 * Declares the voucher RPC operations as an interface. Each method is bound to a remote operation
 * by its @OperationType string and marked @SignCheck. The calls are synchronous and return the
 * result type directly. SendVoucherRepository therefore runs them on a background dispatcher.
 */
package my.com.dorrevia.funding.transfers.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactRequest
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactResult
import my.com.dorrevia.funding.transfers.model.CertTransferViewRpcRequest
import my.com.dorrevia.funding.transfers.model.CertTransferViewRpcResult
import my.com.dorrevia.funding.transfers.model.CertificateTransferRequest
import my.com.dorrevia.funding.transfers.model.CertificateTransferResult

/**
 * Passed to RpcTaskProxy.create in SendVoucherRepository. That call returns an implementation
 * whose methods perform the operations named below.
 */
interface VoucherTask : RpcTask {

    /**
     * 发送代金券
     */
    @OperationType("ap.tngdwallet.promotion.certificate.transfer")
    @SignCheck
    fun certificateTransfer(request: CertificateTransferRequest): CertificateTransferResult

    /**
     * 底部联系人
     */
    @OperationType("ap.tngdwallet.promotion.certificate.transfer.recent.list")
    @SignCheck
    fun getVoucherRecentTransferList(request: ApCommonRecentContactRequest): ApCommonRecentContactResult

    /**
     * 查看界面
     */
    @OperationType("ap.tngdwallet.promotion.certificate.transfer.view")
    @SignCheck
    fun sendVoucher(request: CertTransferViewRpcRequest): CertTransferViewRpcResult

}
