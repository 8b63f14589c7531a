/*
 * Declares the suspending calls behind the reload flow: admin fee lookup, the top-up main query,
 * payment status query, paying with a saved or a new card, recent card listing, card deletion and
 * ownership setting, and reload PIN consult and submit. Each call takes one request object and
 * returns one result. The two payment calls return a CashierRpcResult, while card deletion and
 * ownership return a plain RpcResult.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.reload.autoreload.rpc.APlusDeleteCardRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.CardOwnershipSetRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.QueryAdminFeeRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.QueryAdminFeeResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayWithNewCardRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultResult
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinResult

interface ITopUpRepository{
    suspend fun queryAdminFee(request: QueryAdminFeeRequest): QueryAdminFeeResult
    suspend fun topUpPayQuery(request: TopUpPayQueryRequest): TopUpPayQueryResult
    suspend fun topUpMain(request: TopUpMainRequest): TopUpMainResult
    /**
     * Paying with an existing card and paying with a new card are separate calls, each with its
     * own request type and the same CashierRpcResult.
     */
    suspend fun topUpPay(request: TopUpPayRequest): CashierRpcResult
    suspend fun topUpPayWithNewCard(request: TopUpPayWithNewCardRequest): CashierRpcResult
    /**
     * Kotlin does not force callers to catch this, but the annotation exposes OpMpException to
     * Java callers as a checked exception.
     */
    @Throws(OpMpException::class)
    suspend fun recentCardListQuery(request: RecentCardListRequest): RecentCardListResult
    suspend fun deleteCard(request: APlusDeleteCardRequest): RpcResult
    /**
     * Unlike the other annotated calls, ownership setting declares RpcApiException rather than
     * OpMpException, so catch blocks must match per call.
     */
    @Throws(RpcApiException::class)
    suspend fun setCardOwnership(request: CardOwnershipSetRequest): RpcResult
    /**
     * Both PIN calls declare OpMpException; consult and submit have separate request and result
     * types.
     */
    @Throws(OpMpException::class)
    suspend fun reloadPinConsult(request: ReloadPinConsultRequest): ReloadPinConsultResult
    @Throws(OpMpException::class)
    suspend fun reloadPinSubmit(request: ReloadPinRequest): ReloadPinResult
}
