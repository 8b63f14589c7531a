/*
 * Declares the remote operations behind the fund balance service, each bound to an operation name
 * by @OperationType. The calls are synchronous; RpcTaskProxy creates the implementation.
 * FundService either calls these methods directly on a dispatcher or reaches them through
 * RpcExpress and OpMpExpress packages that name this interface. Five of the ten methods also carry
 * @SignCheck.
 */
package my.com.dorrevia.funding.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.model.QueryP2pTraderRequest
import my.com.dorrevia.funding.model.QueryP2pTraderResult
import my.com.dorrevia.funding.model.QueryUserTransferableRequest
import my.com.dorrevia.funding.model.QueryUserTransferableResult
import my.com.dorrevia.funding.reload.CardRecognizeResult
import my.com.dorrevia.funding.reload.PpuStatusResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.CardRecognizeRequest
import my.com.dorrevia.funding.rpc.model.CashierCardListRequest
import my.com.dorrevia.funding.rpc.model.CashierCardListResult
import my.com.dorrevia.funding.rpc.model.CbWalletBalanceCombineRequest
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineRequest
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineResponse
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Request
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Response
import my.com.dorrevia.funding.rpc.model.WalletBalanceRequest
import my.com.dorrevia.funding.rpc.model.WalletBalanceResponse
import my.com.dorrevia.funding.transfers.rpc.QrSeedsRequest

/**
 * Renaming an operation or changing a parameter type changes which remote operation or request
 * shape is used.
 */
interface IFundBalanceTask : RpcTask {

    /**
     * 查询卡信息
     */
    @OperationType("ap.mobilewallet.card.recognize")
    fun cardRecognize(request: CardRecognizeRequest): CardRecognizeResult

    /**
     * 查询用户付款选择绑定的银行卡列表
     */
    @OperationType("ap.mobilewallet.cashier.card.list")
    fun getBankCardList(request: CashierCardListRequest): CashierCardListResult

    /**
     * 查询QRSeeds
     */
    @OperationType("sellania.mobile.codec.encode")
    fun getQrSeeds(request: QrSeedsRequest): QrSeedsResponse

    /**
     * 查询用户的可转账余额
     */
    @OperationType("ap.tngdwallet.user.limit.query")
    fun queryUserLimit(request: QueryUserTransferableRequest): QueryUserTransferableResult

    /**
     * p2p trader Query
     */
    @SignCheck
    @OperationType("ap.tngdwallet.user.p2pTrader.query")
    fun queryP2pTrader(request: QueryP2pTraderRequest): QueryP2pTraderResult

    /**
     * 钱包余额查询
     */
    @SignCheck
    @OperationType("com.abl.wallet.balance")
    fun walletBalance(request: WalletBalanceRequest): WalletBalanceResponse

    /**
     * When the RPC package has no invoker, FundService finds this method by reflection from its
     * response and request types. It shares its response type with cbWalletBalanceCombine, so both
     * go through the same handler.
     */
    @SignCheck
    @OperationType("ap.tngdwallet.balance.combine")
    fun walletBalanceCombine(request: WalletBalanceCombineRequest): WalletBalanceCombineResponse

    /**
     * FundService caches this response as cent-string keys for each asset type.
     */
    @SignCheck
    @OperationType("ap.tngdwallet.balance.combine.v2")
    fun walletBalanceCombineV2(request: WalletBalanceCombineV2Request): WalletBalanceCombineV2Response

    /**
     * 查询ppu状态
     */
    @OperationType("ap.mobilewallet.ppu.status")
    fun queryPpuState(request: RpcRequest): PpuStatusResult

    /**
     * 跨境查询余额
     */
    @SignCheck
    @OperationType("ap.tngdwallet.crossborder.balance.combine")
    fun cbWalletBalanceCombine(request: CbWalletBalanceCombineRequest): WalletBalanceCombineResponse

}
