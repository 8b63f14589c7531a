/*
 * Implements the card data source by wrapping each card request in an OpMpExecutor from the
 * inherited provideOpMpExecutor, together with the class the response is parsed into and CardTask
 * as the task class. Common, customer, payment and Mgm calls are delegated to four injected data
 * sources, which by default are remote ones built with the same mockController. Every method
 * returns the executor from provideOpMpExecutor directly, with no handling of its own, so running
 * it and reading its result is up to the caller.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.card.data.source.CardDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CommonDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CommonRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CustomerDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CustomerRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.MgmDataSource
import my.com.dorrevia.transportation.common.data.source.remote.MgmRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.PaymentDataSource
import my.com.dorrevia.transportation.common.data.source.remote.PaymentRemoteDataSource
import my.com.dorrevia.transportation.common.data.source.remote.TransportationRemoteDataSource

/**
 * mockController goes to the superclass and to every default delegate, so one value reaches all of
 * them unless a delegate is supplied explicitly; the class is open, so any call here can be
 * overridden.
 */
open class CardRemoteDataSource constructor(
    mockController: Mock? = null,
    private val commonDataSource: CommonDataSource = CommonRemoteDataSource(mockController),
    private val customerDataSource: CustomerDataSource = CustomerRemoteDataSource(mockController),
    private val paymentDataSource: PaymentDataSource = PaymentRemoteDataSource(mockController),
    private val mgmDataSource: MgmDataSource = MgmRemoteDataSource(mockController)
) : TransportationRemoteDataSource(mockController),
    CardDataSource,
    CommonDataSource by commonDataSource,
    CustomerDataSource by customerDataSource,
    PaymentDataSource by paymentDataSource,
    MgmDataSource by mgmDataSource {

    /**
     * The response is parsed into CardHistoryQueryResult, whose transactions list is nullable, so
     * callers must handle null.
     */
    override fun cardHistoryQuery(request: CardHistoryQueryRequest): OpMpExecutor<MpRequestInfo, CardHistoryQueryResult> {
        return provideOpMpExecutor(
            request, CardHistoryQueryResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * This call, like updateBalance, removeCard, emailCardStatementV2, validateCardNumber,
     * updateCardConsent, checkLinkCard and editCardName, is parsed into plain MpResult, so callers
     * get only the base result fields.
     */
    override fun reloadPreCheck(request: ReloadPreCheckRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * The reload query response is parsed into ReloadQueryResult rather than the base MpResult
     * used by the pre-check.
     */
    override fun reloadQuery(request: ReloadQueryRequest): OpMpExecutor<MpRequestInfo, ReloadQueryResult> {
        return provideOpMpExecutor(
            request, ReloadQueryResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * The balance response is parsed into GetCardBalanceResult.
     */
    override fun getCardBalance(request: GetCardBalanceRequest): OpMpExecutor<MpRequestInfo, GetCardBalanceResult> {
        return provideOpMpExecutor(
            request, GetCardBalanceResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * Takes a bare MpLoginRequest with no card-specific fields, as do checkLinkCard and
     * getLinkedCardsQty.
     */
    override fun getCardList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, GetCardListResult> {
        return provideOpMpExecutor(
            request, GetCardListResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * Answers only through MpResult.
     */
    override fun updateBalance(request: UpdateBalanceRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * Removal is reported only through the base MpResult fields.
     */
    override fun removeCard(request: RemoveCardRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * Returns no statement data, only MpResult.
     */
    override fun emailCardStatementV2(request: EmailCardStatementRequestV2): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * Validation outcome is carried only by MpResult.
     */
    override fun validateCardNumber(request: ValidateCardNumberRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * linkCardV2 is the only call here that passes a verifyProcessor; the nullable processor is
     * forwarded unchanged along with LinkCardResult as the result class.
     */
    override fun linkCardV2(
        request: Ev2LinkCardRequest,
        processor: VerifyProcessor<MpRequestInfo, LinkCardResult>?
    ): OpMpExecutor<MpRequestInfo, LinkCardResult> {
        return provideOpMpExecutor(
            request, LinkCardResult::class.java, taskClass = CardTask::class.java, verifyProcessor = processor
        )
    }

    /**
     * Consent update answers only through MpResult.
     */
    override fun updateCardConsent(request: UpdateCardConsentRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * E-wallet history uses the same CardTask task class as card history and differs only in its
     * request and result types.
     */
    override fun ewalletHistoryQuery(request: EWalletHistoryQueryRequest): OpMpExecutor<MpRequestInfo, EWalletHistoryQueryResult> {
        return provideOpMpExecutor(
            request, resultClass = EWalletHistoryQueryResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * Uses only the login information in the request; the outcome is read from MpResult.
     */
    override fun checkLinkCard(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, resultClass = MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * Like getCardList, it sends only login information; the quantity comes back in
     * GetLinkedCardsQtyResult.
     */
    override fun getLinkedCardsQty(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, GetLinkedCardsQtyResult> {
        return provideOpMpExecutor(
            request, resultClass = GetLinkedCardsQtyResult::class.java,
            taskClass = CardTask::class.java
        )
    }

    /**
     * As with the other MpResult calls, the rename reports success or failure only through the
     * base result fields.
     */
    override fun editCardName(request: EditCardNameRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        return provideOpMpExecutor(
            request, resultClass = MpResult::class.java,
            taskClass = CardTask::class.java
        )
    }
}
