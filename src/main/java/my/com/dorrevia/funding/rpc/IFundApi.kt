/*
 * Declares the fund component's balance, card, QR seed, limit and trader operations, which
 * FundService implements. Most queries are suspend functions that are declared to throw on
 * failure. walletBalance, walletBalanceCombine and getQrSeed report through success and fail
 * lambdas instead.
 */
package my.com.dorrevia.funding.rpc

import my.com.dorrevia.funding.balance.BalanceSummary
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.model.QueryP2pTraderRequest
import my.com.dorrevia.funding.model.QueryP2pTraderResult
import my.com.dorrevia.funding.model.QueryUserTransferableResult
import my.com.dorrevia.funding.reload.CardRecognizeResult
import my.com.dorrevia.funding.reload.PpuStatusResult
import my.com.dorrevia.funding.rpc.model.CashierCardListRequest
import my.com.dorrevia.funding.rpc.model.CashierCardListResult
import my.com.dorrevia.funding.rpc.model.WalletBalanceBean
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Request
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Response

/**
 * Fund component api
 *
 */
interface IFundApi : IPrototype {

    /**
     * 查询钱包余额
     *
     * @param callback 成功回调
     * @param fail     失败回调
     */
    fun walletBalance(callback: (result: WalletBalanceBean?) -> Unit, fail: ((String, String?) -> Unit)?)

    /**
     * 查询钱包余额
     *
     * @param callback 成功回调
     * @param fail     失败回调
     */
    @Throws(RpcApiException::class, IllegalAccessException::class, InstantiationException::class)
    fun walletBalanceCombine(callback: (result: BalanceSummary?) -> Unit, fail: ((String, String?) -> Unit)?)

    /**
     * The suspend counterpart of walletBalanceCombine; in FundService it throws instead of calling
     * fail when the response has no user accounts.
     */
    @Throws(RpcApiException::class)
    suspend fun walletBalanceCombineAsync(): BalanceSummary

    /**
     * walletBalance
     *
     * @return [WalletBalanceBean] 接口返回 结果
     */
    @Throws(OpMpException::class)
    suspend fun walletBalanceAsync(): WalletBalanceBean

    /**
     * FundService sends a bare request with no added fields.
     */
    @Throws(RpcApiException::class)
    suspend fun queryPpuStatus(): PpuStatusResult

    /**
     * 查询QRSeeds
     */
    fun getQrSeed(
        userId: String, requestType: String,
        duitnowFlag: Boolean,
        amount: String?,
        successCallback: (result: QrSeedsResponse) -> Unit,
        fail: ((RpcApiException) -> Unit),
        finish: (() -> Unit)? = null
    )

    /**
     * The blocking form of getQrSeed: it returns the response on the caller's thread and takes no
     * callbacks.
     */
    fun getQrSeedSync(
        userId: String, requestType: String,
                      duitnowFlag: Boolean,
                      amount: String?,

        ): QrSeedsResponse

    /**
     * Takes no arguments; in FundService, the account id is read from login storage inside the
     * call.
     */
    @Throws(RpcApiException::class)
    suspend fun queryTransferableLimit(): QueryUserTransferableResult

    /**
     * FundService passes the request through unchanged on its dispatcher.
     */
    @Throws(RpcApiException::class)
    suspend fun isP2pTrader(request: QueryP2pTraderRequest): QueryP2pTraderResult

    /**
     * FundService attaches the current account id to the card number.
     */
    @Throws(RpcApiException::class)
    suspend fun cardRecognize(cardNumber: String): CardRecognizeResult

    /**
     * 获取银行卡列表
     */
    @Throws(RpcApiException::class)
    suspend fun getBankCardList(request: CashierCardListRequest): CashierCardListResult

    /**
     * Returns the raw V2 response; FundService caches balances from it before returning.
     */
    @Throws(RpcApiException::class)
    suspend fun walletBalanceCombineV2(request: WalletBalanceCombineV2Request): WalletBalanceCombineV2Response

    /**
     * Works like walletBalanceCombineAsync and also fills cross-border amounts for the given
     * country region.
     */
    @Throws(RpcApiException::class)
    suspend fun cbWalletBalanceCombineAsync(countryRegion: String): BalanceSummary

}
