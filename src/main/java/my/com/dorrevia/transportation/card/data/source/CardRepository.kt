/*
 * Serves card, customer, payment, MGM and consent requests by forwarding each call to a
 * CardDataSource held in remoteDataSource, which defaults to a CardRemoteDataSource. Every
 * override in the class body returns the executor the data source builds, unchanged, so the
 * repository adds no caching, mapping or error handling, and running the executor and reading its
 * result is left to the caller. A companion object keeps one shared instance: getInstance creates
 * it on first use, clearInstance drops it, and newInstance chains the two to swap in a different
 * data source.
 */
package my.com.dorrevia.transportation.card.data.source

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryResult
import my.com.dorrevia.transportation.card.data.source.remote.CardRemoteDataSource
import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryResult
import my.com.dorrevia.transportation.card.data.source.remote.EditCardNameRequest
import my.com.dorrevia.transportation.card.data.source.remote.EmailCardStatementRequestV2
import my.com.dorrevia.transportation.card.data.source.remote.Ev2LinkCardRequest
import my.com.dorrevia.transportation.card.data.source.remote.GetCardBalanceRequest
import my.com.dorrevia.transportation.card.data.source.remote.GetCardBalanceResult
import my.com.dorrevia.transportation.card.data.source.remote.GetCardListResult
import my.com.dorrevia.transportation.card.data.source.remote.LinkCardResult
import my.com.dorrevia.transportation.card.data.source.remote.ReloadPreCheckRequest
import my.com.dorrevia.transportation.card.data.source.remote.ReloadQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.ReloadQueryResult
import my.com.dorrevia.transportation.card.data.source.remote.RemoveCardRequest
import my.com.dorrevia.transportation.card.data.source.remote.UpdateBalanceRequest
import my.com.dorrevia.transportation.card.data.source.remote.UpdateCardConsentRequest
import my.com.dorrevia.transportation.card.data.source.remote.ValidateCardNumberRequest
import my.com.dorrevia.transportation.common.data.source.TransportationRepository
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.common.data.source.remote.ApplyCodeRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierMainRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayQueryRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderResult
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.MgmTask
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTask
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTokenResult
import my.com.dorrevia.transportation.common.data.source.remote.UpdateCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.ValidateCodeRequest

/**
 * Card repository
 */
class CardRepository @VisibleForTesting constructor(
        private val remoteDataSource: CardDataSource = CardRemoteDataSource()
) : TransportationRepository(), CardDataSource {

    /**
     * The MGM, cashier and order calls return RpcExecutor instead of OpMpExecutor. The repository
     * passes through whatever executor type the data source declares, so callers handle two kinds
     * of executors depending on the call.
     */
    override fun applyMgmCode(request: ApplyCodeRequest): RpcExecutor<ApplyCodeRequest, RpcResult, MgmTask> {
        return remoteDataSource.applyMgmCode(request)
    }

    override fun cardHistoryQuery(request: CardHistoryQueryRequest): OpMpExecutor<MpRequestInfo, CardHistoryQueryResult> {
        return remoteDataSource.cardHistoryQuery(request)
    }

    override fun cashierMain(req: CashierMainRequest): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentTask> {
        return remoteDataSource.cashierMain(req)
    }

    override fun cashierPay(req: CashierPayRequest): RpcExecutor<CashierPayRequest, CashierRpcResult, PaymentTask> {
        return remoteDataSource.cashierPay(req)
    }

    /**
     * Only the raw order id is passed on. The executor is still typed on CashierPayQueryRequest,
     * so the data source must build that request from the id.
     */
    override fun cashierPayQuery(cashierOrderId: String): RpcExecutor<CashierPayQueryRequest, CashierRpcResult, PaymentTask> {
        return remoteDataSource.cashierPayQuery(cashierOrderId)
    }

    override fun checkLinkCard(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.checkLinkCard(request)
    }

    override fun createOrder(req: CreateOrderRequest): RpcExecutor<CreateOrderRequest, CreateOrderResult, PaymentTask> {
        return remoteDataSource.createOrder(req)
    }

    override fun editCardName(request: EditCardNameRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.editCardName(request)
    }

    override fun emailCardStatementV2(request: EmailCardStatementRequestV2): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.emailCardStatementV2(request)
    }

    override fun ewalletHistoryQuery(request: EWalletHistoryQueryRequest): OpMpExecutor<MpRequestInfo, EWalletHistoryQueryResult> {
        return remoteDataSource.ewalletHistoryQuery(request)
    }

    override fun getCardBalance(request: GetCardBalanceRequest): OpMpExecutor<MpRequestInfo, GetCardBalanceResult> {
        return remoteDataSource.getCardBalance(request)
    }

    override fun getCardCustomer(request: GetCustomerRequest): OpMpExecutor<MpRequestInfo, GetCustomerResult> {
        return remoteDataSource.getCardCustomer(request)
    }

    override fun getCardList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, GetCardListResult> {
        return remoteDataSource.getCardList(request)
    }

    override fun getLinkedCardsQty(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, GetLinkedCardsQtyResult> {
        return remoteDataSource.getLinkedCardsQty(request)
    }

    override fun getRfidCustomer(request: GetRfidCustomerRequest): OpMpExecutor<MpRequestInfo, GetRfidCustomerResult> {
        return remoteDataSource.getRfidCustomer(request)
    }

    /**
     * No default is written here, but a Kotlin override keeps the default from the interface. A
     * call on a CardRepository without verifyProcessor still passes null. A null or non-null
     * processor is forwarded as it is.
     */
    override fun linkCardV2(request: Ev2LinkCardRequest, verifyProcessor: VerifyProcessor<MpRequestInfo, LinkCardResult>?): OpMpExecutor<MpRequestInfo, LinkCardResult> {
        return remoteDataSource.linkCardV2(request, verifyProcessor)
    }

    /**
     * All three parameters are Strings, so passing them in the wrong order would still compile.
     * The order here must match the data source's parameter order.
     */
    override fun paymentToken(userId: String, pin: String, serialNumber: String): OpMpExecutor<MpRequestInfo, PaymentTokenResult> {
        return remoteDataSource.paymentToken(userId, pin, serialNumber)
    }

    override fun reloadPreCheck(request: ReloadPreCheckRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.reloadPreCheck(request)
    }

    override fun reloadQuery(request: ReloadQueryRequest): OpMpExecutor<MpRequestInfo, ReloadQueryResult> {
        return remoteDataSource.reloadQuery(request)
    }

    override fun removeCard(request: RemoveCardRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.removeCard(request)
    }

    override fun updateBalance(request: UpdateBalanceRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.updateBalance(request)
    }

    override fun updateCardConsent(request: UpdateCardConsentRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.updateCardConsent(request)
    }

    override fun updateCustomer(request: UpdateCustomerRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.updateCustomer(request)
    }

    /**
     * The same holds for these four String arguments: the compiler cannot catch a swapped
     * sessionId and loginId, so keep the forwarding order unchanged.
     */
    override fun updateTngPlusConsent(sessionId: String, loginId: String, programCode: String, tngPlusConsent: String): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.updateTngPlusConsent(sessionId, loginId, programCode, tngPlusConsent)
    }

    override fun validateCardNumber(request: ValidateCardNumberRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return remoteDataSource.validateCardNumber(request)
    }

    override fun validateMgmCode(request: ValidateCodeRequest): RpcExecutor<ValidateCodeRequest, RpcResult, MgmTask> {
        return remoteDataSource.validateMgmCode(request)
    }

    override fun walletReminder(request: MpUserRequest): OpMpExecutor<MpRequestInfo, WalletReminderResult> {
        return remoteDataSource.walletReminder(request)
    }

    companion object {
        /**
         * getInstance reads and writes this field under its lock, but clearInstance writes it
         * without the lock. Volatile makes that unlocked reset visible to the next getInstance on
         * any thread.
         */
        @Volatile
        private var INSTANCE: CardRepository? = null

        /**
         * Clear instance.
         */
        @VisibleForTesting
        fun clearInstance() {
            // Only the shared reference is dropped. Code that already holds the old repository
            // keeps using it and its data source.
            INSTANCE = null
        }

        /**
         * Gets the instance.
         */
        @Synchronized
        fun getInstance(remoteDataSource: CardDataSource = CardRemoteDataSource()): CardRepository {
            // The argument is used only when no instance exists. For example, getInstance(a)
            // followed by getInstance(b) returns the repository built around a, and b is ignored.
            // Because the default is evaluated on every call that omits the argument, a new
            // CardRemoteDataSource is still constructed on each such call even when it goes
            // unused.
            return INSTANCE
                ?: (CardRepository(remoteDataSource)
                    .also { INSTANCE = it })
        }

        /**
         * New instance.
         */
        @VisibleForTesting
        fun newInstance(remoteDataSource: CardDataSource = CardRemoteDataSource()): CardRepository {
            // Clearing first is what makes the given data source take effect. Without it,
            // getInstance would return the existing instance and ignore remoteDataSource.
            clearInstance()
            return getInstance(remoteDataSource)
        }
    }
}
