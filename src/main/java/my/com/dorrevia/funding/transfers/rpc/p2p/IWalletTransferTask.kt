package my.com.dorrevia.funding.transfers.rpc.p2p

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * The OpMp operations of wallet-to-wallet transfers: which of the given phone numbers belong to
 * wallet users, and the people the user last transferred to.
 */
interface IWalletTransferTask : RpcTask {

    @OperationType("com.abl.wallet.userEnquiryByPhone")
    fun enquiryUser(request: UserEnquiryRequest): UserEnquiryResult

    @OperationType("com.abl.wallet.transfer.recentList")
    fun getRecentTransferList(request: RecentTransferRequest): RecentTransferResult
}
