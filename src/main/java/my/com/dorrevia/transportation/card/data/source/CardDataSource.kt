package my.com.dorrevia.transportation.card.data.source

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryResult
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
import my.com.dorrevia.transportation.common.data.source.TransportationDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CommonDataSource
import my.com.dorrevia.transportation.common.data.source.remote.CustomerDataSource
import my.com.dorrevia.transportation.common.data.source.remote.MgmDataSource
import my.com.dorrevia.transportation.common.data.source.remote.PaymentDataSource

/**
 * Card data source
 */
interface CardDataSource :
    TransportationDataSource, CommonDataSource, CustomerDataSource, PaymentDataSource, MgmDataSource {
    /**
     * Get card balance
     */
    fun getCardBalance(request: GetCardBalanceRequest): OpMpExecutor<MpRequestInfo, GetCardBalanceResult>

    /**
     * Get card list
     */
    fun getCardList(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, GetCardListResult>

    /**
     * Get linked card qty
     */
    fun getLinkedCardsQty(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, GetLinkedCardsQtyResult>

    /**
     * Remove card
     */
    fun removeCard(request: RemoveCardRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Edit card name
     */
    fun editCardName(request: EditCardNameRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Update card balance
     */
    fun updateBalance(request: UpdateBalanceRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Send card statement via email
     */
    fun emailCardStatementV2(request: EmailCardStatementRequestV2): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Link card, optionally with a verify processor
     */
    fun linkCardV2(
        request: Ev2LinkCardRequest,
        verifyProcessor: VerifyProcessor<MpRequestInfo, LinkCardResult>? = null
    ): OpMpExecutor<MpRequestInfo, LinkCardResult>

    /**
     * Checks if card is linked
     */
    fun checkLinkCard(request: MpLoginRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Validate a card number
     */
    fun validateCardNumber(request: ValidateCardNumberRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Update card consent
     */
    fun updateCardConsent(request: UpdateCardConsentRequest): OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Ewallet history query
     */
    fun ewalletHistoryQuery(request: EWalletHistoryQueryRequest): OpMpExecutor<MpRequestInfo, EWalletHistoryQueryResult>

    /**
     * Card history query
     */
    fun cardHistoryQuery(request: CardHistoryQueryRequest): OpMpExecutor<MpRequestInfo, CardHistoryQueryResult>

    /**
     * Reload query
     */
    fun reloadQuery(request: ReloadQueryRequest): OpMpExecutor<MpRequestInfo, ReloadQueryResult>

    /**
     * Reload pre-check
     */
    fun reloadPreCheck(request: ReloadPreCheckRequest): OpMpExecutor<MpRequestInfo, MpResult>
}
